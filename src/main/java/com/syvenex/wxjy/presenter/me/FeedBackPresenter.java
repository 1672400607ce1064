/*
 * Sends one feedback entry with the contact, text, app version and device description. The view
 * learns of success only when the server returns the string "true" as info.
 */
package com.syvenex.wxjy.presenter.me;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.me.FeedBackModel;
import com.syvenex.wxjy.util.DeviceInfo;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class FeedBackPresenter extends BasePresenter<FeedBackModel.FeedBackCallback> {

    private FeedBackModel model;

    @Override
    protected void init() {
        model = new FeedBackModel();
    }

    /**
     * 提交反馈
     */
    public void submitFeedBack(String contact, String content, String version) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        params.put("phone", contact);
        params.put("content", content);
        params.put("platform", "Android");
        String brand = DeviceInfo.getBrand();
        String deviceModel = DeviceInfo.getModel();
        // Brand and model are joined with no separator. For example, brand "Acme" and model "X1"
        // give "AcmeX1".
        params.put("platform_info", brand + deviceModel);
        params.put("version", version);
        model.submitFeedBack(params, getLifecycle(), new HttpSubscriber<InfoBean<String>>(EApp.getContext(), false) {
            @Override
            public void onSuccess(InfoBean<String> newInfoBean) {
                super.onSuccess(newInfoBean);
                // Success needs info to equal "true" exactly. A null bean, a null info or any
                // other string, such as "TRUE", shows the fixed failure message instead.
                if (newInfoBean != null && newInfoBean.getInfo() != null && newInfoBean.getInfo().equals("true")) {
                    getView().onFeedBackSubmitted();
                } else {
                    getView().showError("反馈失败，请稍后再试");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // The server message is appended straight after the fixed prefix with no space or
                // punctuation.
                getView().showError("反馈失败" + message);
            }
        });
    }
}
