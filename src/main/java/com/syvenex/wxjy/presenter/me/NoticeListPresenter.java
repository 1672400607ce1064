/*
 * Loads the notice list for a NoticeModel.NoticeListCallback view. loadNotices fetches the first
 * batch; loadMoreNotices fetches a further batch after a given id. The first-batch load also has
 * side effects outside this class: it may overwrite the static CommonUtils.imageUrl and cache the
 * newest notice through CacheDbHelper before the view sees the list. Both methods send is_read "0"
 * and log the view out on token expiry. They differ in failure handling, because only
 * loadMoreNotices turns 40016 into an empty list.
 */
package com.syvenex.wxjy.presenter.me;

import android.text.TextUtils;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.me.NoticeModel;
import com.syvenex.wxjy.util.CacheDbHelper;
import com.syvenex.wxjy.util.CommonUtils;
import com.alnorex.android.httplibrary.bean.custom.NoticeListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class NoticeListPresenter extends BasePresenter<NoticeModel.NoticeListCallback> {

    private NoticeModel model;

    @Override
    protected void init() {
        model = new NoticeModel();
    }

    /**
     * 获取系统公告列表
     */
    public void loadNotices(int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        params.put("is_read", "0");
        params.put("limit", "" + limit);
        model.loadNoticeList(params, getLifecycle(), new HttpSubscriber<NoticeListResp>(EApp.getContext(), false) {
            @Override
            public void onSuccess(NoticeListResp newInfoBean) {
                super.onSuccess(newInfoBean);
                if (newInfoBean != null) {
                    // CommonUtils.imageUrl is shared static state. Each first-batch load with a
                    // non-empty detail_url replaces it, for example "d" becomes "d?token=". A null
                    // or empty detail_url leaves the previous value in place.
                    if (!TextUtils.isEmpty(newInfoBean.getDetail_url())) {
                        CommonUtils.imageUrl = newInfoBean.getDetail_url() + "?token=";
                    }
                    // Only element 0 of a non-empty list is cached. An empty or null list caches
                    // nothing and keeps whatever CacheDbHelper already held.
                    if (newInfoBean.getList() != null && newInfoBean.getList().size() > 0) {
                        CacheDbHelper.saveNotice(newInfoBean.getList().get(0));
                    }
                    // The side effects above run before the view is notified, so the view can rely
                    // on them when it handles the list.
                    getView().onNoticeList(newInfoBean.getList());
                } else {
                    getView().onNoticeList(null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // Every failure code, including 40016, is shown as an error on the first load.
                getView().showError(message);
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                getView().onLoggedOut();
            }
        });
    }

    /**
     * 获取更多系统公告列表
     */
    public void loadMoreNotices(int limit, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        params.put("is_read", "0");
        params.put("limit", "" + limit);
        // The id is put even when it is null or empty, since HashMap accepts a null value. Only
        // MinePresenter filters it.
        params.put("id", id);
        model.loadNoticeListMore(params, getLifecycle(), new HttpSubscriber<NoticeListResp>(EApp.getContext(), false) {
            @Override
            public void onSuccess(NoticeListResp newInfoBean) {
                super.onSuccess(newInfoBean);
                if (newInfoBean != null) {
                    getView().onNoticeList(newInfoBean.getList());
                } else {
                    getView().onNoticeList(null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // Code 40016 on a further batch reaches the view as a null list, the same as a
                // null response, with no error shown.
                if (code == 40016) {
                    getView().onNoticeList(null);
                } else {
                    getView().showError(message);
                }
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                getView().onLoggedOut();
            }
        });
    }
}
