/*
 * Wraps the course endpoints of the shared api() service, one method per request, and declares the
 * view callbacks that course screens implement. Every loader follows the same three steps: it runs
 * the parameter map through RequestEncoder.encode, composes the resulting stream with the
 * transformer RxTransformers builds from the caller's LifecycleProvider, and subscribes the
 * caller's HttpSubscriber. The class keeps no state and its methods return nothing, so results and
 * errors reach the caller only through that subscriber.
 */
package com.syvenex.wxjy.model.learn;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.sbase.util.RequestEncoder;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.CourseInfoResp;
import com.alnorex.android.httplibrary.bean.custom.CourseListResp;
import com.alnorex.android.httplibrary.bean.custom.CourseWareInfoResp;
import com.alnorex.android.httplibrary.bean.custom.LearnHistoryBean;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.ProductDetailResp;
import com.alnorex.android.httplibrary.bean.custom.PurchasedCourseBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.List;

/**
 * 课程相关的业务
 */
public class CourseModel extends BaseModel {

	/**
	 * 我购买的课程列表
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadPurchasedCourses(HashMap<String, String> map,
									 LifecycleProvider lifecycleProvider,
									 final HttpSubscriber<ListBean<PurchasedCourseBean>> callback) {
		// The subscriber's type is the ListBean<PurchasedCourseBean> wrapper, while
		// PurchasedCourseCallback below takes a plain List, so code connecting the two has to
		// unwrap the list first.
		api().purchasedCourse(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}


	/**
	 * 获取课程列表
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadCourseList(HashMap<String, String> map,
							   LifecycleProvider lifecycleProvider,
							   final HttpSubscriber<CourseListResp> callback) {
		api().courseList(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 获取课程详情
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadCourseInfo(HashMap<String, String> map,
							   LifecycleProvider lifecycleProvider,
							   final HttpSubscriber<CourseInfoResp> callback) {
		// Delivers a CourseInfoResp, the same type LiveModel.LiveCatalogCallback.onCourseInfo
		// accepts, so this result can feed that callback directly.
		api().courseInfo(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}


	/**
	 * 获取视频播放记录
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadLearnHistory(HashMap<String, String> map,
								 LifecycleProvider lifecycleProvider,
								 final HttpSubscriber<ListBean<LearnHistoryBean>> callback) {
		// Delivers a ListBean wrapper, whereas LearnHistoryCallback.onLearnHistory expects the
		// bare list inside it.
		api().learnHistory(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 获取课程课件内容
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadCourseWareList(HashMap<String, String> map,
								   LifecycleProvider lifecycleProvider,
								   final HttpSubscriber<CourseWareInfoResp> callback) {
		api().courseWareList(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 我的课程列表接口
	 */
	public interface PurchasedCourseCallback extends BaseView {

		void onPurchasedCourses(List<PurchasedCourseBean> purchasedCourses);
	}

	/**
	 * 视频播放记录
	 */
	public interface LearnHistoryCallback extends BaseView {

		void onLearnHistory(List<LearnHistoryBean> learnHistory);

		void onLoggedOut();
	}

	/**
	 * 获取课程章节列表信息
	 */
	public interface CourseDetailCallback extends BaseView {

		/**
		 * Takes the whole CourseListResp, the same type loadCourseList hands its subscriber, so no
		 * unwrapping is needed between them.
		 */
		void onCourseList(CourseListResp courseList);

		void onProductDetail(ProductDetailResp product);
	}

}
