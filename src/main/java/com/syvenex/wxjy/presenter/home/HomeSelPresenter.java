/*
 * Loads the free content shown on the home selection view through VodModel. loadFreeVods sends the
 * free video list to onVodsLoaded. loadFreeTrials merges the response's video list and webcast
 * list into one list of ShitingBean entries for onShitingLoaded. Both methods send limit and the
 * current exam_type from SettingsStore, and both report failures through showError.
 */
package com.syvenex.wxjy.presenter.home;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.syvenex.wxjy.model.sel.VodModel;
import com.syvenex.wxjy.ui.view.VodShitingView;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.ShitingResp;
import com.alnorex.android.httplibrary.bean.custom.VodBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeSelPresenter extends BasePresenter<VodShitingView> {
    private SelectModel selectModel;
    private VodModel vodModel;

    @Override
    protected void init() {
        selectModel = new SelectModel();
        vodModel = new VodModel();
    }

    public void loadFreeVods(int limit) {
        HashMap params = new HashMap();
        params.put("limit", limit+"");
        params.put("exam_type", SettingsStore.getExamType()+"");
        vodModel.fetchFreeVods(params, getLifecycle(), new HttpSubscriber<ListBean<VodBean>>(EApp.getContext(), false) {

            @Override
            public void onSuccess(ListBean<VodBean> bean) {
                super.onSuccess(bean);
                // Both the wrapper and its list must be non-null; if either is null, the fixed
                // message is shown in place of onVodsLoaded.
                if (bean != null && bean.getList() != null) {
                    getView().onVodsLoaded(bean.getList());
                } else {
                    getView().showError("没有获取到免费试听的数据");
                }
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().showError(err_message);
            }

        });
    }

    public void loadFreeTrials(int limit) {
        HashMap params = new HashMap();
        params.put("limit", limit+"");
        params.put("exam_type", SettingsStore.getExamType()+"");
        vodModel.fetchFreeTrials(params, getLifecycle(), new HttpSubscriber<ShitingResp>(EApp.getContext(), false) {

            @Override
            public void onSuccess(ShitingResp bean) {
                super.onSuccess(bean);
                if (bean != null) {
                    // Videos are added first and webcasts after them, so the order of the list
                    // follows from this code. For 2 videos and 1 webcast the view gets 3 items,
                    // and only the last one has type 1.
                    List<ShitingResp.ShitingBean> shitingBeans = new ArrayList<>();
                    //把视频添加进试听
                    if (bean.getVod_list()!=null && bean.getVod_list().size()>0){
                        shitingBeans.addAll(bean.getVod_list());
                    }
                    //把直播添加到试听
                    if (bean.getWebcast_list()!=null && bean.getWebcast_list().size()>0){
                        for (int i = 0; i <bean.getWebcast_list().size() ; i++) {
                            // Every webcast entry is given type 1 before it is added, which tells
                            // webcasts apart from video entries in the merged list. This changes
                            // the beans of the response itself.
                            bean.getWebcast_list().get(i).setType(1);
                        }
                        shitingBeans.addAll(bean.getWebcast_list());
                    }
                    // If both source lists are null or empty, an empty list is delivered instead
                    // of null.
                    getView().onShitingLoaded(shitingBeans);
                } else {
                    // A null body sends both a null list and the fixed message, so the view must
                    // accept null in onShitingLoaded.
                    getView().onShitingLoaded(null);
                    getView().showError("没有免费试听的课程");
                }
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().showError(err_message);
            }
        });
    }

}
