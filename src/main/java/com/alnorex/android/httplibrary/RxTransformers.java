/*
 * Provides one reusable transformer that runs a stream's work on the IO scheduler, delivers
 * results on the Android main thread, and ends the stream when the given Activity or Fragment is
 * destroyed. applyLifecycle builds that transformer and gets the lifecycle binding from
 * destroyEvent.
 */
package com.alnorex.android.httplibrary;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class RxTransformers {

    /**
     * 根据当前Activity或Fragment的生命周期，管理网络请求的生命周期
     *
     * @param lifecycleProvider LifecycleProvider
     * @param <T>               Object
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<T, T> applyLifecycle(final LifecycleProvider lifecycleProvider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> tObservable) {
                // destroyEvent runs when compose applies this transformer, so an unsupported
                // provider throws at the compose call, before any subscription.
                return tObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxTransformers.<T>destroyEvent(lifecycleProvider));
            }
        };
    }

    /**
     * Only the support RxAppCompatActivity and RxFragment are accepted. Any other
     * LifecycleProvider, or null, fails both instanceof checks and reaches the exception.
     */
    private static <T> LifecycleTransformer<T> destroyEvent(LifecycleProvider lifecycleProvider) {
        if (lifecycleProvider instanceof RxAppCompatActivity) {
            return ((RxAppCompatActivity) lifecycleProvider).bindUntilEvent(ActivityEvent.DESTROY);
        } else if (lifecycleProvider instanceof RxFragment) {
            return ((RxFragment) lifecycleProvider).bindUntilEvent(FragmentEvent.DESTROY);
        }
        throw new IllegalArgumentException("class must extents RxAppCompatActivity or RxFragment");
    }
}
