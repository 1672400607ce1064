/*
 * Fetches one page of the user's learning history and hands its list to a
 * CourseModel.LearnHistoryCallback view. Error code 40016 is delivered as a null list rather than
 * as an error, and token expiry logs the view out.
 */
package com.syvenex.wxjy.presenter.me;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.learn.CourseModel;
import com.alnorex.android.httplibrary.bean.custom.LearnHistoryBean;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class LearnHistoryPresenter extends BasePresenter<CourseModel.LearnHistoryCallback> {

    private CourseModel model;

    @Override
    protected void init() {
        model = new CourseModel();
    }

    public void loadHistory(int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        // Page and limit go out as decimal strings. For example, page 2 and limit 20 give "2" and
        // "20".
        params.put("page", page + "");
        params.put("limit", limit + "");
        model.loadLearnHistory(params, getLifecycle(), new HttpSubscriber<ListBean<LearnHistoryBean>>(EApp.getContext(), true) {
            @Override
            public void onSuccess(ListBean<LearnHistoryBean> bean) {
                super.onSuccess(bean);
                if (bean != null) {
                    // The list is passed on as returned, so the view may receive null here as well
                    // as on the 40016 path.
                    getView().onLearnHistory(bean.getList());
                } else {
                    getView().showError("没有获取到观看记录");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // Code 40016 reaches the view the same way as an empty result, with no error
                // message shown.
                if (code == 40016) {
                    getView().onLearnHistory(null);
                } else {
                    getView().showError(message);
                }
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                getView().onLoggedOut();
            }
        });
    }
}
