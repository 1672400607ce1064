/*
 * Shows a practice report after a quiz. It reads the submitted result, course name, answer map and
 * elapsed time from the intent, and takes the question groups and the flat question list from
 * QuestionCache. computeResult scores the answers on a worker thread and builds an AnswerSheetResp
 * that lists question ids group by group. Tapping a question in the grouped list turns its group
 * and in-group index into a flat position. The two analysis buttons pick which questions to hand
 * to QuestionDetailActivity through QuestionCache.selectedQuestionDetails, with answer maps in a
 * Bundle. Both the back key and the title back button ask for confirmation before the screen
 * finishes.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.FormatUtils;
import com.syvenex.wxjy.util.QuestionCache;
import com.syvenex.wxjy.ui.adapter.home.QBResultListAdapter;
import com.alnorex.android.httplibrary.bean.custom.AnswerSheetResp;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method branches on resultInfo. When it is non-null, a submitted paper is being reviewed
 * and its answers JSON is the source of truth. When it is null, the user has just answered and
 * grading is done locally against each question's getAnswer1.
 */
public class QBExamResultActivity extends BaseActivity {

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.ll_qb_exam_result_score)
    LinearLayout llResultScore;
    @BindView(R.id.tv_exam_result_score)
    TextView tvScore;

    //总分
    @BindView(R.id.ll_exam_result_zong_score)
    LinearLayout llZongScore;
    @BindView(R.id.tv_exam_result_zong_score)
    TextView tvZongScore;

    @BindView(R.id.tv_exam_result_duration)
    TextView tvDuration;
    @BindView(R.id.tv_exam_result_precision)
    TextView tvPrecision;
    @BindView(R.id.rclv_exam_result_question)
    RecyclerView rclvlistview;

    private QBResultListAdapter adapter;
    /**
     * Set only when the intent carries "result"; it stays null for a quiz that was just answered.
     */
    private ExamSubmitResp.Info resultInfo; //试卷结果
    /**
     * Elapsed time as clock text from the intent. It is shown as is and parsed back into seconds
     * when a local sheet is built.
     */
    private String time;
    private String courseName;
    /**
     * A value of 0 hides the score and total rows. The value is also passed to the adapter and the
     * detail screen.
     */
    private int questionType;

    /**
     * handleIntent replaces both lists with the cache's own list objects. The groups feed the
     * adapter and the scoring, and the flat list feeds the analysis screens.
     */
    private List<QuestionListResp> questionListResps = new ArrayList<>();
    private List<QuestionListResp.QuestionDetail> questionDetails = new ArrayList<>();

    /**
     * Maps a question id to the answer text. It starts as the intent's map, which may be null.
     * Several methods overwrite the field with a map rebuilt from the submitted JSON.
     */
    private HashMap<Long, String> answers = new HashMap<>();
    /**
     * Assigned on computeResult's worker thread and null until then. onSelect reads its group
     * sizes and every analysis bundle carries it.
     */
    private AnswerSheetResp answerSheet;


    /**
     * Asks for confirmation rather than finishing at once.
     */
    @OnClick(R.id.iv_cm_title_left)
    void back() {
        showExitDialog();
    }

    //错题解析
    @OnClick(R.id.tv_result_wrong_jiexi)
    void wrongJiexi() {
        //如果是要进行试卷的答案解析--解析的是试卷数据
        if (resultInfo != null) {

            // The submitted answers are a JSON array of QbAnswerBean. Each bean's item id keys
            // both the plain answer map and the bean map. If the JSON is empty or holds no beans,
            // this branch does nothing and shows no toast.
            String answersJson = resultInfo.getAnswers();

            //题目答案对比
            HashMap<Long, QbAnswerBean> answerBean = new HashMap<>();

            if (!TextUtils.isEmpty(answersJson)) {
                List<QbAnswerBean> list = new Gson().fromJson(answersJson,
                        new TypeToken<List<QbAnswerBean>>() {
                        }.getType());

                if (list != null && list.size() > 0) {
                    // Overwrites the field so that the detail screen and later taps see the
                    // submitted answers and not the intent's answers.
                    this.answers = new HashMap<>();
                    for (int i = 0; i < list.size(); i++) {
                        this.answers.put(list.get(i).getItem_id(), list.get(i).getAnswer());
                        answerBean.put(list.get(i).getItem_id(), list.get(i));
                    }

                    //错题
                    List<QuestionListResp.QuestionDetail> wrongItems =
                            new ArrayList<>();

                    //比较，找出做错的题
                    for (int i = 0; i < questionDetails.size(); i++) {
                        long item_id = questionDetails.get(i).getId();
                        // Only questions with is_normal equal to 1 are examined. Other questions
                        // are never added and are not renumbered here.
                        if (questionDetails.get(i).getIs_normal() == 1) {
                            // The number is the 1-based index in the full flat list, so index 4
                            // becomes "5" even when earlier questions are left out of the
                            // selection.
                            questionDetails.get(i).setNum(String.valueOf(i + 1));
                            boolean isAdd = false;
                            // A question is wrong when a matching bean is not marked right. It is
                            // also wrong when no bean matches, meaning it was unanswered. For
                            // example, item 7 with a bean where is_right is false is added and the
                            // loop breaks. Item 8 with no bean is added by the isAdd check below.
                            for (int j = 0; j < list.size(); j++) {
                                if (item_id == list.get(j).getItem_id()) {
                                    if (!list.get(j).isIs_right()) {
                                        wrongItems.add(questionDetails.get(i));
                                        isAdd = true;
                                        break;
                                    } else {
                                        isAdd = true;
                                    }
                                }
                            }
                            if (!isAdd) {
                                wrongItems.add(questionDetails.get(i));
                            }
                        }
                    }
                    // Flag 3 opens the wrong-only review. Unlike the branch below, this branch
                    // puts no "question_type".
                    if (wrongItems.size() > 0) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("answerBean", answerBean);
                        bundle.putSerializable("answer", this.answers);
                        bundle.putInt("flag", 3);
                        bundle.putString("courseName", courseName);

                        // The selected questions travel through the static cache, not the bundle.
                        // It is cleared first so the previous selection does not mix in.
                        QuestionCache.selectedQuestionDetails.clear();
                        QuestionCache.selectedQuestionDetails.addAll(wrongItems);

                        bundle.putSerializable("answerSheetResp", answerSheet);

                        startActivity2(QuestionDetailActivity.class, bundle);
                    } else {
                        showToast2("没有错题");
                    }
                }
            }

        } else { //刚刚答完题，露出答案
            // This branch grades the intent's answers locally, and that map may be null.
            if (answers == null) return;


            HashMap<Long, QbAnswerBean> answerBean = new HashMap<>();

            //错题
            List<QuestionListResp.QuestionDetail> wrongItems = new ArrayList<>();

            // Every question is numbered here, with no is_normal filter. A question with no entry
            // in answers is counted wrong and gets no bean.
            for (int i = 0; i < questionDetails.size(); i++) {
                questionDetails.get(i).setNum(String.valueOf(i + 1));
                if (answers.containsKey(questionDetails.get(i).getId())) {
                    QbAnswerBean bean = new QbAnswerBean();
                    bean.setItem_id(questionDetails.get(i).getId());
                    bean.setAnswer(answers.get(questionDetails.get(i).getId()));
                    // Grading is an exact string compare with getAnswer1. For example, "AB"
                    // against "AB" is right, while "BA" or a question with no answer1 is wrong.
                    if (!TextUtils.isEmpty(questionDetails.get(i).getAnswer1())) {
                        if (answers
                                .get(questionDetails.get(i).getId())
                                .equals(questionDetails.get(i).getAnswer1())) {
                            bean.setIs_right(true);
                        } else {
                            wrongItems.add(questionDetails.get(i));
                            bean.setIs_wrong(true);
                        }
                    } else {
                        wrongItems.add(questionDetails.get(i));
                        bean.setIs_wrong(true);
                    }
                    answerBean.put(questionDetails.get(i).getId(), bean);
                } else {
                    wrongItems.add(questionDetails.get(i));
                }
            }

            if (wrongItems.size() > 0) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("answerBean", answerBean);
                bundle.putSerializable("answer", answers);
                bundle.putInt("flag", 3);
                bundle.putString("courseName", courseName);
                bundle.putInt("question_type", questionType);

                QuestionCache.selectedQuestionDetails.clear();
                QuestionCache.selectedQuestionDetails.addAll(wrongItems);

                bundle.putSerializable("answerSheetResp", answerSheet);

                startActivity2(QuestionDetailActivity.class, bundle);
            } else {
                showToast2("没有错题");
            }
        }
    }

    //全部解析
    @OnClick(R.id.tv_result_all_jiexi)
    void allJiexi() {
        // Flag 2 opens the full analysis. The selection below still follows the
        // wrong-or-unanswered rule. Every question is added only when a submitted paper has no
        // recorded answers.
        Bundle bundle = new Bundle();

        HashMap<Long, QbAnswerBean> answerBean = new HashMap<>();

        List<QuestionListResp.QuestionDetail> details = new ArrayList<>();

        //如果是要进行试卷的答案解析--解析的是试卷数据
        if (resultInfo != null) {

            // Applies the same bean matching as wrongJiexi, but without the is_normal filter and
            // without renumbering.
            if (!TextUtils.isEmpty(resultInfo.getAnswers())) {

                List<QbAnswerBean> list = new Gson().fromJson(resultInfo.getAnswers(),
                        new TypeToken<List<QbAnswerBean>>() {
                        }.getType());

                //答案
                if (list != null && list.size() > 0) {
                    answers = new HashMap<>();

                    for (int i = 0; i < list.size(); i++) {
                        answers.put(list.get(i).getItem_id(), list.get(i).getAnswer());
                        answerBean.put(list.get(i).getItem_id(), list.get(i));
                    }
                }

                //比较，找出做错的题
                for (int i = 0; i < questionDetails.size(); i++) {
                    long item_id = questionDetails.get(i).getId();
                    boolean isAdd = false;
                    for (int j = 0; j < list.size(); j++) {
                        if (item_id == list.get(j).getItem_id()) {
                            if (!list.get(j).isIs_right()) {
                                details.add(questionDetails.get(i));
                                isAdd = true;
                                break;
                            } else {
                                isAdd = true;
                            }
                        }
                    }
                    if (!isAdd) {
                        details.add(questionDetails.get(i));
                    }
                }

            } else { //没有答案记录，全部题目都解析
                details.addAll(questionDetails);
            }

        } else { //刚刚答完题，露出答案
            // Unlike wrongJiexi, a bean is stored for every question, including unanswered ones
            // whose answer is null. An empty answer string also counts as unanswered.
            for (int i = 0; i < questionDetails.size(); i++) {
                long item_id = questionDetails.get(i).getId();
                QbAnswerBean bean = new QbAnswerBean();
                bean.setItem_id(item_id);
                bean.setAnswer(answers.get(item_id));
                if (answers.containsKey(item_id) && !TextUtils.isEmpty(answers.get(item_id))) {
                    if (TextUtils.isEmpty(questionDetails.get(i).getAnswer1())) {
                        details.add(questionDetails.get(i));
                        bean.setIs_wrong(true);
                    } else {
                        if (answers
                                .get(item_id)
                                .equals(questionDetails.get(i).getAnswer1())) {
                            bean.setIs_right(true);
                        } else {
                            details.add(questionDetails.get(i));
                            bean.setIs_wrong(true);
                        }
                    }
                } else {
                    details.add(questionDetails.get(i));
                }
                answerBean.put(item_id, bean);
            }
        }

        // A bean map and an answer map are sent beside the question selection so the detail screen
        // can show both what was chosen and whether it was right.
        bundle.putSerializable("answerBean", answerBean);
        bundle.putSerializable("answer", answers);
        bundle.putInt("flag", 2);
        bundle.putString("courseName", courseName);
        bundle.putInt("question_type", questionType);

        QuestionCache.selectedQuestionDetails.clear();
        QuestionCache.selectedQuestionDetails.addAll(details);
        bundle.putSerializable("answerSheetResp", answerSheet);

        startActivity2(QuestionDetailActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_exam_result;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The "result" extra is present only for a submitted paper, and its presence decides which
        // branch every method takes.
        resultInfo = (ExamSubmitResp.Info) intent.getSerializableExtra("result");
        courseName = intent.getStringExtra("courseName");

        // These are the cache's own list objects, not copies. computeResult later edits the group
        // titles in place.
        questionListResps = QuestionCache.questionLists;
        questionDetails = QuestionCache.questionDetails;

        // This is an unchecked cast and is null when the extra is missing.
        answers = (HashMap<Long, String>) intent.getSerializableExtra("answer");
        time = intent.getStringExtra("time");

        questionType = intent.getIntExtra("question_type", 0);
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("练习报告");

        // Built with the intent's answers. showResult may replace this adapter with one that holds
        // the submitted answers.
        adapter = new QBResultListAdapter(questionListResps, answers, questionType);
        rclvlistview.setLayoutManager(new LinearLayoutManager(this));
        rclvlistview.setAdapter(adapter);

        // A question type of 0 shows no score or total.
        if (questionType == 0) {
            llResultScore.setVisibility(View.GONE);
            llZongScore.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // Converts a tap's group index and in-group position into a flat index by adding up the
        // question counts of earlier groups in answerSheet. For example, with group sizes 5 and 3,
        // parentId 1 and position 2 give 5 + 2 = 7. A group with a null list adds nothing.
        adapter.setListener(new QBResultListAdapter.OnQuestionSelectListener() {
            @Override
            public void onSelect(int parentId, int position) {
                int positions = 0;

                for (int i = 0; i < answerSheet.getList().size(); i++) {
                    if (i < parentId) {
                        if (answerSheet.getList().get(i).getList() != null) {
                            positions += answerSheet.getList().get(i).getList().size();
                        }
                    } else if (i == parentId) {
                        positions += position;
                        break;
                    }
                }
                openQuestionDetail(positions);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Starts the scoring thread; answerSheet is filled in when it ends.
        computeResult();
    }

    /**
     * 显示已提交试卷的结果
     */
    private void showResult() {
        // These are the server's duration in seconds, precision and score. This runs from
        // computeResult's UI callback, so it replaces the locally computed values shown just
        // before.
        tvDuration.setText(FormatUtils.formatSecondsToClock((int) resultInfo.getDuration())); //用时
        tvPrecision.setText(resultInfo.getPrecision() + "%");
        tvScore.setText(resultInfo.getScore() + ""); //得分

        if (!TextUtils.isEmpty(resultInfo.getAnswers())) {
            List<QbAnswerBean> list = new Gson()
                    .fromJson(resultInfo.getAnswers(), new TypeToken<List<QbAnswerBean>>() {
                    }.getType());
            //答案
            if (list != null && list.size() > 0) {
                answers = new HashMap<>();
                for (int i = 0; i < list.size(); i++) {
                    answers.put(list.get(i).getItem_id(), list.get(i).getAnswer());
                }
            }
            // The new adapter holds the submitted answers. initData is called again because the
            // listener was attached to the old adapter.
            adapter = new QBResultListAdapter(questionListResps, answers, questionType);
            rclvlistview.setAdapter(adapter);
            initData();
        }
    }

    /**
     * 结果关键点计算
     */
    private void computeResult() {
        // For a submitted paper, showResult later replaces this text with the server duration.
        tvDuration.setText(time); //用时

        // Scoring and sheet building run off the UI thread. Views are touched only in the
        // runOnUiThread block at the end.
        new Thread() {
            @Override
            public void run() {
                super.run();

                float score = 0;
                int rightAnswerCount = 0;
                float zongfen = 0;

                for (int i = 0; i < questionListResps.size(); i++) {
                    QuestionListResp questionListResp = questionListResps.get(i);
                    if (questionListResp.getList() != null) {
                        // The total counts every question in the group, normal or not. For
                        // example, a per_score of 2 with 10 questions adds 20.
                        zongfen += questionListResp.getInfo().getPer_score() * questionListResp.getList().size();

                        List<QuestionListResp.QuestionDetail> questionDetails = questionListResp.getList();
                        for (int j = 0; j < questionDetails.size(); j++) {
                            long item_id = questionDetails.get(j).getId();
                            // Only normal questions can score. An exact match of answer1 with the
                            // stored answer adds the group's per_score and counts as one right
                            // answer. The local questionDetails inside this loop shadows the
                            // field.
                            if (questionDetails.get(j).getIs_normal() == 1) {
                                if (answers.containsKey(item_id)) {
                                    if (!TextUtils.isEmpty(questionDetails.get(j).getAnswer1())) {
                                        if (questionDetails
                                                .get(j)
                                                .getAnswer1()
                                                .equals(answers.get(item_id))) {
                                            score += questionListResp.getInfo().getPer_score();
                                            rightAnswerCount++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                // For a submitted paper the server info is reused. Otherwise an info object is
                // built from the local score, with status 2.
                answerSheet = new AnswerSheetResp();                 //答题单

                if (resultInfo != null) {
                    answerSheet.setInfo(resultInfo);

                } else {
                    ExamSubmitResp.Info info = new ExamSubmitResp.Info();
                    info.setStatus(2);
                    info.setScore(score);
                    // This uses integer division over the field's flat list. For example, 7 right
                    // out of 9 gives 700 / 9 = 77.
                    info.setPrecision(rightAnswerCount * 100 / questionDetails.size()); //正确率
                    answerSheet.setInfo(info);

                    info.setDuration(FormatUtils.parseClockToSeconds(time));//用时
                }

                List<AnswerSheetResp.AnswerQuestionList> lists = new ArrayList<>();
                // The sheet keeps the group order, with one entry per group holding its info and
                // question ids. onSelect's flat positions depend on that order.
                for (int i = 0; i < questionListResps.size(); i++) { //按题型收集题目id
                    AnswerSheetResp.AnswerQuestionList list = new AnswerSheetResp.AnswerQuestionList();
                    QuestionListResp questionListResp = questionListResps.get(i);
                    // Prefixes each group title with FormatUtils.toChineseNumeral(i + 1) and "、".
                    // This writes into the shared cached info object, so a title that already
                    // has the prefix is left as is.
                    String prefix = FormatUtils.toChineseNumeral(i + 1) + "、";
                    String title = questionListResp.getInfo().getTitle();
                    if (title == null || !title.startsWith(prefix)) {
                        questionListResp.getInfo().setTitle(prefix + title);
                    }
                    list.setInfo(questionListResp.getInfo());

                    // A group with a null question list keeps a null id list.
                    if (questionListResps.get(i).getList() != null) {
                        List<Long> qids = new ArrayList<>();
                        for (int j = 0; j < questionListResps.get(i).getList().size(); j++) {
                            qids.add(questionListResps.get(i).getList().get(j).getId());
                        }
                        list.setList(qids);
                    }
                    lists.add(list);
                }

                answerSheet.setList(lists);

                // Effectively final copies so the anonymous Runnable can read the results.
                float finalScore = score;
                float finalZongfen = zongfen;
                int correct = rightAnswerCount;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DecimalFormat df = new DecimalFormat("0.0");
                        // This uses float division shown to one decimal place. For example, 7 / 9
                        // * 100 = 77.77… is displayed as "77.8".
                        String precision = df.format((float) correct / questionDetails.size() * 100);
                        tvPrecision.setText(precision + "%"); //正确率

                        tvScore.setText(finalScore + "");   //得分
                        tvZongScore.setText(finalZongfen + "");   //总分

                        // For a submitted paper, the server values then override the text set just
                        // above.
                        if (resultInfo != null) {
                            showResult();
                        }
                    }
                });

            }
        }.start();
    }


    /**
     * 确认是否要关闭答题结果
     */
    private void showExitDialog() {

        // Bottom-anchored, full-width dialog. The left button confirms and finishes the screen,
        // and the right button only closes the dialog.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.dialog_simple_msg, null);
        inflate.setBackgroundColor(getResources().getColor(R.color.white));
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //底部显示
        window.setWindowAnimations(R.style.main_menu_animStyle);//设置弹出动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back and outside taps do not close the dialog, so only its two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        TextView tvTitle = inflate.findViewById(R.id.tv_dialog_title);
        tvTitle.setText("提示");

        TextView tvContent = inflate.findViewById(R.id.tv_dialog_content);
        tvContent.setText("是否关闭，退出答题结果？");

        TextView left = inflate.findViewById(R.id.tv_dialog_left);
        left.setText("确定");
        left.setTextColor(Color.parseColor("#ff007aff"));

        TextView right = inflate.findViewById(R.id.tv_dialog_right);
        right.setText("取消");
        right.setTextColor(Color.parseColor("#636363"));


        dialog.findViewById(R.id.tv_dialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                dialog.dismiss();

                finish();
            }
        });
        dialog.findViewById(R.id.tv_dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听点击返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the same selection as allJiexi and also passes the flat position.
     */
    void openQuestionDetail(int position) {
        Bundle bundle = new Bundle();

        HashMap<Long, QbAnswerBean> answerBean = new HashMap<>();

        List<QuestionListResp.QuestionDetail> details = new ArrayList<>();

        //如果是要进行试卷的答案解析--解析的是试卷数据
        if (resultInfo != null) {

            if (!TextUtils.isEmpty(resultInfo.getAnswers())) {

                List<QbAnswerBean> list = new Gson().fromJson(resultInfo.getAnswers(),
                        new TypeToken<List<QbAnswerBean>>() {
                        }.getType());

                //答案
                if (list != null && list.size() > 0) {
                    // This overwrites the field just as allJiexi does, so the detail screen
                    // receives the submitted answers.
                    answers = new HashMap<>();

                    for (int i = 0; i < list.size(); i++) {
                        answers.put(list.get(i).getItem_id(), list.get(i).getAnswer());
                        answerBean.put(list.get(i).getItem_id(), list.get(i));
                    }
                }

                //比较，找出做错的题
                for (int i = 0; i < questionDetails.size(); i++) {
                    long item_id = questionDetails.get(i).getId();
                    boolean isAdd = false;
                    for (int j = 0; j < list.size(); j++) {
                        if (item_id == list.get(j).getItem_id()) {
                            if (!list.get(j).isIs_right()) {
                                details.add(questionDetails.get(i));
                                isAdd = true;
                                break;
                            } else {
                                isAdd = true;
                            }
                        }
                    }
                    if (!isAdd) {
                        details.add(questionDetails.get(i));
                    }
                }

            } else { //没有答案记录，全部题目都解析
                details.addAll(questionDetails);
            }

        } else { //刚刚答完题，露出答案
            for (int i = 0; i < questionDetails.size(); i++) {
                long item_id = questionDetails.get(i).getId();
                QbAnswerBean bean = new QbAnswerBean();
                bean.setItem_id(item_id);
                bean.setAnswer(answers.get(item_id));
                if (answers.containsKey(item_id) && !TextUtils.isEmpty(answers.get(item_id))) {
                    if (TextUtils.isEmpty(questionDetails.get(i).getAnswer1())) {
                        details.add(questionDetails.get(i));
                        bean.setIs_wrong(true);
                    } else {
                        if (answers
                                .get(item_id)
                                .equals(questionDetails.get(i).getAnswer1())) {
                            bean.setIs_right(true);
                        } else {
                            details.add(questionDetails.get(i));
                            bean.setIs_wrong(true);
                        }
                    }
                } else {
                    details.add(questionDetails.get(i));
                }
                answerBean.put(item_id, bean);
            }
        }

        bundle.putSerializable("answerBean", answerBean);
        bundle.putSerializable("answer", answers);
        bundle.putInt("flag", 2);
        // The position is the flat index computed in onSelect, counted across all groups of
        // answerSheet.
        bundle.putInt("position", position);
        bundle.putString("courseName", courseName);
        bundle.putInt("question_type", questionType);

        QuestionCache.selectedQuestionDetails.clear();
        QuestionCache.selectedQuestionDetails.addAll(details);
        bundle.putSerializable("answerSheetResp", answerSheet);

        startActivity2(QuestionDetailActivity.class, bundle);
    }
}
