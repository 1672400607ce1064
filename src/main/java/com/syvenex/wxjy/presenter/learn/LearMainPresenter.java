/*
 * Fetches the signed-in user's purchased courses for the main learn screen and reports them to the
 * LearnModel.LearnPurchasedCallback view. The request carries the session token and origin. A
 * successful body is unwrapped to its list, and failure code 40016 is delivered as a null list
 * rather than as an error. When the token has expired, the presenter posts a CountHolder(2) event
 * on the default EventBus for any subscriber registered there.
 */
package com.syvenex.wxjy.presenter.learn;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.learn.CourseModel;
import com.syvenex.wxjy.model.learn.LearnModel;
import com.syvenex.wxjy.model2.CountHolder;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.PurchasedCourseBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class LearMainPresenter extends BasePresenter<LearnModel.LearnPurchasedCallback> {
    private LearnModel learnModel;
    private CourseModel courseModel;

    @Override
    protected void init() {
        learnModel = new LearnModel();
        courseModel = new CourseModel();
    }

    public void loadPurchasedCourses() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        // Unlike most subscribers in these presenters, this one is built with false as its second
        // argument.
        courseModel.loadPurchasedCourses(map, getLifecycle(), new HttpSubscriber<ListBean<PurchasedCourseBean>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(ListBean<PurchasedCourseBean> bean) {
                super.onSuccess(bean);
                // A null body is delivered as a null list through the same method that carries
                // real results.
                getView().onPurchasedCourses(bean != null ? bean.getList() : null);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // Code 40016 is sent to onPurchasedCourses(null), as a null body is; every other
                // failure code shows the server message.
                if (code == 40016) {
                    getView().onPurchasedCourses(null);
                } else {
                    getView().showError(message);
                }
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                // Posted after the base handling runs, so listeners see the event only once the
                // superclass has dealt with the expiry.
                EventBus.getDefault().post(new CountHolder(2));
            }
        });
    }
}
