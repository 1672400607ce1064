/*
 * Creates and keeps a NoticeModel in init, and exposes no request methods of its own.
 */
package com.syvenex.wxjy.presenter.me;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.model.me.NoticeModel;

public class NoticeDetailPresenter extends BasePresenter<NoticeModel.NoticeCallback> {

    private NoticeModel model;

    @Override
    protected void init() {
        model = new NoticeModel();
    }
}
