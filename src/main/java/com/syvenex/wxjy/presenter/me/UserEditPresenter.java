/*
 * Sends profile edits for the current session through UserModel and reports each result to the
 * view's onSuccess or showError. Both methods put the session token and origin into the request
 * map and show the server's message on failure.
 */
package com.syvenex.wxjy.presenter.me;

import android.text.TextUtils;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.UserModel;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.bean.custom.UserInfoBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class UserEditPresenter extends BasePresenter<UserModel.LogoutCallback> {

    /**
     * Assigned only in createModel, which must run before either request method.
     */
    private UserModel model;

    @Override
    protected void createModel() {
        model = new UserModel();
    }

    public void updateName(String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("name", name);

        model.editUserNickName2(map, getLifecycleProvider(), new HttpSubscriber<InfoBean<UserInfoBean>>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(InfoBean<UserInfoBean> bean) {
                super.onSuccess(bean);
                // The body is never inspected, so any success callback counts as success,
                // including one with a null bean.
                getView().onSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

    /**
     * Null or empty arguments are left out of the map rather than sent blank; for example
     * updateProfile("Ann", "", null, "1", "") sends only token, origin, username and gender. A
     * null bean on success shows a string resource instead of calling onSuccess.
     */
    public void updateProfile(String username, String city, String birthday, String gender, String email) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        if (!TextUtils.isEmpty(username))
            map.put("username", username);
        if (!TextUtils.isEmpty(city))
            map.put("city", city);
        if (!TextUtils.isEmpty(birthday))
            map.put("birthday", birthday);
        if (!TextUtils.isEmpty(gender))
            map.put("gender", gender);
        if (!TextUtils.isEmpty(email))
            map.put("email", email);
        model.editUser2(map, getLifecycleProvider(), new HttpSubscriber<InfoBean<UserInfoBean>>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(InfoBean<UserInfoBean> bean) {
                super.onSuccess(bean);
                if (bean != null)
                    getView().onSuccess();
                else
                    getView().showError(EApp.getInstance().getString(R.string.me_str_userinfo_empty));
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }
}
