package com.syvenex.sbase.mvp;

/**
 * 描述：MVP 中 View 的基础接口
 */
public interface BaseView {

    void showError(String message);

    void showToast(String message);

    void showMessage(String message);
}
