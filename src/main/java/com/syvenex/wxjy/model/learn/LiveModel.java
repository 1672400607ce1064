/*
 * Wraps the live-broadcast endpoints of the shared api() service and declares the callbacks that
 * live screens implement. Each loader encodes its parameter map with RequestEncoder.encode,
 * composes the call with the transformer built from the given LifecycleProvider, and subscribes
 * the caller's HttpSubscriber, so results arrive only through that subscriber. No state is held
 * between calls.
 */
package com.syvenex.wxjy.model.learn;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.sbase.util.RequestEncoder;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.CourseInfoResp;
import com.alnorex.android.httplibrary.bean.custom.CourseWareInfoBean;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.LiveCatalogListBean;
import com.alnorex.android.httplibrary.bean.custom.LiveCatalogListRespBean;
import com.alnorex.android.httplibrary.bean.custom.LiveInfoBean;
import com.alnorex.android.httplibrary.bean.custom.LiveListBean;
import com.alnorex.android.httplibrary.bean.custom.LiveNoticeBean;
import com.alnorex.android.httplibrary.bean.custom.VodBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.List;

/**
 * 直播相关
 */
public class LiveModel extends BaseModel {

	/**
	 * 直播公告列表
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadLiveNotice(HashMap<String, String> map,
							   LifecycleProvider lifecycleProvider,
							   final HttpSubscriber<ListBean<LiveNoticeBean>> callback) {
		// The subscriber gets a ListBean wrapper, while LiveNoticeCallback.onLiveNotices takes the
		// plain list, so the list must be taken out of the wrapper before it is passed on.
		api().liveNotice(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 获取直播列表信息
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadLiveCatalogList(HashMap<String, String> map,
									LifecycleProvider lifecycleProvider,
									final HttpSubscriber<LiveCatalogListRespBean> callback) {
		// Delivers a LiveCatalogListRespBean response, whereas LiveCatalogCallback.onLiveCatalogs
		// receives a List<LiveCatalogListBean>, so a conversion sits between them.
		api().liveCataLogList(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 获取免费直播
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadLiveFree(HashMap<String, String> map,
							 LifecycleProvider lifecycleProvider,
							 final HttpSubscriber<ListBean<LiveListBean>> callback) {
		api().liveFree(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 获取直播信息
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadLiveInfo(HashMap<String, String> map,
							 LifecycleProvider lifecycleProvider,
							 final HttpSubscriber<LiveInfoBean> callback) {
		// loadLiveInfo and loadLiveBackInfo differ only in the api method they call; parameters,
		// encoding, lifecycle handling and result type are identical.
		api().liveInfo(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 直播详情接口
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadLiveBackInfo(HashMap<String, String> map,
								 LifecycleProvider lifecycleProvider,
								 final HttpSubscriber<LiveInfoBean> callback) {
		// Because the result type matches loadLiveInfo, one HttpSubscriber implementation can
		// serve either call.
		api().liveBackInfo(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 直播公告回调
	 */
	public interface LiveNoticeCallback extends BaseView {

		void onLiveNotices(List<LiveNoticeBean> liveNotices);
	}

	/**
	 * 获取直播详情信息
	 */
	public interface LiveInfoCallback extends BaseView {

		/**
		 * Receives a single LiveInfoBean, the type both loadLiveInfo and loadLiveBackInfo deliver.
		 * Implementers must also handle onLoggedOut.
		 */
		void onLiveInfo2(LiveInfoBean liveInfo);

		void onLoggedOut();
	}


	/**
	 * 获取直播目录列表的回调
	 */
	public interface LiveCatalogCallback extends BaseView {

		/**
		 * Collects results of several kinds in one interface, so an implementer must provide all
		 * six methods even if a screen uses only a few; onCourseInfo takes the CourseInfoResp that
		 * CourseModel.loadCourseInfo produces.
		 */
		void onCourseWares(List<CourseWareInfoBean> courseWareInfo);

		void onCourseInfo(CourseInfoResp courseWareInfo);

		void onLiveCatalogs(List<LiveCatalogListBean> liveCatalogList);

		/**
		 * Unlike the list methods, this and onVodAt carry a single item together with an int
		 * position.
		 */
		void onLiveInfoAt(int position, LiveInfoBean liveInfo);

		void onVodAt(int position, VodBean vod);

		void onVods(List<VodBean> vods);

	}
}
