/*
 * Shows the user's viewing history as a paged list with pull-to-refresh and load-more, and opens a
 * player when a row is tapped. lazyLoad sends the first request. The presenter answers through
 * onLearnHistory, onLoggedOut or showError. All three request paths share the page field: a
 * refresh resets it to 1, and each non-null result appends rows and advances it, so load-more
 * always asks for the next page not yet fetched. A null result on page 1 replaces the list with
 * the empty view, while a null result on a later page ends load-more.
 */
package com.syvenex.wxjy.ui.fragment.learn;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.learn.CourseModel;
import com.syvenex.wxjy.presenter.me.LearnHistoryPresenter;
import com.syvenex.wxjy.ui.activity.BackPlayerActivity;
import com.syvenex.wxjy.ui.activity.learn.VideoPlayerActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.adapter.me.LearnHistoryListAdapter;
import com.alnorex.android.httplibrary.bean.custom.LearnHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class LearnHistoryListFragment extends BaseFragment<LearnHistoryPresenter> implements CourseModel.LearnHistoryCallback {

    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;

    @BindView(R.id.v_sel_ex_empty)
    View vEmpty;
    @BindView(R.id.iv_empty_img)
    ImageView ivEmotyImg;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTip;

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same instance.
     */
    private List<LearnHistoryBean> items;
    private LearnHistoryListAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a non-null result, so a failed
     * request is retried with the same page number.
     */
    private int page = 1;
    private int pageSize = 10;

    public static LearnHistoryListFragment newInstance() {
        LearnHistoryListFragment fragment = new LearnHistoryListFragment();
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected LearnHistoryPresenter createPresenter() {
        return new LearnHistoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_view;
    }

    @Override
    protected void initViews() {
        ivEmotyImg.setImageResource(R.mipmap.icon_lear_history_empty);
        tvEmptyTip.setText("您还没有看过视频呢~");
        // Created before the adapter so that the fragment and the adapter hold one and the same
        // list.
        items = new ArrayList<>();
        adapter = new LearnHistoryListAdapter(R.layout.list_item_me_learn_history, items);
        rclListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        rclListview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own parameter shadows the field, so the field is named through
                // the outer class. Both refer to the same adapter here.
                LearnHistoryBean bean = (LearnHistoryBean) LearnHistoryListFragment.this.adapter.getItem(position);

                // Picks the player from the resource type and passes the stored user_duration
                // along. Types other than vod and playback start no activity.
                switch (bean.getRes_name()) {
                    case "vod":{
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("course_id", bean.getCourse_id());
                        bundle.putString("res_id", bean.getRes_id());
                        bundle.putInt("duration", bean.getUser_duration());
                        startActivity3(VideoPlayerActivity.class,bundle);
                        break;
                    }
                    case "webcast":
                        break;
                    case "playback":{
                        Bundle bundle=new Bundle();
                        bundle.putString("id", bean.getRes_id());
                        bundle.putInt("duration", bean.getUser_duration());
                        startActivity3(BackPlayerActivity.class,bundle);
                        break;
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so onLearnHistory clears the old rows before
                // adding the new ones.
                page = 1;
                presenter.loadHistory(page, pageSize);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current page, which onLearnHistory has already moved past the last
                // loaded page. For example, after pages 1 and 2 have loaded, page is 3.
                presenter.loadHistory(page, pageSize);
            }
        },rclListview);
    }

    @Override
    protected void lazyLoad() {
        // The spinner is turned on by hand because setRefreshing(true) does not call the refresh
        // listener.
        refreshLayout.setRefreshing(true);
        presenter.loadHistory(page, pageSize);
    }

    @Override
    public void onLearnHistory(List<LearnHistoryBean> list) {
        refreshLayout.setRefreshing(false);
        dismissLoading();
        if (list != null) {
            // On the first page the empty view is hidden and the old rows are dropped. On later
            // pages the load-more footer is reset so that it can fire again.
            if (page == 1) {
                vEmpty.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                items.clear();
            } else {
                adapter.loadMoreComplete();
            }
            items.addAll(list);
            // Advances for any non-null list, including an empty one.
            page++;
            adapter.notifyDataSetChanged();
        } else {
            // No data on page 1 means there is no history: the rows are cleared and the empty view
            // replaces the list. On a later page the footer switches to its end state, and no more
            // load-more requests follow.
            if (page==1){
                items.clear();
                items.addAll(emptyIfNull(list));
                adapter.notifyDataSetChanged();
                vEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }else{
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Gives back a new empty list for null, so addAll never receives null.
     */
    private List<LearnHistoryBean> emptyIfNull(List<LearnHistoryBean> list) {
        if (list==null){
            return new ArrayList<>();
        }
        return list;
    }

    @Override
    public void onLoggedOut() {
        startActivity3(LoginActivity.class, null);
    }

    @Override
    public void showError(String msg) {
        // Resets both the footer and the spinner so that either kind of request can be tried
        // again. The page number is left unchanged.
        adapter.loadMoreComplete();
        refreshLayout.setRefreshing(false);
        dismissLoading();
        showToast(msg);
    }

}
