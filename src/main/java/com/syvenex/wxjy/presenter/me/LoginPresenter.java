/*
 * Signs a user in by password or by verification code, and can request that code and run a
 * countdown for the resend timer. Both sign-in paths end the same way on success: they store the
 * returned info and token in UserSession, post a CountHolder(0) on the default EventBus, then call
 * onAccepted on the UserModel.UserToggleCallback view. Neither sign-in sends a session token, only
 * the origin. No separate code-check step exists here, because loginByCode sends the code directly
 * with the mobile.
 */
package com.syvenex.wxjy.presenter.me;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.StringEncoder;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model2.CountHolder;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.util.AesCipher;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.LoginResult;
import com.alnorex.android.httplibrary.bean.custom.SignCodeResult;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<UserModel.UserToggleCallback> {

    private UserModel model;

    @Override
    protected void init() {
        model = new UserModel();
    }

    /**
     * 密码登录
     *
     * @param name 手机号
     * @param password 密码
     */
    public void loginByPassword(final String name, final String password) {
        HashMap<String, String> params = new HashMap<>();
        // The sign-in requests put the account under "name", whereas the other flows in this
        // package use "account".
        params.put("name", name);
        params.put("password", password);
        params.put("origin", UserSession.getOrigin());
        model.signInByPassword(params, getLifecycle(), new HttpSubscriber<LoginResult>(EApp.getContext(), true) {
            @Override
            public void onSuccess(LoginResult newInfoBean) {
                super.onSuccess(newInfoBean);
                // The order matters. The session is saved first, so EventBus subscribers reacting
                // to CountHolder and the view's onAccepted both see the new token.
                UserSession.saveUser("", newInfoBean.getInfo(), newInfoBean.getToken());
                EventBus.getDefault().post(new CountHolder(0));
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
     * 获取验证码
     *
     * @param mobile 手机号
     * @param deviceId 设备号
     */
    public void sendEncryptedCode(String mobile, String deviceId) {
        // The payload is "mobile#deviceId#origin". For example, "m", "d" and "o" give "m#d#o".
        String text = mobile + "#" + deviceId + "#" + UserSession.getOrigin();
        // The text is passed through AesCipher.encryptToHex with the literal key and IV arguments.
        // StringEncoder.encode wraps the hex result as the raw request body.
        String encrypt = AesCipher.encryptToHex("example key 1234", text, "example iv 12345");
        RequestBody param = StringEncoder.encode(encrypt);
        model.sendSignInCode(param, getLifecycle(), new HttpSubscriber<SignCodeResult>(EApp.getContext(), true) {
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
        // Ticks start immediately and stop after seconds emissions. Tick l reports seconds - l
        // remaining and is marked final when l == seconds - 1. For example, seconds = 60 ends with
        // (1, true). seconds = 0 emits nothing.
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .compose(RxTransformers.applyLifecycle(getLifecycle()))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onTick((Long) o);
                    }

                    public void onTick(Long l) throws Exception {
                        getView().onCountdownTick(seconds - l, seconds - 1 == l);
                    }
                }));
    }

    /**
     * 验证码登录
     *
     * @param mobile 手机号
     * @param code 验证码
     */
    public void loginByCode(final String mobile, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", mobile);
        params.put("code", code);
        params.put("origin", UserSession.getOrigin());
        // The code is submitted together with the mobile as the sign-in itself, with no prior
        // verification call in this presenter.
        model.signInByCode2(params, getLifecycle(), new HttpSubscriber<LoginResult>(EApp.getContext(), true) {
            @Override
            public void onSuccess(LoginResult newInfoBean) {
                super.onSuccess(newInfoBean);
                // Same sequence as password sign-in: store the session, post CountHolder(0), then
                // notify the view.
                UserSession.saveUser("", newInfoBean.getInfo(), newInfoBean.getToken());
                EventBus.getDefault().post(new CountHolder(0));
                getView().onAccepted();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }
}
