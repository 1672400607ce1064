/*
 * Loads the advertisement list: loadAds passes params unchanged to the adList call, ties the
 * request to lifeCycle through RxTransformers.applyLifecycle, and hands results to the caller's
 * subscriber. AdListView is the contract a screen implements to receive the loaded list.
 */
package com.syvenex.wxjy.model;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.AdInfoBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.List;

/**
 * 广告
 */
public class AdModel extends BaseModel {

    public void loadAds(HashMap<String, String> params, LifecycleProvider lifeCycle, HttpSubscriber<List<AdInfoBean>> subscriber) {
        getApi().adList(params)
                .compose(RxTransformers.<List<AdInfoBean>>applyLifecycle(lifeCycle))
                .subscribe(subscriber);
    }

    public interface AdListView extends BaseView {
        void onAdsLoaded(List<AdInfoBean> adInfoBeans);
    }
}
