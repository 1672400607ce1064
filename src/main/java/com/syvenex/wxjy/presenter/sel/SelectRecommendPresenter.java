/*
 * Runs the filtered product SKU search used by the course list screen, this time for
 * recommendation results shown in a SelectModel.SkuSearchCallback view. loadRecommendations builds
 * the request map from the non-empty filters plus the exam type and sends it through
 * SelectModel.searchProductSkus. Failure code 40016 becomes showSkus(null), and any other failure
 * becomes showError.
 */
package com.syvenex.wxjy.presenter.sel;

import android.text.TextUtils;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.AdModel;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.List;

public class SelectRecommendPresenter extends BasePresenter<SelectModel.SkuSearchCallback> {


    private SelectModel selectModel;
    private AdModel adModel;
    @Override
    protected void initModel() {
        selectModel = new SelectModel();
        adModel = new AdModel();
    }

    /**
     * 获取推荐搜索结果
     */
    public void loadRecommendations(String title, String educational_level, String teaching_type, String discipline_id, String course_id,
                                    String level, String recommend, String res_name) {
        // Each filter is added only when it is non-empty, so passing null or an empty string
        // leaves it out of the request. For instance, recommend "1" on its own produces only the
        // keys recommend and exam_type.
        HashMap params = new HashMap();
        if (!TextUtils.isEmpty(title)) params.put("title", title);
        if (!TextUtils.isEmpty(educational_level)) params.put("educational_level", educational_level);
        if (!TextUtils.isEmpty(teaching_type)) params.put("teaching_type", teaching_type);
        if (!TextUtils.isEmpty(discipline_id)) params.put("discipline_id", discipline_id);
        if (!TextUtils.isEmpty(course_id)) params.put("course_id", course_id);
        if (!TextUtils.isEmpty(level)) params.put("level", level);
        if (!TextUtils.isEmpty(recommend)) params.put("recommend", recommend);
        if (!TextUtils.isEmpty(res_name))  params.put("res_name", res_name);
        // exam_type is always sent, even when no filter was given.
        params.put("exam_type", SettingsStore.getExamType()+"");

        selectModel.searchProductSkus(params, bindToLifecycle(), new HttpSubscriber<List<ProductSkuBean>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(List<ProductSkuBean> listBeans) {
                super.onSuccess(listBeans);
                // The list goes to the view unchecked, so a success with a null body reaches
                // showSkus as null.
                getView().showSkus(listBeans);
            }
            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                // Code 40016 gives the view the same null list as an empty success instead of an
                // error message.
                if (i==40016) {
                    getView().showSkus(null);
                } else {
                    getView().showError(s);
                }
            }
        });
    }
}
