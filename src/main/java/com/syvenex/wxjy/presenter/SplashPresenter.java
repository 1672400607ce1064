/*
 * Drives the splash screen's three jobs: checking for an app update, refreshing the stored token
 * and counting down the remaining seconds. Each job reports to a SplashModel.SplashView. The
 * update and token callbacks are written so that every shown outcome reaches a finishing call:
 * onUpdateChecked or onUpdateFinished, and onTokenChecked. Because of this the view can wait on
 * both before it moves on. The countdown is an Rx interval whose subscription is added to the
 * presenter's disposables and passed through the lifecycle transformer.
 */
package com.syvenex.wxjy.presenter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.SplashModel;
import com.syvenex.wxjy.model.me.UserModel;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.CheckUpdateBean;
import com.alnorex.android.httplibrary.bean.custom.TokenBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter<SplashModel.SplashView> {
    private SplashModel splashModel;
    private UserModel userModel;

    @Override
    protected void init() {
        splashModel = new SplashModel();
        userModel = new UserModel();
    }

    /**
     * Sends the given version and origin, the latter under the key flag, together with a fixed id
     * of "1".
     */
    public void checkUpdate(String version, String origin) {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", version);
        params.put("id", "1");
        params.put("flag", origin);

        splashModel.checkUpdate2(params, getLifecycle(), new HttpSubscriber<CheckUpdateBean>(EApp.getContext(), false) {
            @Override
            public void onSuccess(CheckUpdateBean bean) {
                super.onSuccess(bean);
                // A null body counts as "no update", so the view gets onUpdateFinished here
                // exactly as it does on failure.
                if (bean != null) {
                    getView().onUpdateChecked(bean);
                } else {
                    getView().onUpdateFinished();
                }
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().onUpdateFinished();
            }
        });
    }

    public void refreshToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());

        userModel.refreshToken2(params, getLifecycle(), new HttpSubscriber<TokenBean>(EApp.getContext(), false) {
            @Override
            public void onSuccess(TokenBean bean) {
                super.onSuccess(bean);
                // A null body leaves the stored token unchanged, but the view is still told that
                // the check is done.
                if (bean != null) {
                    UserSession.saveToken(bean.getToken());
                }
                getView().onTokenChecked();
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().onTokenChecked();
            }

            // super.onTokenExpired is not called here, so the base class's handling of an expired
            // token is skipped and the splash screen just carries on.
            @Override
            public void onTokenExpired() {
                getView().onTokenChecked();
            }
        });
    }

    /**
     * interval(0, 1, SECONDS) emits 0, 1, 2 and so on, the first value at once; take(seconds)
     * stops after that many values. With seconds = 3 the view gets (3, false), (2, false) and then
     * (1, true), the last flag being true when second equals 2. If seconds is 0 or less, no tick
     * is ever sent.
     */
    public void startCountdown(final int seconds) {
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .compose(RxTransformers.applyLifecycle(getLifecycle()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long second) throws Exception {
                        // seconds - second is computed as a long, and the countdown therefore
                        // reaches 1 rather than 0 on its final tick.
                        getView().onCountdownTick(seconds - second, seconds - 1 == second);
                    }
                }));
    }
}
