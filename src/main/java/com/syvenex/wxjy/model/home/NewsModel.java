/*
 * Sends the three news-list requests through the shared API service and hands each response to the
 * caller's HttpSubscriber. The methods differ only in which endpoint they call: each passes the
 * params map through unchanged and composes the request with RxTransformers.applyLifecycle built
 * from the given LifecycleProvider.
 */
package com.syvenex.wxjy.model.home;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.NewsListBean;
import com.alnorex.android.httplibrary.bean.custom.NewsListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.List;

public class NewsModel extends BaseModel {

    public interface NewsCallback extends BaseView {
        void onNewsLoaded(List<NewsListBean> beans);

        void onNewsMoreLoaded(List<NewsListBean> beans);
    }

    /**
     * Nothing is returned, so results reach the caller only through subscriber; unlike
     * QuestionBankModel, the map is sent without ParamsHelper.convert.
     */
    public void fetchNews(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<NewsListResp> subscriber) {
        getApiService().getNews(params).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchNewsRefresh(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<NewsListResp> subscriber) {
        getApiService().getNewsRefresh(params).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchNewsMore(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<NewsListResp> subscriber) {
        getApiService().getNewsMore(params).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }
}
