/*
 * Fetches the discipline list for one educational level and shows it in a
 * SelectModel.DisciplineCallback view. loadDisciplines sends the level, a fixed res_name of
 * discipline and the exam type from SettingsStore through SelectModel.searchDisciplines. Both a
 * null body and failure code 40016 end in showDisciplines(null); any other failure ends in
 * showError.
 */
package com.syvenex.wxjy.presenter.sel;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.List;

public class SelectListPresenter extends BasePresenter<SelectModel.DisciplineCallback> {
    private SelectModel selectModel;

    @Override
    protected void initModel() {
        selectModel = new SelectModel();
    }


    /**
     * 获取专业列表
     */
    public void loadDisciplines(String educational_level) {
        HashMap hashMap = new HashMap();
        // Unlike the SKU searches, educational_level is put in the map even when it is null or
        // empty.
        hashMap.put("educational_level", educational_level);
        hashMap.put("res_name", "discipline");
        hashMap.put("exam_type", SettingsStore.getExamType()+"");

        selectModel.searchDisciplines(hashMap, bindToLifecycle(), new HttpSubscriber<List<DisciplineListBean>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(List<DisciplineListBean> disciplineListBeans) {
                super.onSuccess(disciplineListBeans);
                // Either branch passes disciplineListBeans on unchanged, so the view must handle
                // null.
                if (disciplineListBeans != null) {
                    getView().showDisciplines(disciplineListBeans);
                } else {
                    getView().showDisciplines(null);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                // The same null result as an empty success is given here instead of an error
                // message, so the view cannot tell the two apart.
                if (i == 40016) { //没有数据情况
                    getView().showDisciplines(null);
                } else {
                    getView().showError(s);
                }

            }
        });
    }
}
