/*
 * Shows a paged, pull-to-refresh list of news items, each of which opens in a web view. Requests
 * go to NewsPresenter, and results arrive through the NewsCallback methods. onNewsLoaded handles
 * page loads and tracks the next page in pageIndex, onNewsMoreLoaded prepends newer items, and
 * showError stops the indicators. pageIndex is reset to 1 before each full reload so that the next
 * result replaces the list.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.home.NewsModel;
import com.syvenex.wxjy.presenter.home.NewsPresenter;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.ui.adapter.home.NewsListAdapter;
import com.syvenex.wxjy.util.CacheDbHelper;
import com.syvenex.wxjy.util.CommonUtils;
import com.alnorex.android.httplibrary.bean.custom.NewsListBean;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseMvpActivity implements NewsModel.NewsCallback {
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;
    @BindView(R.id.v_news_empty)
    View vEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    private NewsListAdapter newsAdapter;

    /**
     * The page that the next onNewsLoaded result belongs to. Page 1 clears the list, and each
     * non-empty result advances this value by one.
     */
    private int pageIndex = 1;
    private List<NewsListBean> newsList;

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    /**
     * Full reload: resetting pageIndex makes onNewsLoaded clear the list before adding.
     */
    @OnClick(R.id.iv_cm_title_right)
    void toRefresh() {
        pageIndex = 1;
        ((NewsPresenter) presenter).loadNews();
    }

    @Override
    public void onNewsLoaded(List<NewsListBean> list) {
        refreshLayout.setRefreshing(false);
        dismissLoading();

        // Example: with pageIndex 1 and ten items returned, the list is cleared, filled with those
        // ten, and pageIndex becomes 2. A later non-empty result appends its items and makes it 3.
        if (list != null && list.size() > 0) {
            vEmpty.setVisibility(View.GONE);

            if (pageIndex == 1) {
                newsList.clear();
            }
            pageIndex++;
            newsList.addAll(list);
            newsAdapter.notifyDataSetChanged();
            newsAdapter.loadMoreComplete();

        } else {
            // An empty first page shows the empty view and a toast. On later pages the list is
            // kept and only load-more is ended.
            if (pageIndex == 1) {
                vEmpty.setVisibility(View.VISIBLE);
                showToast2("暂时没有资讯");
            }

            newsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onNewsMoreLoaded(List<NewsListBean> list) {
        // Only the pull indicator is stopped here; dismissLoading is not called.
        refreshLayout.setRefreshing(false);

        // newer items go to the top of the list
        if (list != null && list.size() > 0) {
            newsList.addAll(0, list);
        }

        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        dismissLoading();
        // A failure after a page has loaded marks the load-more footer as failed. A failed first
        // load only stops the indicators.
        if (pageIndex > 1) {
            newsAdapter.loadMoreFail();
        }

        // The toast uses the application instance as its context. A null or empty msg shows
        // nothing.
        if (!TextUtils.isEmpty(msg)) Toast.makeText(EApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    protected NewsPresenter newPresenter() {
        return new NewsPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because newsAdapter is assigned only in initViews. It rebinds every row on each
        // resume without making a new request.
        if (newsAdapter != null)newsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("地区资讯");

        // newsList is created here, so every callback and listener that touches it relies on
        // initViews having run first.
        newsList = new ArrayList<>();
        newsAdapter = new NewsListAdapter(R.layout.list_item_news, newsList);
        rclListview.setLayoutManager(new LinearLayoutManager(this));
        rclListview.setAdapter(newsAdapter);
    }

    @Override
    protected void initData() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // with items present, request by the first item's id; otherwise reload from page 1
                if (newsList != null && newsList.size() > 0) {
                    ((NewsPresenter) presenter).loadNewerNews(newsList.get(0).getId());
                } else {
                    pageIndex = 1;
                    ((NewsPresenter) presenter).loadNews();
                }
            }
        });

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is saved to the local cache before the detail page opens. The
                // page URL is CommonUtils.baseUrl with the item id appended.
                CacheDbHelper.saveNews(newsList.get(position));
                String url = CommonUtils.baseUrl + newsList.get(position).getId();
                WebViewActivity.start(NewsListActivity.this, url, "资讯详情");
            }
        });

        // Uses the id of the last item, so it assumes at least one item is loaded. The listener is
        // registered against rclListview.
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((NewsPresenter) presenter).loadOlderNews(newsList.get(newsList.size() - 1).getId());
            }
        }, rclListview);
    }

    @Override
    protected void initListeners() {
        // Shows the pull indicator for the first load. onNewsLoaded or showError turns it off.
        refreshLayout.setRefreshing(true);
        ((NewsPresenter) presenter).loadNews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_news_listview;
    }

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }
}
