/*
 * Gives Model subclasses the shared ApiService and one way to run a request Observable. execute
 * composes the lifecycle transformer from RxTransformers onto the Observable, then subscribes the
 * caller's observer. All three getters return the ApiClient singleton's service, and subscribe
 * only forwards to execute.
 */
package com.syvenex.sbase.mvp;

import com.alnorex.android.httplibrary.ApiService;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.network.ApiClient;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 描述：MVP 中 Model 的基类
 */
public class BaseModel {

    protected ApiService api() {
        return ApiClient.getInstance().getApiService();
    }

    protected ApiService getApi() {
        return api();
    }

    protected ApiService getApiService() {
        return api();
    }

    /**
     * 在 io 线程执行，主线程回调，并随 Activity 或 Fragment 销毁而结束
     */
    public <T> void execute(Observable<T> observable, LifecycleProvider lifecycle, Observer<T> observer) {
        // compose has to come before subscribe; otherwise the observer would receive the
        // untransformed stream.
        observable.compose(RxTransformers.<T>applyLifecycle(lifecycle)).subscribe(observer);
    }

    public <T> void subscribe(Observable<T> observable, LifecycleProvider lifecycle, Observer<T> observer) {
        execute(observable, lifecycle, observer);
    }
}
