/*
 * Sends user feedback through the shared api() service and declares the callback for the feedback
 * screen.
 */
package com.syvenex.wxjy.model.me;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

public class FeedBackModel extends BaseModel {

	/**
	 * 反馈接口模块
	 *
	 * @param map
	 * @param feedBackCallback
	 */
	public void submitFeedBack(HashMap<String, String> map,
							   LifecycleProvider lifecycleProvider,
							   final HttpSubscriber<InfoBean<String>> feedBackCallback) {
		// The map goes to feedBackAdd as is, without RequestEncoder.encode, and the subscriber
		// receives an InfoBean<String>.
		api().feedBackAdd(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(feedBackCallback);
	}

	/**
	 * 业务接口模块
	 */
	public interface FeedBackCallback extends BaseView {

		/**
		 * Takes no arguments, so nothing from the response is handed on to the view through this
		 * method.
		 */
		void onFeedBackSubmitted();
	}
}
