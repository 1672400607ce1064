/*
 * Lists the user's collected questions for one course, with swipe refresh and paging, and can
 * start a practice run over all collected questions. Requests go to QBCollectionPrenter, and the
 * MistakeCallback methods onMistakeListLoaded, onMistakeQuestionsLoaded and showToast receive the
 * outcomes. page tracks the next page to fetch, and list is the data the adapter shows. While the
 * screen exists, EventBus events with codes 37 and 38 remove or append entries.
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
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.presenter.home.QBCollectionPrenter;
import com.syvenex.wxjy.ui.adapter.home.QbMistakeListAdapter;
import com.syvenex.wxjy.util.QuestionCache;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.QbMistakeListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏列表
 */
public class QbCollectionListActivity extends BaseMvpActivity<QBCollectionPrenter> implements QuestionBankModel.MistakeCallback {

    @BindView(R.id.v_head)
    RelativeLayout rlHead;


    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;

    @BindView(R.id.v_news_empty)
    View vEmpty;

    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    @BindView(R.id.iv_empty_img)
    ImageView ivEmpty;

    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;

    /**
     * The adapter is built on list itself, so every data change is made to list and then followed
     * by a notify call.
     */
    private QbMistakeListAdapter adapter;
    private List<QuestionListResp.QuestionDetail> list = new ArrayList<>();

    private String courseTitle;
    /**
     * page is the next page number to request. It starts at 1 and grows by one after each non-null
     * response, so set it back to 1 before any reload from the top.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected QBCollectionPrenter providePresenter() {
        return createPresenter();
    }


    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }


    /**
     * Loads every collected question for the course; the result arrives in
     * onMistakeQuestionsLoaded.
     */
    @OnClick(R.id.tv_mistake_all)
    void startAll() {
        showLoading();
        presenter.loadQuestions(courseTitle);
    }

    /**
     * Tapping the empty view retries from page 1 and shows a loading dialog.
     */
    @OnClick(R.id.v_news_empty)
    void toRefresh() {
        page = 1;
        showLoading();
        presenter.loadMistakes(courseTitle, page, pageSize);
    }

    protected QBCollectionPrenter createPresenter() {
        return new QBCollectionPrenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Null when the extra is absent; it is passed unchanged to every presenter call.
        this.courseTitle = intent.getStringExtra("course_title");
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so onEvent runs only while the activity
        // exists.
        EventBus.getDefault().register(this);
        rlHead.setBackgroundColor(Color.WHITE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("收藏题");

        adapter = new QbMistakeListAdapter(list);
        rclListview.setLayoutManager(new LinearLayoutManager(this));
        rclListview.setAdapter(adapter);
    }

    /**
     * Needs adapter, which initViews creates. Swipe refresh restarts at page 1, while load-more
     * reuses page as the last success left it; after two loaded pages, for example, it asks for
     * page 3.
     */
    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.loadMistakes(courseTitle, page, pageSize);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMistakes(courseTitle, page, pageSize);
            }
        }, rclListview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only flag and position go in the bundle. The questions are handed over by
                // refilling the shared QuestionCache.questionDetails with the current list, so
                // position indexes that copy in the same order.
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                bundle.putInt("position", position);
                QuestionCache.questionDetails.clear();
                QuestionCache.questionDetails.addAll(list);
                startActivity2(QuestionDetailActivity.class, bundle);
            }
        });

        // A click on a child view of a row does the same as a click on the row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                bundle.putInt("position", position);
                QuestionCache.questionDetails.clear();
                QuestionCache.questionDetails.addAll(list);
                startActivity2(QuestionDetailActivity.class, bundle);
                return true;
            }
        });
    }

    @Override
    protected void initListeners() {
        // First load of page 1, with the refresh spinner shown until a callback stops it.
        refreshLayout.setRefreshing(true);
        presenter.loadMistakes(courseTitle, page, pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_mistake_listview;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onMistakeListLoaded(QbMistakeListResp resp) {
        // The spinner and the loading dialog are both stopped, whatever the outcome.
        refreshLayout.setRefreshing(false);
        dismissLoading();
        // A null response or null list means no data. On page 1 the list is emptied and the empty
        // view shown; on later pages paging ends. An empty but non-null list takes the else branch
        // and still advances page.
        if (resp == null || resp.getList() == null) {
            if (page == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
                vEmpty.setVisibility(View.VISIBLE);
                tvEmptyTips.setText("收藏集空空如也，快去题库做题吧");
                ivEmpty.setImageResource(R.mipmap.img_mistake_empty);
            } else {
                vEmpty.setVisibility(View.GONE);
                adapter.loadMoreEnd();
            }
        } else {
            vEmpty.setVisibility(View.GONE);
            // Page 1 replaces the list and later pages append to it; page then moves on, for
            // example from 1 to 2 after the first load.
            if (page == 1) list.clear();
            list.addAll(resp.getList());
            page++;
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }

    }


    @Override
    public void onMistakeQuestionsLoaded(List<QuestionListResp> datas) {
        dismissLoading();

        // Questions from all groups are flattened into one list and numbered from 1 across groups,
        // so groups of 2 and 3 give numbers 1 to 5. A question whose qtype is 0 or less takes its
        // group's qtype from getInfo.
        if (datas == null || datas.size() <= 0) {
            showToast2("收藏集空空如也，快去题库做题吧");
        } else {
            List<QuestionListResp.QuestionDetail> questions = new ArrayList<>();
            int num = 0;
            for (int k = 0; k < datas.size(); k++) {
                List<QuestionListResp.QuestionDetail> tempQuestions = datas.get(k).getList();
                if (tempQuestions != null && tempQuestions.size() > 0) {
                    for (int i = 0; i < tempQuestions.size(); i++) {
                        num++;
                        QuestionListResp.QuestionDetail detail = tempQuestions.get(i);
                        detail.setNum(String.valueOf(num));
                        if (detail.getQtype() <= 0) {
                            detail.setQtype(datas.get(k).getInfo().getQtype());
                        }
                        questions.add(detail);
                    }
                }
            }
            // Every group may be empty, so the flattened count is checked again.
            // QBExamMainActivity then gets from 3, the current exam type, the course name, the raw
            // groups and the flattened questions.
            if (questions.size() <= 0) {
                showToast2("收藏集空空如也，快去题库做题吧");
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 3);
                bundle.putInt("type", SettingsStore.getExamType());
                bundle.putString("courseName", courseTitle);
                bundle.putSerializable("all", (Serializable) datas);
                bundle.putSerializable("questions", (Serializable) questions);
                startActivity2(QBExamMainActivity.class, bundle);
            }
        }

    }

    /**
     * Serves as the error path. On page 1 the list is cleared and the empty view shown; on later
     * pages load-more is marked failed, so its footer offers a retry.
     */
    @Override
    public void showToast(String message) {
        dismissLoading();
        refreshLayout.setRefreshing(false);
        showToast2(message);
        if (page == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
            vEmpty.setVisibility(View.VISIBLE);
            tvEmptyTips.setText("收藏集空空如也，快去题库做题吧");
        } else {
            adapter.loadMoreFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult event) {
        switch (event.getCode()) {
            case 37://删除收藏题集中的数据

                // Code 37 carries the id as a Long. Ids of 0 or less are ignored; otherwise
                // entries with that id are removed as the loop reaches them.
                long id = (Long) event.getValue();
                if (id > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId() == id) {
                            list.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                break;

            case 38://添加收藏题集中的数据
                // Code 38 carries a QuestionDetail, which is appended to the end. A null value is
                // ignored, and any other code does nothing.
                QuestionListResp.QuestionDetail tempDetail = (QuestionListResp.QuestionDetail) event.getValue();
                if (tempDetail != null) {
                    list.add(tempDetail);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
