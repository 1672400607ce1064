/*
 * Lists live-broadcast notices and lets the user enter a live room from a row. A load starts each
 * time the fragment becomes visible, on pull-to-refresh, and when the empty view is tapped. Each
 * path calls the presenter, which answers through onLiveNotices or showError. The screen switches
 * between the swipe list and the empty view: a visible load or an empty-view tap shows the list
 * first, and a null result or an error switches back to the empty view.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.learn.LiveModel;
import com.syvenex.wxjy.presenter.learn.LiveNoticePresenter;
import com.syvenex.wxjy.ui.activity.LivePlayerActivity;
import com.syvenex.wxjy.ui.adapter.learn.LiveNoticeListAdapter;
import com.alnorex.android.httplibrary.bean.custom.LiveNoticeBean;

import java.util.ArrayList;
import java.util.List;

public class LearnLiveNoticeFragment extends BaseFragment<LiveNoticePresenter> implements LiveModel.LiveNoticeCallback {

    @BindView(R.id.v_learn_empty_view)
    View vEmpty;
    @BindView(R.id.iv_empty_img)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmpty;
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclvLiveNotice;

    /**
     * Created when the field is initialised, so initViews can hand this same instance to the
     * adapter. onLiveNotices refills it in place.
     */
    private List<LiveNoticeBean> items = new ArrayList<>();
    private LiveNoticeListAdapter adapter;

    public static LearnLiveNoticeFragment newInstance() {
        LearnLiveNoticeFragment fragment = new LearnLiveNoticeFragment();
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected LiveNoticePresenter createPresenter() {
        return new LiveNoticePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn_live_notice;
    }

    @Override
    protected void initViews() {
        adapter = new LiveNoticeListAdapter(R.layout.list_item_learn_live_notice, items);
        rclvLiveNotice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rclvLiveNotice.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Child clicks act on the row's live_status. Status 1 or 2 opens LivePlayerActivity with
        // the notice id, status 0 or 3 only shows a toast, and any other value does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LiveNoticeBean item = (LiveNoticeBean) LearnLiveNoticeFragment.this.adapter.getItem(position);
                if (item.getLive_status()==0){
                    showToast("直播未开始");
                }else if(item.getLive_status()==1||item.getLive_status()==2){
                    //已开始
                    Bundle bundle=new Bundle();
                    bundle.putString("id",item.getId());
                    startActivity3(LivePlayerActivity.class, bundle);
                }else if (item.getLive_status()==3){
                    showToast("已经结束");
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadLiveNotices();
            }
        });
    }

    /**
     * Left empty because onVisible does the loading, and it reloads on every visit rather than
     * once.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Makes the list visible again before each load, so an earlier empty state does not hide
        // the rows that arrive.
        refreshLayout.setVisibility(View.VISIBLE);
        vEmpty.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
        presenter.loadLiveNotices();
    }

    @OnClick(R.id.v_learn_empty_view)
    void onEmptyClick(){
        // Repeats the steps of onVisible, so tapping the empty view acts as a retry.
        refreshLayout.setVisibility(View.VISIBLE);
        vEmpty.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
        presenter.loadLiveNotices();
    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        showEmptyView();
    }

    @Override
    public void onLiveNotices(List<LiveNoticeBean> list) {
        refreshLayout.setRefreshing(false);
        // Old rows are always dropped. A null list leaves the list empty and shows the empty view,
        // while a non-null empty list keeps the swipe list visible with no rows.
        items.clear();
        if (list != null) {
            items.addAll(list);
        } else {
            showEmptyView();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the list and shows the empty view with its tap-to-refresh tip. onEmptyClick or the
     * next onVisible brings the list back.
     */
    private void showEmptyView() {
        refreshLayout.setVisibility(View.GONE);
        vEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂无直播通知,点击刷新");
    }

}
