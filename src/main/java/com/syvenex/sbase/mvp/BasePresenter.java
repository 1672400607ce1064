/*
 * Holds a presenter's attached view and a CompositeDisposable. attachView stores the view,
 * detachView drops it and disposes what addDisposable collected, and the lifecycle getters cast
 * the view to LifecycleProvider so requests can be bound to it.
 */
package com.syvenex.sbase.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 描述：MVP 中 Presenter 的基类
 */
public abstract class BasePresenter<V extends BaseView> {

    private V view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
        // These hooks run from the superclass constructor, before any view is attached and before
        // a subclass's own field initializers.
        init();
        initModel();
        createModel();
    }

    /**
     * 创建 Model，子类按需实现其一
     */
    protected void init() {
    }

    protected void initModel() {
    }

    protected void createModel() {
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    /**
     * View 所在的 Activity 或 Fragment，用于绑定请求的生命周期
     */
    public LifecycleProvider getLifecycle() {
        // Returns null when no view is attached, and throws ClassCastException if the view does
        // not implement LifecycleProvider.
        return (LifecycleProvider) view;
    }

    public LifecycleProvider getLifecycleProvider() {
        return getLifecycle();
    }

    public LifecycleProvider bindToLifecycle() {
        return getLifecycle();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
