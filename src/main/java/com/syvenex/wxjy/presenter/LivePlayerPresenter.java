/*
 * Loads live-session details for a player view and passes the outcome to a
 * LiveModel.LiveInfoCallback view. loadLive looks up the session by catalog id and loadLiveById by
 * goods id, through two different LiveModel requests. Both requests send the session's token and
 * origin and use identical callbacks. As a result the view receives onLiveInfo2, showError or
 * onLoggedOut and cannot tell which request produced the result.
 */
package com.syvenex.wxjy.presenter;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.learn.LearnModel;
import com.syvenex.wxjy.model.learn.LiveModel;
import com.alnorex.android.httplibrary.bean.custom.LiveInfoBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class LivePlayerPresenter extends BasePresenter<LiveModel.LiveInfoCallback> {
    private LiveModel liveModel;
    private LearnModel learnModel;

    /**
     * Both load methods dereference liveModel, so this method has to run before either of them is
     * called.
     */
    @Override
    protected void init() {
        liveModel = new LiveModel();
        learnModel = new LearnModel();
    }

    /**
     * The catalog id is sent under the key catalog_id, together with the current token and origin
     * from UserSession.
     */
    public void loadLive(String catalogId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        params.put("catalog_id", catalogId);
        liveModel.loadLiveInfo(params, getLifecycle(), new HttpSubscriber<LiveInfoBean>(EApp.getContext(), true) {
            @Override
            public void onSuccess(LiveInfoBean bean) {
                // super.onSuccess runs first so the base subscriber's own handling happens before
                // the view is updated.
                super.onSuccess(bean);
                getView().onLiveInfo2(bean);
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                // Only the message text reaches the view; err_code is passed to the base class and
                // is not used any further here.
                getView().showError(err_message);
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                // A token that has expired is reported to the view as a logout rather than as an
                // error message.
                getView().onLoggedOut();
            }
        });
    }

    /**
     * Unlike loadLive, this method sends the id under the key id and calls loadLiveBackInfo, but
     * its results reach the same view methods.
     */
    public void loadLiveById(String goodsId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        params.put("id", goodsId);
        liveModel.loadLiveBackInfo(params, getLifecycle(), new HttpSubscriber<LiveInfoBean>(EApp.getContext(), true) {
            @Override
            public void onSuccess(LiveInfoBean bean) {
                super.onSuccess(bean);
                getView().onLiveInfo2(bean);
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().showError(err_message);
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                getView().onLoggedOut();
            }
        });
    }
}
