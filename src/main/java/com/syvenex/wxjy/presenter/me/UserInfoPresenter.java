/*
 * Loads and edits the logged-in user's profile through UserModel. Each method sends the session
 * token and origin plus its own fields and reports to the UserInfoCallback view. loadUserInfo also
 * writes the fetched info back into UserSession, the only local state change here. updateProfile
 * and updateAvatar both end in onProfileUpdated, so the view reacts to either edit the same way.
 */
package com.syvenex.wxjy.presenter.me;

import android.text.TextUtils;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.util.FileUtils;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.bean.custom.UserInfoBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<UserModel.UserInfoCallback> {

    private UserModel model;

    @Override
    protected void createModel() {
        model = new UserModel();
    }

    public void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        model.loadUserInfoByToken(map, getLifecycleProvider(), new HttpSubscriber<InfoBean<UserInfoBean>>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(InfoBean<UserInfoBean> infoBean) {
                super.onSuccess(infoBean);
                if (null != infoBean) {
                    // The view receives the info before it is saved to UserSession, so code run
                    // synchronously from onUserInfo that reads the session still sees the earlier
                    // stored values.
                    getView().onUserInfo(infoBean.getInfo());
                    UserSession.saveUserInfo(infoBean.getInfo());
                } else {
                    getView().showError(EApp.getInstance().getString(R.string.me_str_userinfo_empty));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

    /**
     * Filters fields like UserEditPresenter.updateProfile but has no email. Null or empty values
     * are omitted, so updateProfile(null, "x", null, null) sends only token, origin and city.
     */
    public void updateProfile(String username, String city, String birthday, String gender) {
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

        model.editUser2(map, getLifecycleProvider(), new HttpSubscriber<InfoBean<UserInfoBean>>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(InfoBean<UserInfoBean> bean) {
                super.onSuccess(bean);
                // A null bean on success is reported as a fixed error message instead of
                // onProfileUpdated.
                if (bean != null)
                    getView().onProfileUpdated();
                else
                    getView().showError("用户信息修改异常");
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

    public void updateAvatar(String avatarPath) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        // The image file is read and Base64-encoded synchronously on the calling thread before the
        // request starts. ServiceMessagePresenter.uploadImage, by contrast, moves its encoding
        // onto an io thread.
        map.put("avatar", FileUtils.imageFileToBase64(avatarPath));

        model.editUserAvatar2(map, getLifecycleProvider(), new HttpSubscriber<InfoBean<UserInfoBean>>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(InfoBean<UserInfoBean> bean) {
                super.onSuccess(bean);
                if (bean != null)
                    getView().onProfileUpdated();
                else
                    getView().showError("头像修改异常");
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }
}
