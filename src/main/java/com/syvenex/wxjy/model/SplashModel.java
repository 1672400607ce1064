/*
 * Checks for an app update from the splash screen. checkUpdate2 encodes the params with
 * RequestEncoder, sends them to checkUpdate bound to the caller's lifecycle, and delivers the
 * CheckUpdateBean to the subscriber. SplashView is the contract the splash screen implements for
 * that result and its other startup events.
 */
package com.syvenex.wxjy.model;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.sbase.util.RequestEncoder;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.CheckUpdateBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

/**
 * 启动页：版本检查
 */
public class SplashModel extends BaseModel {

    public interface SplashView extends BaseView {
        void onUpdateChecked(CheckUpdateBean update);

        void onUpdateFinished();

        void onTokenChecked();

        void onCountdownTick(long secondsLeft, boolean finished);

        void onError(String errorMsg);
    }

    public void checkUpdate2(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<CheckUpdateBean> subscriber) {
        // Unlike AdModel.loadAds, the params here are encoded before sending rather than passed as
        // a raw map.
        api().checkUpdate(RequestEncoder.encode(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }
}
