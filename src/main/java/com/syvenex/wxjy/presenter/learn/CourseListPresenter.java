/*
 * Loads a course list and a product detail for the CourseModel.CourseDetailCallback view.
 * loadCourseList goes through CourseModel keyed by the course id, and loadProductDetail goes
 * through SelectModel keyed by sku_id. Neither request sends the session token or origin.
 * Successful responses are forwarded without a null check, and failures reach the view as
 * showError with the server's message.
 */
package com.syvenex.wxjy.presenter.learn;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.learn.CourseModel;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.alnorex.android.httplibrary.bean.custom.CourseListResp;
import com.alnorex.android.httplibrary.bean.custom.ProductDetailResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class CourseListPresenter extends BasePresenter<CourseModel.CourseDetailCallback> {
    private CourseModel courseModel;
    private SelectModel selectModel;

    @Override
    protected void init() {
        courseModel = new CourseModel();
        selectModel = new SelectModel();
    }

    public void loadCourseList(String courseId) {
        HashMap<String, String> map = new HashMap<>();
        // The course id is sent under the plain key id, not course_id.
        map.put("id", courseId);
        courseModel.loadCourseList(map, getLifecycle(), new HttpSubscriber<CourseListResp>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(CourseListResp resp) {
                super.onSuccess(resp);
                // No null check here, so a null body reaches onCourseList as null.
                getView().onCourseList(resp);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

    public void loadProductDetail(String skuId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sku_id", skuId);
        selectModel.getProductDetail(map, getLifecycle(), new HttpSubscriber<ProductDetailResp>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(ProductDetailResp resp) {
                super.onSuccess(resp);
                // As with the course list, the response is forwarded unchecked.
                getView().onProductDetail(resp);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }
}
