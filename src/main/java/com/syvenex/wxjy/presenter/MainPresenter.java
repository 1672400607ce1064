/*
 * Creates a UserModel in init and exposes no request methods of its own, with any plain BaseView
 * as its view.
 */
package com.syvenex.wxjy.presenter;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.wxjy.model.me.UserModel;

public class MainPresenter extends BasePresenter<BaseView> {
    private UserModel userModel;

    @Override
    protected void init() {
        userModel = new UserModel();
    }
}
