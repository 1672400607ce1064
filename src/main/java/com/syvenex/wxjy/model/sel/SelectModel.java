/*
 * Wraps the backend's product-SKU search, discipline search, product-detail and course-list
 * requests, and declares the view callbacks that presenters report their results to. Each request
 * method takes a parameter map, a lifecycle provider and a typed HttpSubscriber. It converts the
 * map with RequestUtils.toBody, hands it to the matching getApi() call, composes
 * RxTransformers.applyLifecycle over the result and subscribes the caller's subscriber. The model
 * keeps no state between calls, so any number of requests can run at once. All results and errors
 * reach the caller only through that subscriber.
 */
package com.syvenex.wxjy.model.sel;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.sbase.util.RequestUtils;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.CourseInfoResp;
import com.alnorex.android.httplibrary.bean.custom.CourseListResp;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.alnorex.android.httplibrary.bean.custom.LiveCatalogListBean;
import com.alnorex.android.httplibrary.bean.custom.ProductDetailResp;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;
import com.alnorex.android.httplibrary.bean.custom.VodBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.List;

/**
 * The class holds no fields of its own, so one instance can be shared by several presenters and
 * used repeatedly.
 */
public class SelectModel extends BaseModel {
    /**
     * Sends the search terms as the request body and delivers the matching SKU list to the
     * subscriber; HomeSearchPresenter calls this with title and exam_type.
     */
    public void searchProductSkus(HashMap<String, String> params, LifecycleProvider lifecycleEvent, HttpSubscriber<List<ProductSkuBean>> attentionSubscriber) {
        // The compose step must come before subscribe so that the lifecycle transformer wraps the
        // stream the subscriber actually receives.
        getApi().productSkuSearch(RequestUtils.toBody(params))
                .compose(RxTransformers.applyLifecycle(lifecycleEvent))
                .subscribe(attentionSubscriber);
    }

    /**
     * HomeLivePresenter and HomeVodPresenter both call this with teaching_type, res_name set to
     * "discipline" and exam_type.
     */
    public void searchDisciplines(HashMap<String, String> params, LifecycleProvider lifecycleEvent, HttpSubscriber<List<DisciplineListBean>> attentionSubscriber) {
        getApi().disciplineListSearch(RequestUtils.toBody(params))
                .compose(RxTransformers.applyLifecycle(lifecycleEvent))
                .subscribe(attentionSubscriber);
    }

    public void getProductDetail(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ProductDetailResp> httpSubscriber) {
        getApi().productDetail(RequestUtils.toBody(params))
                .compose(RxTransformers.applyLifecycle(lifecycle))
                .subscribe(httpSubscriber);
    }

    public void getCourseList(HashMap<String, String> params, LifecycleProvider lifecycleEvent, HttpSubscriber<CourseListResp> attentionSubscriber) {
        getApi().courseList(RequestUtils.toBody(params))
                .compose(RxTransformers.applyLifecycle(lifecycleEvent))
                .subscribe(attentionSubscriber);
    }

    /**
     * SkuSearchCallback and SkuListCallback declare the same single method, but they are separate
     * types, so a view that implements one does not satisfy the other.
     */
    public interface SkuSearchCallback extends BaseView {
        void showSkus(List<ProductSkuBean> skus);
    }

    public interface DisciplineCallback extends BaseView {
        void showDisciplines(List<DisciplineListBean> disciplines);
    }

    /**
     * All four methods take their data exactly as the responses deliver it, without any conversion
     * in between.
     */
    public interface CourseCallback extends BaseView {
        void showCourseInfo(CourseInfoResp courseInfo);

        void showCourseList(CourseListResp courseList);

        void showLiveCatalogs(List<LiveCatalogListBean> lives);

        void showVodList(List<VodBean> vods);
    }

    public interface SkuListCallback extends BaseView {
        void showSkus(List<ProductSkuBean> skus);
    }
}
