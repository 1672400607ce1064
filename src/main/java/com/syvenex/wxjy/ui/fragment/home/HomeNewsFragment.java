/*
 * Shows the home-screen news list in a vertical RecyclerView. The news is fetched through a
 * NewsPresenter and comes back through the NewsCallback methods. Each time the fragment becomes
 * visible it either requests newer items using the current first entry's id or, when the list is
 * empty, starts a fresh first-page load. An EventBus event with code 32 forces the same fresh
 * load. The adapter is built over the fragment's newsList, so every callback changes that list and
 * then notifies the adapter.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.model.home.NewsModel;
import com.syvenex.wxjy.presenter.home.NewsPresenter;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.ui.activity.home.NewsListActivity;
import com.syvenex.wxjy.ui.adapter.home.NewsListAdapter;
import com.syvenex.wxjy.util.CacheDbHelper;
import com.syvenex.wxjy.util.CommonUtils;
import com.alnorex.android.httplibrary.bean.custom.NewsListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewsFragment extends BaseFragment implements NewsModel.NewsCallback {

    @BindView(R.id.rlv_home_news)
    RecyclerView rlvnews;

    private NewsListAdapter newsAdapter;
    private List<NewsListBean> newsList;
    /**
     * Paging flag: 1 means the next non-empty onNewsLoaded result replaces the list; onNewsLoaded
     * then raises it to 2 so later results are appended.
     */
    private int pageNum = 1;

    @Override
    protected NewsPresenter createPresenter() {
        NewsPresenter newsPresenter = new NewsPresenter();
        return newsPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    public static HomeNewsFragment newInstance() {
        HomeNewsFragment homeNewsFragment = new HomeNewsFragment();
        return homeNewsFragment;
    }

    @OnClick(R.id.tv_home_news_more)
    void moreNews() {
        startActivity(NewsListActivity.class, null);
    }

    @Override
    protected void initViews() {
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);


        newsList = new ArrayList<>();
        newsAdapter = new NewsListAdapter(R.layout.list_item_news, newsList);
        rlvnews.setNestedScrollingEnabled(false);

        rlvnews.setLayoutManager(new LinearLayoutManager(getActivity()));

        rlvnews.setAdapter(newsAdapter);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A non-empty list sends the id of its first entry to loadNewerNews instead of reloading
        // everything.
        if (newsList!=null&&newsList.size()>0){
            ((NewsPresenter) presenter).loadNewerNews(newsList.get(0).getId());
        }else {
            // Reset so the coming onNewsLoaded result replaces the list rather than appending to
            // it.
            pageNum = 1;
            ((NewsPresenter) presenter).loadNews();
        }

    }

    @Override
    protected void initData() {
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped item is cached before the page opens; the URL is CommonUtils.baseUrl
                // with the item id appended directly, with no separator added here.
                CacheDbHelper.saveNews(newsList.get(position));

                String url = CommonUtils.baseUrl + newsList.get(position).getId();
                WebViewActivity.start(getActivity(), url, "资讯详情");
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // The spinner shown here is dismissed by whichever of onNewsLoaded, onNewsMoreLoaded or
        // showError runs next.
        showLoading();

    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    public void onNewsLoaded(List<NewsListBean> data) {
        dismissLoading();
        // Null or empty data leaves the list, pageNum and the adapter untouched. Example: with
        // pageNum 1 and 10 items, the list is cleared, filled with those 10, and pageNum becomes
        // 2; a later call with 5 items appends them, giving 15.
        if (data != null && data.size() > 0) {
            if (pageNum == 1) {
                newsList.clear();
                pageNum++;
            }
            newsList.addAll(data);
            newsAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onNewsMoreLoaded(List<NewsListBean> data) {
        dismissLoading();
        if (data != null && data.size() > 0) {
            // Inserting at index 0 puts these items above the existing ones; the adapter is
            // notified even when nothing was added.
            newsList.addAll(0, data);
        }
        if (newsAdapter!=null)
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        dismissLoading();
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(EApp.getInstance(), error, Toast.LENGTH_SHORT).show();
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult valueCodeResult) {
        // Only code 32 triggers a reload; other codes posted on the bus are ignored.
        if (valueCodeResult.getCode()==32){
            pageNum=1;
            ((NewsPresenter) presenter).loadNews();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
