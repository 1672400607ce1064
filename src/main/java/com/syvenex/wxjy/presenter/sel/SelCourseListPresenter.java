/*
 * Runs a filtered product SKU search and hands the result list to a SelectModel.SkuListCallback
 * view. searchCourses turns each non-empty filter argument into a request parameter and always
 * adds the exam type from SettingsStore. It sends the map through SelectModel.searchProductSkus,
 * and the view then gets either showSkus or showError.
 */
package com.syvenex.wxjy.presenter.sel;

import android.text.TextUtils;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.List;

public class SelCourseListPresenter extends BasePresenter<SelectModel.SkuListCallback> {


    private SelectModel selectModel;

    @Override
    protected void initModel() {
        selectModel = new SelectModel();
    }


    public void searchCourses(String title, String educational_level, String teaching_type, String discipline_id, String course_id,
    String level, String recommend, String res_nam) {

        // Only filters that are neither null nor empty are sent, so an empty string means no
        // filter. For example, title "math" with every other argument null gives just the keys
        // title and exam_type.
        HashMap params = new HashMap();
        if (!TextUtils.isEmpty(title)) params.put("title", title);
        if (!TextUtils.isEmpty(educational_level)) params.put("educational_level", educational_level);
        if (!TextUtils.isEmpty(teaching_type)) params.put("teaching_type", teaching_type);
        if (!TextUtils.isEmpty(discipline_id)) params.put("discipline_id", discipline_id);
        if (!TextUtils.isEmpty(course_id)) params.put("course_id", course_id);
        if (!TextUtils.isEmpty(level)) params.put("level", level);
        if (!TextUtils.isEmpty(recommend)) params.put("recommend", recommend);
        // The argument res_nam is sent under the key res_name.
        if (!TextUtils.isEmpty(res_nam))  params.put("res_name", res_nam);
        // The exam type is added whatever the filters are, and is turned into text by
        // concatenation.
        params.put("exam_type", SettingsStore.getExamType()+"");

        selectModel.searchProductSkus(params, bindToLifecycle(), new HttpSubscriber<List<ProductSkuBean>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(List<ProductSkuBean> listBeans) {
                super.onSuccess(listBeans);
                getView().showSkus(listBeans);
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                // Failure code 40016 is reported as showSkus(null). That is the same call a
                // success with a null body produces, so the view gets no error message for it.
                if (i == 40016) {
                    getView().showSkus(null);
                } else {
                    getView().showError(s);
                }
            }
        });
    }
}
