/*
 * Activity base that owns a presenter. The presenter is created and attached before
 * super.onCreate, so the hooks BaseActivity.onCreate calls, such as initViews and initData, can
 * already use it. It is detached before super.onDestroy. showError and showMessage from BaseView
 * both go to the toast.
 */
package com.syvenex.sbase.base;

import android.os.Bundle;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.mvp.BaseView;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView {


    protected T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 默认取 providePresenter() 返回的 Presenter
     */
    protected T createPresenter() {
        // The default returns providePresenter's result through an unchecked cast; that is null
        // unless overridden, so presenter may be null and callers must check.
        return (T) providePresenter();
    }

    protected BasePresenter providePresenter() {
        return null;
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
