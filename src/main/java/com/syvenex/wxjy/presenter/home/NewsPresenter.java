/*
 * Loads a news list for a NewsModel.NewsCallback view through NewsModel, in three ways: the first
 * page, items newer than the first id and items older than the last id. Each request sends
 * exam_type from SettingsStore. The first page and the older items both go to onNewsLoaded, and
 * the newer items go to onNewsMoreLoaded. loadNews also writes the static CommonUtils.baseUrl, a
 * value shared with other code in the app.
 */
package com.syvenex.wxjy.presenter.home;

import android.text.TextUtils;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.home.NewsModel;
import com.syvenex.wxjy.util.CommonUtils;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.NewsListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class NewsPresenter extends BasePresenter<NewsModel.NewsCallback> {
    private NewsModel newsModel;

    @Override
    protected void init() {
        newsModel = new NewsModel();
    }

    public void loadNews() {
        HashMap params = new HashMap();
        params.put("exam_type", SettingsStore.getExamType() + "");
        newsModel.fetchNews(params, getLifecycle(), new HttpSubscriber<NewsListResp>(EApp.getContext(), true) {
            @Override
            public void onSuccess(NewsListResp bean) {
                super.onSuccess(bean);
                // A null body produces no call to the view at all, neither with data nor with an
                // error.
                if (bean != null) {
                    getView().onNewsLoaded(bean.getList());
                    // baseUrl is replaced only when the response carries a non-empty detail_url;
                    // otherwise the earlier value stays. For a detail_url of ".../detail" the
                    // stored value becomes ".../detail?id=", which ends ready for an id to follow.
                    if (!TextUtils.isEmpty(bean.getDetail_url())) {
                        CommonUtils.baseUrl = bean.getDetail_url() + "?id=";
                    }
                }
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().showError(err_message);
            }
        });
    }

    /**
     * firstId is sent under the key id, and this request goes through fetchNewsRefresh.
     */
    public void loadNewerNews(String firstId) {
        HashMap params = new HashMap();
        params.put("id", firstId);
        params.put("exam_type", SettingsStore.getExamType() + "");
        newsModel.fetchNewsRefresh(params, getLifecycle(), new HttpSubscriber<NewsListResp>(EApp.getContext(), true) {
            @Override
            public void onSuccess(NewsListResp bean) {
                super.onSuccess(bean);
                if (bean != null) {
                    // A null body and a failure both end in onNewsMoreLoaded(null), so every shown
                    // outcome reaches this one method and none reaches showError.
                    getView().onNewsMoreLoaded(bean.getList());
                } else {
                    getView().onNewsMoreLoaded(null);
                }
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().onNewsMoreLoaded(null);
            }
        });
    }

    /**
     * lastId is sent under the key id through fetchNewsMore, and the results go to onNewsLoaded,
     * the same method used for the first page.
     */
    public void loadOlderNews(String lastId) {
        HashMap params = new HashMap();
        params.put("id", lastId);
        params.put("exam_type", SettingsStore.getExamType() + "");
        newsModel.fetchNewsMore(params, getLifecycle(), new HttpSubscriber<NewsListResp>(EApp.getContext(), true) {
            @Override
            public void onSuccess(NewsListResp bean) {
                super.onSuccess(bean);
                // As in loadNews, a null body is dropped without any call to the view.
                if (bean != null) {
                    getView().onNewsLoaded(bean.getList());
                }
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().showError(err_message);
            }
        });
    }
}
