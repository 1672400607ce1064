/*
 * Loads one recorded lesson's detail by id through VodModel.fetchVodInfo and shows it on the
 * VodModel.VodCallback view. The request carries the session token and origin. Successes go to
 * showVodInfo unchecked, and failures go to showError. On token expiry the view's loading
 * indicator is hidden after the base handling runs.
 */
package com.syvenex.wxjy.presenter.learn;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.sel.VodModel;
import com.alnorex.android.httplibrary.bean.custom.VodBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class VodPresenter extends BasePresenter<VodModel.VodCallback> {
    private VodModel vodModel;

    @Override
    protected void init() {
        vodModel = new VodModel();
    }

    public void loadVodDetail(String vodId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("id", vodId);
        vodModel.fetchVodInfo(map, getLifecycle(), new HttpSubscriber<VodBean>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(VodBean bean) {
                super.onSuccess(bean);
                // The bean goes to the view as received; a null body arrives as null.
                getView().showVodInfo(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                // The loading indicator is hidden here because token expiry is handled apart from
                // onFailure, so no showError call is made on this path.
                getView().hideLoading();
            }
        });
    }
}
