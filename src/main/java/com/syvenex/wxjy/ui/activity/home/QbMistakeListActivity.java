/*
 * Shows a paged list of mistake questions for the course named by the "course_title" extra, and
 * lets the user open one question or start an exam over all of them. QBMistakPrenter does the
 * loading and reports back through the MistakeAllCallback methods. The page field is the next page
 * to request. Whenever it is 1, the next response replaces the list instead of appending to it. An
 * EventBus subscriber, registered in initViews and removed in onDestroy, drops questions from the
 * list on request.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.util.QuestionCache;
import com.syvenex.wxjy.util.SettingsStore;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.presenter.home.QBMistakPrenter;
import com.syvenex.wxjy.ui.adapter.home.QbMistakeListAdapter;
import com.alnorex.android.httplibrary.bean.custom.QbMistakeListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QbMistakeListActivity extends BaseMvpActivity<QBMistakPrenter> implements QuestionBankModel.MistakeAllCallback{
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.v_head)
    RelativeLayout rlHead;
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;
    @BindView(R.id.v_news_empty)
    View vEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.iv_empty_img)
    ImageView ivEmpty;
    private String courseTitle;
    private QbMistakeListAdapter adapter;
    /**
     * Owned by this activity and passed to the adapter by reference, so changes made here show
     * after notifyDataSetChanged.
     */
    private List<QuestionListResp.QuestionDetail> questions=new ArrayList<>();
    /**
     * Next page to request; only a successful response advances it, so a failed load-more retries
     * the same page.
     */
    private int page=1;
    private int pageSize=20;

    @OnClick(R.id.ll_headd_title_left)
    void toBack(){
        finish();
    }
    @OnClick(R.id.v_news_empty)
    void toRefresh(){
        // Tapping the empty view reloads from the first page, shown with the full-screen loading
        // indicator instead of the swipe spinner.
        page=1;
        showLoading();
        presenter.loadMistakes(courseTitle,page,pageSize);
    }
    @OnClick(R.id.tv_mistake_all)
    void startAll(){
        showLoading();
        presenter.loadQuestions(courseTitle);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_mistake_listview;
    }

    @Override
    protected QBMistakPrenter createPresenter() {
        return new QBMistakPrenter();
    }

    @Override
    protected void handleIntent(Intent dataIntent) {
        courseTitle=dataIntent.getStringExtra("course_title");
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        rlHead.setBackgroundColor(Color.WHITE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("错题集");
        adapter=new QbMistakeListAdapter(questions);
        rclListview.setLayoutManager(new LinearLayoutManager(this));
        rclListview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                presenter.loadMistakes(courseTitle,page,pageSize);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current page without resetting it, so the request continues after the
                // last loaded page.
                presenter.loadMistakes(courseTitle,page,pageSize);
            }
        },rclListview);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putInt("flag",1);
                bundle.putInt("position",position);
                // The shared static cache is replaced with the current list, so the position put
                // in the bundle indexes the same order the user sees.
                QuestionCache.questionDetails.clear();
                QuestionCache.questionDetails.addAll(questions);
                startActivity2(QuestionDetailActivity.class,bundle);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view clicks open the same detail screen as a row click and report the
                // event as handled.
                Bundle bundle=new Bundle();
                bundle.putInt("flag",1);
                bundle.putInt("position",position);
                QuestionCache.questionDetails.clear();
                QuestionCache.questionDetails.addAll(questions);
                startActivity2(QuestionDetailActivity.class,bundle);
                return true;
            }
        });

    }

    @Override
    protected void initListeners() {
        // First load, shown with the swipe spinner; page is still 1 here, so the response replaces
        // the list.
        refreshLayout.setRefreshing(true);
        presenter.loadMistakes(courseTitle,page,pageSize);
    }

    @Override
    public void onMistakeAllListLoaded(QbMistakeListResp resp) {
        refreshLayout.setRefreshing(false);
        dismissLoading();
        // A non-null list counts as a loaded page even when it is empty: the empty view is hidden
        // and page advances. Only a null response or null list reaches the else branch.
        if (resp!=null&&resp.getList()!=null){
            vEmpty.setVisibility(View.GONE);
            // For example, after a refresh page is 1: the old rows are cleared, the new ones (say
            // 20) are added, and page becomes 2 for the next load-more.
            if (page==1){
                questions.clear();
            }
            questions.addAll(resp.getList());
            page+=1;
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }else {
            if (page==1){ //无数据
                questions.clear();
                adapter.notifyDataSetChanged();
                vEmpty.setVisibility(View.VISIBLE);
                tvEmptyTips.setText("错题集空空如也，快去题库做题吧");
                ivEmpty.setImageResource(R.mipmap.img_mistake_empty);
            }else {
                vEmpty.setVisibility(View.GONE);
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onMistakeAllQuestionsLoaded(List<QuestionListResp> questionListResps) {
        dismissLoading();
        if (questionListResps!=null&&questionListResps.size()>0){
            List<QuestionListResp.QuestionDetail> allQuestions = new ArrayList<>();
            int sum = 0;
            // Flattens the groups into one list and numbers the questions consecutively across
            // groups: groups of 3 and 2 questions get the numbers "1" to "5".
            for (int i = 0; i < questionListResps.size(); i++) {
                List<QuestionListResp.QuestionDetail> questions = questionListResps.get(i).getList();
                if (questions!=null&&questions.size()>0){
                    for (int j = 0; j < questions.size(); j++) {
                        sum += 1;
                        QuestionListResp.QuestionDetail question = questions.get(j);
                        question.setNum("" + sum);
                        // A question whose qtype is not positive takes the type from its group's
                        // info.
                        if (question.getQtype() <= 0) {
                            question.setQtype(questionListResps.get(i).getInfo().getQtype());
                        }
                        allQuestions.add(question);
                    }
                }

            }
            // Every group can be empty, so an empty flattened list gets the same toast as a null
            // response, and no exam starts.
            if (allQuestions.size() <= 0) {
                showToast2("错题集空空如也，快去题库做题吧");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("from",3);
            bundle.putInt("type", SettingsStore.getExamType());
            bundle.putString("courseName",courseTitle);
            // Both the grouped replies and the flattened, numbered list go to the exam screen; the
            // casts need the presenter to hand over list instances that are Serializable.
            bundle.putSerializable("all",(Serializable) questionListResps);
            bundle.putSerializable("questions",(Serializable) allQuestions);
            startActivity2(QBExamMainActivity.class,bundle);
        }else {
            showToast2("错题集空空如也，快去题库做题吧");
        }

    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        refreshLayout.setRefreshing(false);
        showToast2(msg);
        // A failed first page empties the list and shows the empty view. A failed later page only
        // marks load-more as failed, so the rows and page stay as they were.
        if (page==1){
            questions.clear();
            adapter.notifyDataSetChanged();
            vEmpty.setVisibility(View.VISIBLE);
            tvEmptyTips.setText("错题集空空如也，快去题库做题吧");
        }else {
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // code 36 carries the id of a question to drop from the list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult valueCodeResult) {
        if (valueCodeResult.getCode()==36){
            // The value must be a Long for this cast, and ids of 0 or below are ignored.
            long quesId = (Long) valueCodeResult.getValue();
            if (quesId>0){
                for (int i = 0; i < questions.size(); i++) {
                    if (questions.get(i).getId()==quesId){
                        questions.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
