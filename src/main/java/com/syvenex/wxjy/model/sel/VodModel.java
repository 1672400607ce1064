/*
 * Wraps the backend's video requests: the free video list, the combined free-trial list, a video's
 * catalog and a single video's details. Each method converts the parameter map with
 * RequestUtils.toBody and passes it to the matching getApi() call. It then composes
 * RxTransformers.applyLifecycle over the result and subscribes the caller's HttpSubscriber. The
 * model keeps no state, and all results or errors reach the caller only through that subscriber.
 */
package com.syvenex.wxjy.model.sel;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.sbase.util.RequestUtils;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.ShitingResp;
import com.alnorex.android.httplibrary.bean.custom.VodBean;
import com.alnorex.android.httplibrary.bean.custom.VodInfoRespBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

/**
 * Every method follows one fixed order: build the body, call the API, compose the lifecycle
 * transformer, then subscribe; subscribing any earlier would bypass the transformer.
 */
public class VodModel extends BaseModel {
    public void fetchFreeVods(HashMap<String, String> params, LifecycleProvider lifeCycle, HttpSubscriber<ListBean<VodBean>> subscriber) {
        getApi().vodFree(RequestUtils.toBody(params))
                .compose(RxTransformers.applyLifecycle(lifeCycle))
                .subscribe(subscriber);
    }

    /**
     * The ShitingResp result carries separate video and webcast lists; HomeSelPresenter merges
     * them into a single list itself.
     */
    public void fetchFreeTrials(HashMap<String, String> params, LifecycleProvider lifeCycle, HttpSubscriber<ShitingResp> subscriber) {
        getApi().listFreeAll(RequestUtils.toBody(params))
                .compose(RxTransformers.applyLifecycle(lifeCycle))
                .subscribe(subscriber);
    }

    /**
     * The result comes back as one VodInfoRespBean rather than as a list, so any paging or
     * grouping is left to whoever reads that bean.
     */
    public void fetchCatalog(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<VodInfoRespBean> subscriber) {
        getApi().vodCatalogList(RequestUtils.toBody(params))
                .compose(RxTransformers.applyLifecycle(lifecycle))
                .subscribe(subscriber);
    }

    public void fetchVodInfo(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<VodBean> subscriber) {
        getApi().vodInfo(RequestUtils.toBody(params))
                .compose(RxTransformers.applyLifecycle(lifecycle))
                .subscribe(subscriber);
    }

    /**
     * Views that show a single video implement this interface.
     */
    public interface VodCallback extends BaseView {
        void hideLoading();

        void showVodInfo(VodBean vodBean);
    }

}
