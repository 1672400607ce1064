/*
 * Fetches the user's purchased courses for the CourseModel.PurchasedCourseCallback view. It
 * follows the same request, unwrapping and 40016 handling as LearMainPresenter. It also posts
 * CountHolder(2) on the default EventBus when the token expires. Both a CourseModel and a VodModel
 * are created in init, and only the CourseModel is used for the request.
 */
package com.syvenex.wxjy.presenter.learn;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.learn.CourseModel;
import com.syvenex.wxjy.model.sel.VodModel;
import com.syvenex.wxjy.model2.CountHolder;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.PurchasedCourseBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class PurchasedCourseListPrenter extends BasePresenter<CourseModel.PurchasedCourseCallback> {
    private CourseModel courseModel;
    private VodModel vodModel;

    @Override
    protected void init() {
        courseModel = new CourseModel();
        vodModel = new VodModel();
    }

    public void loadPurchasedCourses() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        courseModel.loadPurchasedCourses(map, getLifecycle(), new HttpSubscriber<ListBean<PurchasedCourseBean>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(ListBean<PurchasedCourseBean> bean) {
                super.onSuccess(bean);
                // A null body becomes a null list, the same value the 40016 branch delivers.
                getView().onPurchasedCourses(bean != null ? bean.getList() : null);
            }

            @Override
            public void onFailure(int code, String message) {
                // This onFailure does not call super.onFailure, so only the branching below runs
                // on failure.
                if (code == 40016) {
                    getView().onPurchasedCourses(null);
                } else {
                    getView().showError(message);
                }
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                // Uses the same event value as LearMainPresenter, so listeners cannot tell which
                // screen posted it.
                EventBus.getDefault().post(new CountHolder(2));
            }
        });
    }
}
