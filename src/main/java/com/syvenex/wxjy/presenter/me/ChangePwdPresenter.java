/*
 * Runs the password-change flow for a signed-in user and reports each outcome to a
 * UserModel.UserSettingsCallback view. It can request a verification code, run a one-second
 * countdown, check a code, and submit a new password. Every request reads the session token and
 * origin from UserSession at call time and ties the call to getLifecycle(). The methods share only
 * the UserModel built in init. Nothing here enforces an order between sendCode, verifyCode and
 * changePassword, because each builds its parameters from its own arguments.
 */
package com.syvenex.wxjy.presenter.me;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.me.UserModel;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.ChangePwdResult;
import com.alnorex.android.httplibrary.bean.custom.InfoStrBean;
import com.alnorex.android.httplibrary.bean.custom.SignCodeResult;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ChangePwdPresenter extends BasePresenter<UserModel.UserSettingsCallback> {

    /**
     * Assigned only in init, and every request method dereferences it, so init has to run before
     * any of them.
     */
    private UserModel model;

    @Override
    protected void init() {
        model = new UserModel();
    }

    /**
     * 发送验证码
     */
    public void sendCode(String mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", mobile);
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        // Of this presenter's three requests, only this one also handles token expiry. It tells
        // the view onLoggedOut after the superclass has handled the event.
        model.sendEditPwdCode(params, getLifecycle(), new HttpSubscriber<SignCodeResult>(EApp.getContext(), true) {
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

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                getView().onLoggedOut();
            }
        });
    }

    /**
     * 开始倒计时
     */
    public void startCountdown(final int seconds) {
        // interval(0, 1, SECONDS) emits 0, 1, 2 and so on, with the first value at once, and
        // take(seconds) stops after that many ticks. With seconds = 60 the view first gets (60,
        // false) and last gets (1, true). With seconds = 0 nothing is emitted, so the finished
        // flag never arrives.
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .compose(RxTransformers.applyLifecycle(getLifecycle()))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The Consumer is raw, so the value arrives as Object. interval always
                        // emits Long, so this cast holds.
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
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        model.verifyEditPwdCode(params, getLifecycle(), new HttpSubscriber<InfoStrBean>(EApp.getContext(), true) {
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
     * 修改密码
     */
    public void changePassword(final String mobile, final String pwd, String code) {
        // The code goes out again together with the new password, whether or not verifyCode ran or
        // succeeded earlier.
        HashMap<String, String> params = new HashMap<>();
        params.put("account", mobile);
        params.put("password", pwd);
        params.put("origin", UserSession.getOrigin());
        params.put("code", code);
        params.put("token", UserSession.getToken());
        model.editPwd2(params, getLifecycle(), new HttpSubscriber<ChangePwdResult>(EApp.getContext(), true) {
            @Override
            public void onSuccess(ChangePwdResult newInfoBean) {
                super.onSuccess(newInfoBean);
                // The returned info and token are stored before onComplete, so the view already
                // sees the replaced session when it is notified.
                UserSession.saveUser("", newInfoBean.getInfo(), newInfoBean.getToken());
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
