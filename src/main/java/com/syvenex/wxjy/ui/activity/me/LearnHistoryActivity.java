/*
 * Lists the user's viewing history in pages of ten, loaded through LearnHistoryPresenter, which
 * answers through the LearnHistoryCallback methods onLearnHistory, showError and onLoggedOut.
 * initViews builds the adapter over the shared historyList, and initData relies on that adapter to
 * wire row taps, pull-to-refresh and load-more. initListeners starts the first request with the
 * spinner showing. The page field is the state every path shares: refresh resets it to 1, each
 * non-null response advances it, and onLearnHistory tests page == 1 to choose between replacing
 * the list and appending to it.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.learn.CourseModel;
import com.syvenex.wxjy.presenter.me.LearnHistoryPresenter;
import com.syvenex.wxjy.ui.activity.BackPlayerActivity;
import com.syvenex.wxjy.ui.activity.learn.VideoPlayerActivity;
import com.syvenex.wxjy.ui.adapter.me.LearnHistoryListAdapter;
import com.alnorex.android.httplibrary.bean.custom.LearnHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's viewing history one page at a time, with pull-to-refresh and load-more. When the
 * token has expired, onLoggedOut leaves for the login screen instead of listing anything.
 */
public class LearnHistoryActivity extends BaseMvpActivity implements
        CourseModel.LearnHistoryCallback {

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.v_me_learn_history_empty)
    View vEmpty;
    @BindView(R.id.iv_empty_img)
    ImageView ivEmotyImg;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTip;
    @BindView(R.id.v_learn_history_listview)
    View vlistview;
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;
    private LearnHistoryListAdapter adapter;
    /**
     * The adapter is built over this list instance, so onLearnHistory only clears and refills it
     * in place and then notifies the adapter.
     */
    private List<LearnHistoryBean> historyList;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_learn_history_listview;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("听课记录");
        ivEmotyImg.setImageResource(R.mipmap.icon_lear_history_empty);
        tvEmptyTip.setText("您还没有看过视频呢~");
        historyList = new ArrayList<>();
        adapter = new LearnHistoryListAdapter(R.layout.list_item_me_learn_history, historyList);
        rclListview.setLayoutManager(new LinearLayoutManager(this));
        rclListview.setAdapter(adapter);
    }

    @Override
    public void onLoggedOut() {
        startActivity2(LoginActivity.class, null);
        finish();
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LearnHistoryBean bean = (LearnHistoryBean) LearnHistoryActivity.this.adapter.getItem(position);
                // The row's res_name picks the player; rows whose name matches no case, and
                // webcast rows, open nothing.
                switch (bean.getRes_name()) {// vod(录播) webcast(直播) playback(直播回放)
                    // 直播回放
                    case "playback":
                        Bundle bundle = new Bundle();
                        // The replay player gets the resource under the key "id" plus the user's
                        // watched duration, while the vod branch below uses "res_id" for the same
                        // value, so each player reads its own key names.
                        bundle.putString("id", bean.getRes_id());
                        bundle.putInt("duration",bean.getUser_duration());
                        startActivity2(BackPlayerActivity.class, bundle);
                        break;
                    // 直播
                    case "webcast":
                        break;
                    // 点播
                    case "vod":
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("title", bean.getTitle());
                        bundle1.putString("course_id", bean.getCourse_id());
                        bundle1.putString("res_id", bean.getRes_id());
                        bundle1.putInt("duration",bean.getUser_duration());
                        startActivity2(VideoPlayerActivity.class, bundle1);
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of being appended to
                // it.
                page = 1;
                ((LearnHistoryPresenter) presenter).loadHistory(page, pageSize);
            }
        });

        // Load-more asks for the current page, which onLearnHistory has already moved past the
        // last loaded one: after the first ten rows arrive, page is 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((LearnHistoryPresenter) presenter).loadHistory(page, pageSize);
            }
        }, rclListview);
    }

    @Override
    protected void initListeners() {
        // The spinner is stopped again by onLearnHistory or showError, whichever answers.
        refreshLayout.setRefreshing(true);
        ((LearnHistoryPresenter) presenter).loadHistory(page, pageSize);
    }

    protected LearnHistoryPresenter newPresenter() {
        return new LearnHistoryPresenter();
    }

    /**
     * The next 1-based page to request; only onLearnHistory advances it, and only on a non-null
     * result.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void onLearnHistory(List<LearnHistoryBean> history) {
        refreshLayout.setRefreshing(false);
        dismissLoading();
        // A non-null but empty list still counts as a page: on page 1 it shows an empty list
        // rather than the empty view, and page still advances.
        if (history != null) {
            if (page == 1) {
                vEmpty.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                historyList.clear();
            }
            historyList.addAll(history);
            // For example, after page 1 loads, page becomes 2, so the next load-more requests page
            // 2.
            page++;
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        } else {
            // A null first page means no history at all, so the list is emptied and the empty view
            // takes the place of the refresh layout.
            if (page == 1) {
                historyList.clear();
                historyList.addAll(ensureNonNull(history));
                adapter.notifyDataSetChanged();
                vEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                // A null later page marks the end, so the adapter stops offering load-more.
                adapter.loadMoreEnd();
            }
        }
    }

    private List<LearnHistoryBean> ensureNonNull(List<LearnHistoryBean> history) {
        // Turns null into a fresh empty list so that addAll is never handed null.
        return history == null ? new ArrayList<LearnHistoryBean>() : history;
    }

    @Override
    public void showError(String message) {
        // Ending the load-more state lets a later scroll try again, and since page did not
        // advance, that attempt requests the same page.
        adapter.loadMoreComplete();
        refreshLayout.setRefreshing(false);
        dismissLoading();
        showToast2(message);
    }
}
