/*
 * Runs password recovery for a user who is not signed in, reporting to a
 * UserModel.UserStateCallback view. It requests a code with an encrypted payload, runs a
 * one-second countdown, checks the code and sets a new password. No request here sends the session
 * token; each sends only the origin from UserSession. A successful reset does not store the
 * returned user, so the session stays as it was, and the view is only told onComplete.
 */
package com.syvenex.wxjy.presenter.me;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.StringEncoder;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.util.AesCipher;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.bean.custom.InfoStrBean;
import com.alnorex.android.httplibrary.bean.custom.SignCodeResult;
import com.alnorex.android.httplibrary.bean.custom.UserInfoBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public class FindPwdPresenter extends BasePresenter<UserModel.UserStateCallback> {

    private UserModel model;

    @Override
    protected void init() {
        model = new UserModel();
    }

    /**
     * 获取验证码
     */
    public void sendCode(String mobile, String deviceId) {
        // Mobile, device id and origin are joined with '#'. For example, "m", "d" and "o" give
        // "m#d#o". A '#' inside any part would be indistinguishable from a separator.
        String text = mobile + "#" + deviceId + "#" + UserSession.getOrigin();
        // The joined text goes through AesCipher.encryptToHex with the literal key and IV
        // arguments. StringEncoder.encode then wraps the resulting hex text as the request body,
        // so the mobile travels only inside that payload.
        String encrypt = AesCipher.encryptToHex("example key 1234", text, "example iv 12345");
        RequestBody param = StringEncoder.encode(encrypt);
        model.sendFindPwdCode(param,
                getLifecycle(),
                new HttpSubscriber<SignCodeResult>(EApp.getContext(), true) {
                    @Override
                    public void onSuccess(SignCodeResult newInfoBean) {
                        super.onSuccess(newInfoBean);
                        getView().onCodeSent();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        getView().showError(message);
                    }
                });
    }

    /**
     * 开始倒计时
     */
    public void startCountdown(final int seconds) {
        // One tick per second, with the first tick immediate, for exactly seconds ticks. Tick l
        // reports seconds - l remaining and sets the finished flag only on the last tick, l =
        // seconds - 1. For example, seconds = 3 gives (3, false), (2, false), (1, true).
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .compose(RxTransformers.applyLifecycle(getLifecycle()))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw Consumer receives Object, and interval emits Long values, so the
                        // cast holds.
                        onTick((Long) o);
                    }

                    public void onTick(Long l) throws Exception {
                        getView().onCountdownTick(seconds - l, seconds - 1 == l);
                    }
                }));
    }

    /**
     * 验证验证码
     */
    public void verifyCode(String mobile, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", mobile);
        params.put("code", code);
        params.put("origin", UserSession.getOrigin());
        // Unlike the change-password flow, verification here carries no token, only account, code
        // and origin.
        model.verifyFindPwdCode(params,
                getLifecycle(),
                new HttpSubscriber<InfoStrBean>(EApp.getContext(), true) {
                    @Override
                    public void onSuccess(InfoStrBean newInfoBean) {
                        super.onSuccess(newInfoBean);
                        getView().onAccepted();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        getView().showError(message);
                    }
                });
    }

    /**
     * 重置密码
     */
    public void resetPassword(String account, String code, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("origin", UserSession.getOrigin());
        params.put("code", code);
        model.findPwd2(params,
                getLifecycle(),
                new HttpSubscriber<InfoBean<UserInfoBean>>(EApp.getContext(), true) {
                    @Override
                    public void onSuccess(InfoBean<UserInfoBean> newInfoBean) {
                        super.onSuccess(newInfoBean);
                        // The UserInfoBean in the response is not read. Only completion is
                        // signalled.
                        getView().onComplete();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        getView().showError(message);
                    }
                });
    }
}
