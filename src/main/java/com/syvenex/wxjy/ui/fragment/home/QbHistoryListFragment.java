/*
 * Lists a user's past practice sessions for one course and status, and lets the user resume or
 * review a session. The list loads through QbHistroryPresenter on first visible load, on swipe
 * refresh, on a tap on the empty view, or on an EventBus event with code 30, and the result
 * arrives in onHistoryLoaded. Tapping a row's tv_to_do child fetches that session's answer sheet.
 * onAnswerSheetLoaded then either opens QBExamMainActivity to continue (row status 1) or asks for
 * the questions, whose callbacks renumber them, pick out wrong or unanswered items and open
 * QuestionDetailActivity. The answerSheet field carries state from the sheet callback to the
 * question callbacks.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.util.FormatUtils;
import com.syvenex.wxjy.util.QuestionCache;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.presenter.home.QbHistroryPresenter;
import com.syvenex.wxjy.ui.activity.home.QBExamMainActivity;
import com.syvenex.wxjy.ui.activity.home.QuestionDetailActivity;
import com.syvenex.wxjy.ui.adapter.home.QBHistoryListAdapter;
import com.alnorex.android.httplibrary.bean.custom.AnswerSheetResp;
import com.alnorex.android.httplibrary.bean.custom.HistroyInfo;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionTypeListResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：历史练习
 */

public class QbHistoryListFragment extends BaseFragment implements QuestionBankModel.PracticeCallback {

    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;

    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;

    /**
     * Also a tap target: its click runs toRefresh, so an empty result can be retried from the
     * empty view.
     */
    @BindView(R.id.v_sel_ex_empty)
    View vEmpty;

    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    @BindView(R.id.iv_empty_img)
    ImageView ivEmpty;

    private QBHistoryListAdapter historyAdapter;
    /**
     * Backing list of historyAdapter. It is only changed in place with clear and addAll, so the
     * adapter keeps the same list, and positions from adapter callbacks index straight into it.
     */
    private List<HistroyInfo> historyList = new ArrayList<>();

    private String courseTitle;// 标题
    private int status;// 状态值
    /**
     * Set in onAnswerSheetLoaded, then edited and passed on by onQuestionsLoaded and
     * onQuestionLoaded. Those two read it without a null check, so a sheet must be loaded before
     * either of them runs.
     */
    private AnswerSheetResp answerSheet;

    /**
     * Every presenter call in this class casts presenter to QbHistroryPresenter, so an override of
     * providePresenter has to return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    /**
     * The keys written here are the ones handleArguments reads back.
     */
    public static QbHistoryListFragment newInstance(String courseTitle, int status) {
        Bundle bundleInstance = new Bundle();
        bundleInstance.putString("course_title", courseTitle);
        bundleInstance.putInt("status", status);
        QbHistoryListFragment fragment = new QbHistoryListFragment();
        fragment.setArguments(bundleInstance);
        return fragment;
    }

    @OnClick(R.id.v_sel_ex_empty)
    void toRefresh() {
        // Shows a blocking loading indicator that onHistoryLoaded or showError dismisses. status
        // is sent as its decimal string, so 1 becomes "1".
        showLoading();
        ((QbHistroryPresenter) presenter).loadHistory(courseTitle, "" + status);
    }

    protected QbHistroryPresenter providePresenter() {
        return new QbHistroryPresenter();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // 获取Fragment参数
        courseTitle = bundle.getString("course_title");
        // Falls back to status 1 when the key is missing from the arguments.
        status = bundle.getInt("status", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_view;
    }

    @Override
    protected void initViews() {
        // Registered here so that onEvent receives ValueCodeResult events posted on the default
        // bus.
        EventBus.getDefault().register(this);
        getRootView().setBackgroundColor(Color.parseColor("#F1F1F1"));

        tvEmptyTips.setText("您还没做过练习呢");
        ivEmpty.setImageResource(R.mipmap.img_mistake_empty);

        // The adapter wraps historyList itself, so later notifyDataSetChanged calls redraw
        // whatever that list holds.
        historyAdapter = new QBHistoryListAdapter(historyList);
        rclListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        rclListview.setAdapter(historyAdapter);
    }

    @Override
    protected void initData() {
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_to_do child starts a request. The position is passed along so
                // onAnswerSheetLoaded reads the same row of historyList, which assumes the list is
                // not refreshed in between.
                if (view.getId() == R.id.tv_to_do) {
                    showLoading();
                    ((QbHistroryPresenter) presenter).loadAnswerSheet(historyList.get(position).getId(), position);
                    return false;
                }
                return false;
            }
        });

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap only flips its open flag and redraws every row; nothing is loaded.
                historyList.get(position).setOpen(!historyList.get(position).isOpen());
                historyAdapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((QbHistroryPresenter) presenter).loadHistory(courseTitle, "" + status);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load shows the swipe spinner instead of the loading dialog; onHistoryLoaded or
        // showError stops it.
        refreshLayout.setRefreshing(true);
        ((QbHistroryPresenter) presenter).loadHistory(courseTitle, "" + status);
    }


    /**
     * Receives the saved answer sheet for the row at pos. If the response or its info is null, the
     * method only dismisses the loading indicator.
     */
    @Override
    public void onAnswerSheetLoaded(AnswerSheetResp answerSheetResp, int pos) {
        dismissLoading();
        // 获取记录成功，获取试题中.....
        if (answerSheetResp != null && answerSheetResp.getInfo() != null) {
            answerSheet = answerSheetResp;
            HashMap<Long, String> answer = new HashMap<>();
            HashMap<Long, QbAnswerBean> answerBeanHashMap = new HashMap<>();
            List<QbAnswerBean> qbAnswerBeans = new ArrayList<>();
            // Answers arrive as a JSON array of QbAnswerBean. Each bean is indexed by item id into
            // answer (its answer text) and into answerBeanHashMap (the whole bean), and a repeated
            // id keeps the later entry. An empty answers string leaves both maps and the list
            // empty.
            if (!TextUtils.isEmpty(answerSheetResp.getInfo().getAnswers())) {
                qbAnswerBeans = new Gson().fromJson(answerSheetResp.getInfo().getAnswers(), new TypeToken<List<QbAnswerBean>>() {
                }.getType());
                if (qbAnswerBeans != null && qbAnswerBeans.size() > 0) {
                    for (int i = 0; i < qbAnswerBeans.size(); i++) {
                        answer.put(qbAnswerBeans.get(i).getItem_id(), qbAnswerBeans.get(i).getAnswer());
                        answerBeanHashMap.put(qbAnswerBeans.get(i).getItem_id(), qbAnswerBeans.get(i));
                    }
                }
            }

            HistroyInfo histroyInfo = historyList.get(pos);
            // This local status is the row's own state and shadows the fragment's field. Status 1
            // resumes the session in QBExamMainActivity with its saved answers and duration; any
            // other value fetches the questions for review.
            int status = historyList.get(pos).getStatus();
            if (status == 1) {

                Bundle bundle = new Bundle();
                // The cast holds because qbAnswerBeans is either the ArrayList created above or
                // the ArrayList that Gson builds for a List type.
                bundle.putSerializable("answer", (Serializable) qbAnswerBeans);
                bundle.putString("courseName", courseTitle);
                bundle.putInt("status", 1);
                bundle.putLong("duration", answerSheetResp.getInfo().getDuration());
                bundle.putLong("exam_id", historyList.get(pos).getId());


                // Maps the session's source to the screen's keys. chapter sets from 1 and
                // question_type 0 with chapter_unit_id; qtype sets from 0 and question_type 0 with
                // qtype; paper sets from 2 and question_type 1 with paper_id. A res_name outside
                // these three adds none of them, and a null one makes the String switch throw.
                switch (histroyInfo.getRes_name()) {
                    case "chapter":
                        // 章节练习
                        bundle.putInt("from", 1);
                        bundle.putInt("question_type", 0);
                        bundle.putLong("chapter_unit_id", histroyInfo.getRes_id());
                        break;
                    case "qtype":
                        // 题型练习
                        bundle.putInt("from", 0);
                        bundle.putInt("question_type", 0);
                        bundle.putLong("qtype", histroyInfo.getRes_id());
                        break;
                    case "paper":
                        // 试卷
                        bundle.putInt("question_type", 1);
                        bundle.putInt("from", 2);
                        bundle.putLong("paper_id", histroyInfo.getRes_id());
                        break;
                }
                startActivity3(QBExamMainActivity.class, bundle);
            } else {
                showLoading();
                // Each request carries both answer maps so the presenter can hand them back to
                // onQuestionsLoaded or onQuestionLoaded. A res_name outside the three cases sends
                // no request.
                switch (histroyInfo.getRes_name()) {
                    case "chapter":
                        ((QbHistroryPresenter) presenter).loadChapterQuestions("" + histroyInfo.getRes_id(), answer, answerBeanHashMap);
                        break;
                    case "qtype":
                        ((QbHistroryPresenter) presenter).loadQuestionDetails(courseTitle, "" + histroyInfo.getRes_id(), answer, answerBeanHashMap);
                        break;
                    case "paper":
                        ((QbHistroryPresenter) presenter).loadPaperQuestions("" + histroyInfo.getRes_id(), answer, answerBeanHashMap);
                        break;
                }
            }
        }
    }

    /**
     * Handles a question set split into sections, where section k must line up with
     * answerSheet.getList().get(k). The sheet therefore needs at least as many sections as the
     * response.
     */
    @Override
    public void onQuestionsLoaded(int type,List<QuestionListResp> questionListResps, HashMap<Long, String> answer, HashMap<Long, QbAnswerBean> answerBeanHashMap) {
        // 获取试题成功，跳转练习界面
        dismissLoading();
        // 保存最新的试题 全部的试题
        if (questionListResps != null && questionListResps.size() > 0) {
            List<QuestionListResp.QuestionDetail> questionDetails = new ArrayList<>();
            // 未作答或答案不符的试题
            List<QuestionListResp.QuestionDetail> selectedDetails = new ArrayList<>();
            int qidIndex = 0;
            // Each section title gets the prefix toChineseNumeral(k + 1) plus 、 and is written
            // back into the sheet. qidIndex runs across all sections, so sections of 3 and 2
            // questions are numbered 1 to 3 and then 4 to 5.
            for (int k = 0; k < questionListResps.size(); k++) {
                QuestionTypeListResp.QuestionType info = questionListResps.get(k).getInfo();
                info.setTitle(FormatUtils.toChineseNumeral(k + 1) + "、" + info.getTitle());
                answerSheet.getList().get(k).setInfo(info);
                List<QuestionListResp.QuestionDetail> list = questionListResps.get(k).getList();
                List<Long> qids = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        qidIndex++;
                        qids.add(list.get(j).getId());
                        QuestionListResp.QuestionDetail questionDetail = list.get(j);
                        questionDetail.setNum(String.valueOf(qidIndex));
                        // A question joins the review subset when it has no saved answer, an empty
                        // one, or one that differs from getAnswer1. Only an exact string match
                        // leaves it out.
                        if (!answer.containsKey(questionDetail.getId()) || TextUtils.isEmpty(answer.get(questionDetail.getId()))
                                || !answer.get(questionDetail.getId()).equals(questionDetail.getAnswer1())) {
                            selectedDetails.add(questionDetail);
                        }
                        // Every question takes its section's per-question score.
                        questionDetail.setScore(questionListResps.get(k).getInfo().getPer_score());
                        questionDetails.add(questionDetail);
                    }
                }
                // The sheet section's id list is replaced with the ids in the order just numbered;
                // a section with no questions gets an empty list.
                answerSheet.getList().get(k).setList(qids);
            }

            // Every section can be empty even when the response list is not, so this second check
            // decides between opening the detail screen and showing the no-questions toast.
            if (questionDetails.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("answer", answer);
                bundle.putSerializable("answerBean", answerBeanHashMap);
                bundle.putInt("flag", 2);
                bundle.putInt("question_type", type);
                bundle.putString("courseName", courseTitle);

                // The question lists travel through the static QuestionCache lists, not the
                // bundle. Each list is cleared first, so nothing from an earlier session is left
                // for QuestionDetailActivity.
                QuestionCache.selectedQuestionDetails.clear();
                QuestionCache.selectedQuestionDetails.addAll(selectedDetails);

                QuestionCache.questionDetails.clear();
                QuestionCache.questionDetails.addAll(questionDetails);

                bundle.putSerializable("answerSheetResp", answerSheet);
                startActivity3(QuestionDetailActivity.class, bundle);
            } else {
                showToast("没有试题");
            }
        } else {
            showToast("没有试题");
        }
    }

    /**
     * Single-section variant. It numbers questions 1 to n within the one list, applies the same
     * review-subset rule and sends question_type 0.
     */
    @Override
    public void onQuestionLoaded(QuestionListResp questionListResp, HashMap<Long, String> answer, HashMap<Long, QbAnswerBean> answerBeanHashMap) {
        // 获取试题成功，跳转练习界面
        dismissLoading();
        // 保存最新的试题 全部的试题
        if (questionListResp != null && questionListResp.getList() != null && questionListResp.getList().size() > 0) {
            List<QuestionListResp.QuestionDetail> questionDetails = new ArrayList<>();
            // 未作答或答案不符的试题
            List<QuestionListResp.QuestionDetail> selectedDetails = new ArrayList<>();
            List<QuestionListResp.QuestionDetail> list = questionListResp.getList();
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    QuestionListResp.QuestionDetail questionDetail = list.get(j);
                    questionDetail.setNum(String.valueOf(j + 1));
                    if (!answer.containsKey(questionDetail.getId()) || TextUtils.isEmpty(answer.get(questionDetail.getId()))
                            || !answer.get(questionDetail.getId()).equals(questionDetail.getAnswer1())) {
                        selectedDetails.add(questionDetail);
                    }
                    questionDetail.setScore(questionListResp.getInfo().getPer_score());
                    questionDetails.add(questionDetail);
                }
            }
            // Only the first sheet section is retitled, using the numeral for 1. This runs before
            // the emptiness check, so it happens even when no screen opens.
            QuestionTypeListResp.QuestionType info = answerSheet.getList().get(0).getInfo();
            info.setTitle(FormatUtils.toChineseNumeral(1) + "、" + info.getTitle());
            answerSheet.getList().get(0).setInfo(info);
            if (questionDetails.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("answer", answer);
                bundle.putSerializable("answerBean", answerBeanHashMap);
                bundle.putInt("flag", 2);
                bundle.putInt("question_type", 0);
                bundle.putString("courseName", courseTitle);
                bundle.putSerializable("answerSheetResp", answerSheet);

                QuestionCache.selectedQuestionDetails.clear();
                QuestionCache.selectedQuestionDetails.addAll(selectedDetails);
                QuestionCache.questionDetails.clear();
                QuestionCache.questionDetails.addAll(questionDetails);

                startActivity3(QuestionDetailActivity.class, bundle);
            } else {
                showToast("没有试题");
            }

        } else {
            showToast("没有试题");
        }
    }


    /**
     * Replaces the whole list. Only a null result shows the empty view; an empty non-null list
     * hides the empty view and leaves the list blank.
     */
    @Override
    public void onHistoryLoaded(List<HistroyInfo> histroyInfos) {
        refreshLayout.setRefreshing(false);
        dismissLoading();
        if (histroyInfos != null) {
            historyList.clear();
            historyList.addAll(histroyInfos);
            historyAdapter.notifyDataSetChanged();
            vEmpty.setVisibility(View.GONE);
        } else {
            historyList.clear();
            historyAdapter.notifyDataSetChanged();
            vEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stops both the dialog and the swipe spinner, whichever load path started one, then shows the
     * message.
     */
    @Override
    public void showError(String msg) {
        dismissLoading();
        refreshLayout.setRefreshing(false);
        showToast(msg);
    }

    /**
     * Runs on the main thread. Only code 30 reloads the history, with the swipe spinner shown;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult code) {
        if (code.getCode() == 30) {
            refreshLayout.setRefreshing(true);
            ((QbHistroryPresenter) presenter).loadHistory(courseTitle, "" + status);
        }
    }
}
