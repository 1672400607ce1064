/*
 * Shows a pager of question details filled from the shared QuestionCache lists and intent extras,
 * with behaviour chosen by the integer mode. handleIntent fills the displayed list, which
 * initViews then wraps in the pager adapter, so the list must be filled before the adapter is
 * built. initData wires the text-size and night-mode menu and a page listener that keeps the
 * counter and type label in step with the current page. In modes 0 and 1 a button removes the
 * current question through the presenter; on success the activity posts an EventBus event and
 * closes. In modes 2 and 3 an answer-sheet dialog can swap the displayed list between wrong and
 * all questions, or jump to a chosen question.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.presenter.home.QuestionDetailPresenter;
import com.syvenex.wxjy.ui.adapter.home.QBDialogResultListAdapter;
import com.syvenex.wxjy.ui.adapter.home.QuestionPagerAdapter;
import com.syvenex.wxjy.ui.view.ExamMenuPopupWindow;
import com.syvenex.wxjy.util.CommonUtils;
import com.syvenex.wxjy.util.FormatUtils;
import com.syvenex.wxjy.util.QuestionCache;
import com.alnorex.android.httplibrary.bean.custom.AnswerSheetResp;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

public class QuestionDetailActivity extends BaseMvpActivity implements QuestionBankModel.CollectionCallback {

    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_right)
    TextView tvDatika;
    @BindView(R.id.iv_cm_title_right)
    ImageView ivMenu;
    @BindView(R.id.tv_question_type)
    TextView tvType;
    @BindView(R.id.tv_question_del)
    TextView tvDel;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.tv_qb_detail_current_num)
    TextView tvCurNum;
    @BindView(R.id.tv_qb_detail_total_num)
    TextView tvTotalNum;
    @BindView(R.id.vp_qb_exam_detail)
    ViewPager vpDetail;

    private Dialog                 resultDialog;
    private QuestionPagerAdapter   pagerAdapter;
    private ExamMenuPopupWindow    menuPopup;
    /**
     * The list the pager displays. It is cleared and refilled in place from allQuestions or
     * wrongQuestions, and each refill is followed by notifyDataSetChanged on the adapter built
     * over it.
     */
    private List<QuestionListResp.QuestionDetail> questions    = new ArrayList<>();
    /**
     * Cached question list read in handleIntent; a null or empty cache ends the activity at once.
     */
    private List<QuestionListResp.QuestionDetail> allQuestions;
    /**
     * Set only in modes 2 and 3, from QuestionCache.selectedQuestionDetails; the dialog's
     * wrong-question button copies it into questions.
     */
    private List<QuestionListResp.QuestionDetail> wrongQuestions;
    /**
     * Answer sheet from the intent, set only in modes 2 and 3. Its groups supply the type labels,
     * the rows of the result dialog and the arithmetic for jumping to a question.
     */
    private AnswerSheetResp                      answerSheet;
    private HashMap<Long, QbAnswerBean>          answerBeans;
    /**
     * Answers keyed by question id and handed to the pager adapter. The intent's map replaces it
     * when present; otherwise it is an empty map, so the adapter never receives null.
     */
    private Map<Long, String>                    answers      = new HashMap<>();
    private String                               courseName;

    // 0 收藏试题进入 ；1 错题本进入 ；2 所有试题进入 ；3 错题试题进入
    private int mode = 0;
    private int questionType = 0; // 0 练习模式；1 考试模式
    /**
     * Zero-based starting page from the intent; the counter shows this value plus one.
     */
    private int position = 0;

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_question_detail;
    }

    protected QuestionDetailPresenter newPresenter() {
        return new QuestionDetailPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Missing extras default to practice type 0, mode 0 and the first page.
        questionType = intent.getIntExtra("question_type", 0);
        mode = intent.getIntExtra("flag", 0);
        position = intent.getIntExtra("position", 0);

        allQuestions = QuestionCache.questionDetails;

        // With no cached questions there is nothing to page through, so the activity finishes and
        // skips the rest of this method.
        if (allQuestions != null && allQuestions.size() > 0) {
            questions.clear();
        } else {
            finish();
            return;
        }

        // Modes 0 to 2 show every cached question, and mode 3 shows only the selected subset. Any
        // other mode leaves the list empty, and the final check below then calls finish().
        if (mode == 1 || mode == 0 || mode == 2) {
            questions.addAll(allQuestions);
        } else if (mode == 3) {
            wrongQuestions = QuestionCache.selectedQuestionDetails;
            questions.addAll(wrongQuestions);
        }

        // Only the review modes read the sheet, the per-question answer beans and the course name;
        // in modes 0 and 1 these fields stay null.
        if (mode == 2 || mode == 3) {
            wrongQuestions = QuestionCache.selectedQuestionDetails;
            answerSheet = (AnswerSheetResp) intent.getSerializableExtra("answerSheetResp");
            answerBeans = (HashMap<Long, QbAnswerBean>) intent.getSerializableExtra("answerBean");
            courseName = intent.getStringExtra("courseName");
        }

        // The cast of the serializable extra is unchecked; the null fallback below keeps the pager
        // adapter from receiving null.
        answers = (Map<Long, String>) intent.getSerializableExtra("answer");
        if (answers == null) {
            answers = new HashMap<>();
        }

        if (questions == null || questions.size() <= 0) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        // The answer-sheet text and the menu icon appear only in modes 2 and 3, which are the only
        // modes that set answerSheet.
        if (mode == 2 || mode == 3) {
            tvDatika.setVisibility(View.VISIBLE);
            ivMenu.setVisibility(View.VISIBLE);
        } else {
            tvDatika.setVisibility(View.GONE);
            ivMenu.setVisibility(View.GONE);
        }

        // The current/total counter stays hidden when there is a single question. For example, 12
        // questions opened at position 4 show "5" and "/12".
        if (questions.size() > 1) {
            llNum.setVisibility(View.VISIBLE);
            tvTotalNum.setText("/" + questions.size());
            tvCurNum.setText((position + 1) + "");
        }

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);

        // Mode 0 labels the action as removing a favourite and mode 1 as deleting the question.
        // The review modes use the course name as the title and hide the action.
        if (mode == 0) {
            tvTitle.setText("详情");
            tvDel.setText("取消收藏");
        } else if (mode == 1) {
            tvTitle.setText("详情");
            tvDel.setText("删除本题");
        } else {
            tvTitle.setText(courseName);
            tvDel.setVisibility(View.GONE);
        }

        // The adapter is built over questions itself, so the later in-place swaps only call
        // notifyDataSetChanged and do not create a new adapter.
        pagerAdapter = new QuestionPagerAdapter(this, questions, answers, true, mode);
        vpDetail.setAdapter(pagerAdapter);
        vpDetail.setCurrentItem(position);
    }

    @Override
    protected void initData() {
        // The popup is created only if absent, matching the lazy check in showMenu.
        if (menuPopup == null) {
            menuPopup = new ExamMenuPopupWindow(this);
        }

        menuPopup.setOnMenuCheckListener(new ExamMenuPopupWindow.OnMenuCheckListener() {
            @Override
            public void onTextSizeSelected(int number) {
                // Menu index and stored size run in opposite directions: item 0 saves 2, item 1
                // saves 1 and item 2 saves 0. Any other index saves nothing, but the adapter is
                // still notified.
                switch (number) {
                    case 0:
                        UserSession.saveTextSize(2);
                        break;
                    case 1:
                        UserSession.saveTextSize(1);
                        break;
                    case 2:
                        UserSession.saveTextSize(0);
                        break;
                }
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLightModeSelected(int number) {
                // Item 0 restores the default skin and item 1 loads the skin named "night"; other
                // indexes do nothing.
                switch (number) {
                    case 0:
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                        break;
                    case 1:
                        SkinCompatManager.getInstance().loadSkin("night", null, 1);
                        break;
                }
            }
        });

        vpDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes are zero-based, so page 0 shows "1".
                tvCurNum.setText((i + 1) + "");
                // In review modes the label is the title of the answer-sheet group whose
                // question_desc_id matches this page's question, found by a linear scan; with no
                // match the label becomes an empty string. Other modes map the question's qtype to
                // a name.
                if (mode == 2 || mode == 3) {
                    String qbType = "";
                    for (int j = 0; j < answerSheet.getList().size(); j++) {
                        if (questions.get(i).getQuestion_desc_id() == answerSheet.getList().get(j).getInfo().getQuestion_desc_id()) {
                            qbType = answerSheet.getList().get(j).getInfo().getTitle();
                            break;
                        }
                    }
                    tvType.setText(qbType);
                } else {
                    tvType.setText(CommonUtils.questionTypeName(questions.get(i).getQtype()));
                }
                // The total is rewritten on every page change because the dialog buttons can swap
                // questions for a list of a different size.
                tvTotalNum.setText("/" + questions.size());
            }
        });
    }

    @Override
    protected void initListeners() {
        // Guards the questions.get(position) calls below against an empty list.
        if (questions.isEmpty()) {
            return;
        }
        // Sets the type label for the starting page, using the same lookup that onPageSelected
        // uses for later pages.
        if (mode == 2 || mode == 3) {
            String qbType = "";
            for (int i = 0; i < answerSheet.getList().size(); i++) {
                if (answerSheet.getList().get(i).getInfo().getQuestion_desc_id() == questions.get(position).getQuestion_desc_id()) {
                    qbType = answerSheet.getList().get(i).getInfo().getTitle();
                    break;
                }
            }
            tvType.setText(qbType);
        } else {
            tvType.setText(CommonUtils.questionTypeName(questions.get(position).getQtype()));
        }
    }

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    @OnClick(R.id.tv_cm_title_right)
    void showDatika() {
        showResultDialog();
    }

    @OnClick(R.id.iv_cm_title_right)
    void showMenu() {
        // Uses the same lazy creation as initData, so a click still gets a popup if none exists
        // yet.
        if (menuPopup == null) {
            menuPopup = new ExamMenuPopupWindow(this);
        }
        menuPopup.show(ivMenu);
    }

    @OnClick(R.id.tv_question_del)
    void toDel() {

        // The button is hidden unless mode is 0 or 1, so one of the two messages below applies
        // whenever it is clicked.
        String message = "";

        if (mode == 0) {
            message = "确定不再收藏该题吗？";
        } else if (mode == 1) {
            message = "确定删除该错题吗？";
        }

        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A loading indicator is shown before the request, and showError dismisses
                        // it on failure. The question acted on is the one on the current page when
                        // confirmation is pressed.
                        showLoading();
                        // Mode 0 calls cancelCollect; every other mode reaching here (only mode 1,
                        // since tvDel is hidden otherwise) calls deleteMistake.
                        if (mode == 0) {
                            // 取消收藏
                            ((QuestionDetailPresenter) presenter).cancelCollect(questions.get(vpDetail.getCurrentItem()).getId());
                        } else {
                            // 删除错题
                            ((QuestionDetailPresenter) presenter).deleteMistake(questions.get(vpDetail.getCurrentItem()).getId());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onCollectionDeleted(InfoBean<Boolean> result, long qId) {
        // Success requires a non-null result whose info is true. The deleted id is then posted
        // with event code 37 and the activity closes; any other result only shows a failure toast.
        if (result != null && result.getInfo()) {
            EventBus.getDefault().post(new ValueCodeResult<>(Long.valueOf(qId), 37));
            showToast2("已删除");
            finish();
        } else {
            showToast2("删除失败");
        }
    }

    @Override
    public void onMistakeDeleted(InfoBean<Boolean> result, long qId) {
        // Uses the same success test as onCollectionDeleted, but the event is posted with code 36.
        if (result != null && result.getInfo()) {
            EventBus.getDefault().post(new ValueCodeResult<>(Long.valueOf(qId), 36));
            showToast2("已删除");
            finish();
        } else {
            showToast2("删除失败");
        }
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        showToast2(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult valueCodeResult) {
        // Events are delivered on the main thread; codes other than 33 and 34 are ignored.
        switch (valueCodeResult.getCode()) {
            case 33:
                //答案
                Bundle bundle = (Bundle) valueCodeResult.getValue();
                bundle.getInt("index", 0);
                bundle.getStringArrayList("data");
                bundle.getInt("QuestionType");
                break;
            case 34:
                // Code 34 advances one page, or shows a toast when already on the last page. For
                // example, with 10 questions, page 9 stays where it is.
                if (vpDetail.getCurrentItem() == questions.size() - 1) {
                    showToast2("已经是最后一题");
                    return;
                } else if (vpDetail.getCurrentItem() < questions.size() - 1) {
                    vpDetail.setCurrentItem(vpDetail.getCurrentItem() + 1);
                }
                break;
        }
    }

    public void showResultDialog() {
        // A new dialog is built on each call. resultDialog keeps the latest one so the jump
        // handler can dismiss it.
        resultDialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_exam_result, null);
        resultDialog.setContentView(view);

        bindResultView(view);

        Window window = resultDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // In practice type 0 the score and total-score rows are hidden; other types show them.
        if (questionType == 0) {
            resultDialog.findViewById(R.id.ll_exam_result_score).setVisibility(View.GONE);
            resultDialog.findViewById(R.id.ll_exam_result_zong_score).setVisibility(View.GONE);
        }

        resultDialog.findViewById(R.id.iv_datika_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });

        resultDialog.findViewById(R.id.tv_result_wrong_jiexi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();

                // Refills the shared list with the wrong questions, resets to the first page and
                // updates the total. The type label is set to the title of the first answer-sheet
                // group.
                questions.clear();
                questions.addAll(wrongQuestions);
                pagerAdapter.notifyDataSetChanged();
                vpDetail.setCurrentItem(0);
                tvTotalNum.setText("/" + questions.size());
                tvType.setText(answerSheet.getList().get(0).getInfo().getTitle());
            }
        });
        resultDialog.findViewById(R.id.tv_result_all_jiexi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();

                // Performs the same reset as the wrong-question button, but refills from
                // allQuestions.
                questions.clear();
                questions.addAll(allQuestions);
                pagerAdapter.notifyDataSetChanged();
                vpDetail.setCurrentItem(0);
                tvTotalNum.setText("/" + questions.size());
                tvType.setText(answerSheet.getList().get(0).getInfo().getTitle());
            }
        });
        resultDialog.show();
    }

    private void bindResultView(View view) {
        TextView   tvScore            = view.findViewById(R.id.tv_exam_result_score);
        TextView   tvZongScore            = view.findViewById(R.id.tv_exam_result_zong_score);
        TextView   tvPrecision        = view.findViewById(R.id.tv_exam_result_precision);
        TextView   tvTimeDuration     = view.findViewById(R.id.tv_exam_result_duration);
        RecyclerView rvQuestion         = view.findViewById(R.id.rclv_exam_result_question);

        // Duration is cast to int before being formatted as a clock, and precision is shown with a
        // trailing percent sign.
        tvTimeDuration.setText(FormatUtils.formatSecondsToClock((int)answerSheet.getInfo().getDuration()));
        tvPrecision.setText(answerSheet.getInfo().getPrecision() + "%");
        tvScore.setText(answerSheet.getInfo().getScore() + "");

        // The total sums getScore over whatever list is displayed at that moment and skips null
        // entries, so the figure depends on any earlier wrong/all switch. For example, scores of
        // 2, 3 and 5 give 10.0.
        float zongScore = 0.0f;
        for (int i = 0; i < questions.size(); i++) {
            QuestionListResp.QuestionDetail question = questions.get(i);
            if (question != null) {
                zongScore = zongScore + question.getScore();
            }
        }
        tvZongScore.setText(String.valueOf(zongScore));

        rvQuestion.setLayoutManager(new LinearLayoutManager(this));

        QBDialogResultListAdapter adapter = new QBDialogResultListAdapter(answerSheet.getList(), answerBeans);
        rvQuestion.setAdapter(adapter);
        adapter.setOnAnswerClickListener(new QBDialogResultListAdapter.OnDialogAnswerListener() {
            @Override
            public void onAnswerClick(int qCount, int qPosition) {
                int allPosition = 0;
                for (int i = 0; i < answerSheet.getList().size(); i++) {
                    if (i < qCount) {
                        if (answerSheet.getList().get(i).getList() != null) {
                            allPosition = allPosition + answerSheet.getList().get(i).getList().size();
                        }
                    } else if (i == qCount) {
                        allPosition = allPosition + qPosition;
                        break;
                    }
                }

                if (resultDialog != null) {
                    resultDialog.dismiss();
                }
                // The full list is restored before the jump because the offset is counted across
                // all answer-sheet groups, not across the wrong-only subset.
                questions.clear();
                questions.addAll(allQuestions);
                pagerAdapter.notifyDataSetChanged();
                vpDetail.setCurrentItem(allPosition);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber that initViews registered, before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
