/*
 * Signs the current user out by sending the session token and origin to UserModel.signOut and
 * reporting the outcome to the view.
 */
package com.syvenex.wxjy.presenter.me;

import android.text.TextUtils;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.me.UserModel;
import com.alnorex.android.httplibrary.bean.custom.InfoStrBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class SettPresenter extends BasePresenter<UserModel.SignCodeCallback> {

    private UserModel model;

    @Override
    protected void createModel() {
        model = new UserModel();
    }

    public void logout() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());

        model.signOut(map, getLifecycleProvider(), new HttpSubscriber<InfoStrBean>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(InfoStrBean bean) {
                super.onSuccess(bean);
                // Success requires the returned info to be exactly the string "true". Any other
                // non-empty info is shown as the error text itself. A null bean or empty info
                // falls back to a fixed message.
                if (null != bean && !TextUtils.isEmpty(bean.getInfo())) {
                    if (bean.getInfo().equals("true"))
                        getView().onSuccess();
                    else
                        getView().showError(bean.getInfo());
                } else {
                    getView().showError("注销失败，请联系客服");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }
}
