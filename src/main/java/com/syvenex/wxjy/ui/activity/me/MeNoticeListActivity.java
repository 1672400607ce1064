/*
 * Shows the user's notices in a pull-to-refresh list with load-more paging, fed by a
 * NoticeListPresenter. initListeners starts the first request, and the presenter answers through
 * onNoticeList, showError or onLoggedOut. pageIndex decides whether a result replaces the list
 * (first page) or is appended to it. A load-more request passes the id of the last shown item as
 * its cursor. Tapping an item opens its detail page in WebViewActivity.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.NoticeModel;
import com.syvenex.wxjy.presenter.me.NoticeListPresenter;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.ui.adapter.me.NoticeListAdapter;
import com.syvenex.wxjy.util.CommonUtils;
import com.alnorex.android.httplibrary.bean.custom.NoticeListBean;

import java.util.ArrayList;
import java.util.List;

public class MeNoticeListActivity extends BaseMvpActivity implements NoticeModel.NoticeListCallback {
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;

    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;
    @BindView(R.id.v_me_notice_empty)
    View vEmpty;
    private NoticeListAdapter adapter;

    /**
     * A value of 1 means the next result replaces the list, and every non-null result then
     * increments it. For example, a first load of 10 items moves it to 2, a load-more of 10 more
     * moves it to 3, and a pull-to-refresh resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * The adapter receives this same list instance, so the list is only changed in place, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<NoticeListBean> noticeList = new ArrayList<>();

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_notice_listview;
    }

    @Override
    protected BasePresenter providePresenter() {
        return createNoticePresenter();
    }

    protected NoticeListPresenter createNoticePresenter() {
        return new NoticeListPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("通知");
        // The spinner stays on until the first onNoticeList or showError call turns it off.
        refreshLayout.setRefreshing(true);
        adapter = new NoticeListAdapter(R.layout.list_item_notice_list, noticeList);
        rclListview.setLayoutManager(new LinearLayoutManager(this));
        rclListview.setAdapter(adapter);

    }

    @Override
    protected void initData() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes onNoticeList clear and replace the list
                // instead of appending to it.
                pageIndex = 1;
                ((NoticeListPresenter) presenter).loadNotices(pageSize);

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This needs at least one item in the list. The cursor is getId() of the last
                // item, which differs from the getNotice_id() used for the detail link.
                String id = noticeList.get(noticeList.size() - 1).getId();
                ((NoticeListPresenter) presenter).loadMoreNotices(pageSize, id);
            }
        }, rclListview);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The link is the CommonUtils.imageUrl prefix followed directly by the session
                // token, then origin and the tapped notice's notice_id as query parameters.
                String url =  CommonUtils.imageUrl+ UserSession.getToken()+"&origin=mobile&id="+noticeList.get(position).getNotice_id();
                WebViewActivity.start(MeNoticeListActivity.this,url,"通知详情");

            }
        });
    }

    @Override
    protected void initListeners() {
        ((NoticeListPresenter) presenter).loadNotices(pageSize);
    }

    @Override
    public void onNoticeList(List<NoticeListBean> noticeListBeans) {
        refreshLayout.setRefreshing(false);
        if (pageIndex == 1) {
            noticeList.clear();
            // Only a null result shows the empty view. A non-null list, even one with no items,
            // hides it and advances pageIndex.
            if (noticeListBeans != null) {
                vEmpty.setVisibility(View.GONE);
                noticeList.addAll(noticeListBeans);
                pageIndex++;
            } else {//空数据
                vEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (noticeListBeans != null) {//返回数据
                noticeList.addAll(noticeListBeans);
                pageIndex++;
                adapter.loadMoreComplete();
            } else {//返回数据为空，结束加载更多
                // A null page tells the adapter there is nothing further to load, which stops
                // further load-more requests.
                adapter.loadMoreEnd();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoggedOut() {
        // An expired token sends the user to login and closes this list.
        startActivity2(LoginActivity.class, null);
        finish();
    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        // A load-more failure is reported to the adapter only after the first page has succeeded.
        // A failed first load or refresh just stops the spinner.
        if (pageIndex > 1) {
            adapter.loadMoreFail();
        }
    }
}
