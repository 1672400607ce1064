/*
 * Fetches notice lists through three endpoints of the shared api() service and declares the
 * callbacks for notice screens. All three loaders pass the parameter map to the api unencoded,
 * compose the call with the lifecycle transformer built from the given LifecycleProvider, and
 * subscribe the caller's HttpSubscriber, which receives a NoticeListResp in each case.
 */
package com.syvenex.wxjy.model.me;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.NoticeListBean;
import com.alnorex.android.httplibrary.bean.custom.NoticeListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.List;

/**
 * 业务接口模块
 */
public class NoticeModel extends BaseModel {

    /**
     * 获取通知列表
     */
    public void loadNoticeList(HashMap<String, String> map,
							   LifecycleProvider lifecycleProvider,
							   final HttpSubscriber<NoticeListResp> callback) {

		api().noticeList(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);

    }

    /**
     * 获取通知列表（less）
     */
	public void loadNoticeListLess(HashMap<String, String> map,
								   LifecycleProvider lifecycleProvider,
								   final HttpSubscriber<NoticeListResp> callback) {

		// Same shape and result type as loadNoticeList; only the endpoint differs, so one
		// subscriber class can handle all three loaders.
		api().noticeListLess(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);

    }

    /**
     * 获取更多通知
     */
	public void loadNoticeListMore(HashMap<String, String> map,
								   LifecycleProvider lifecycleProvider,
								   final HttpSubscriber<NoticeListResp> callback) {

		api().noticeListMore(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);

    }


    public interface NoticeListCallback extends BaseView {
        /**
         * 无消息
         */
        void onLoggedOut();

        /**
         * 当前用户下的通知消息
         *
         * @param notices
         */
        void onNoticeList(List<NoticeListBean> notices);

    }

    /**
     * Declares no methods of its own, so implementing it requires only BaseView's members.
     */
    public interface NoticeCallback extends BaseView {

    }

}
