/*
 * Fetches a list of hot-event ads through AdModel and passes them to an AdModel.AdListView. Error
 * code 40016 is turned into an empty result with a null list. Every other failure is shown as an
 * error message.
 */
package com.syvenex.wxjy.presenter.home;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.AdModel;
import com.alnorex.android.httplibrary.bean.custom.AdInfoBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.List;

public class HomeHotEvetnPresenter extends BasePresenter<AdModel.AdListView> {
    private AdModel adModel;

    @Override
    protected void init() {
        adModel = new AdModel();
    }

    /**
     * The caller supplies the whole parameter map, which is passed to the model without any
     * change.
     */
    public void loadHotEvents(HashMap<String, String> params) {
        adModel.loadAds(params, getLifecycle(), new HttpSubscriber<List<AdInfoBean>>(EApp.getContext(), false) {
            @Override
            public void onSuccess(List<AdInfoBean> bean) {
                super.onSuccess(bean);
                // The list is passed on as returned and can be null, so the view must be able to
                // handle a null list.
                getView().onAdsLoaded(bean);
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                // The code handles 40016 differently from every other failure: it reaches the view
                // as onAdsLoaded(null) and no error message is shown.
                if (err_code == 40016) {
                    getView().onAdsLoaded(null);
                } else {
                    getView().showError(err_message);
                }
            }
        });
    }
}
