/*
 * Handles customer-service chat through the shared api() service: loading, paging and polling
 * message lists, sending a message and uploading an image. Each method composes its call with the
 * lifecycle transformer from the given LifecycleProvider and subscribes the caller's
 * HttpSubscriber, returning nothing itself. Only loadNewServiceMessages runs its map through
 * RequestEncoder.encode; the other four pass the map as is.
 */
package com.syvenex.wxjy.model.me;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.sbase.util.RequestEncoder;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.ServiceMessageBean;
import com.alnorex.android.httplibrary.bean.custom.UploadPicBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.List;

public class ServiceMessageModel extends BaseModel {

	/**
	 * 加载客服消息
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadServiceMessages(HashMap<String, String> map,
									LifecycleProvider lifecycleProvider,
									final HttpSubscriber<ListBean<ServiceMessageBean>> callback) {
		// The three list loaders all deliver ListBean<ServiceMessageBean>, while the list methods
		// of ServiceMessageCallback take plain lists, so the wrapper must be opened before the
		// view is called.
		api().serviceMessageList(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 发送客服消息
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void sendServiceMessage(HashMap<String, String> map,
								   LifecycleProvider lifecycleProvider,
								   final HttpSubscriber<ServiceMessageBean> callback) {
		// Delivers a single ServiceMessageBean, the type onServiceMessageSent takes directly.
		api().serviceMessageSend(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 上传图片消息
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void uploadPic2(HashMap<String, String> map,
						   LifecycleProvider lifecycleProvider,
						   final HttpSubscriber<UploadPicBean> callback) {
		// Delivers an UploadPicBean, while ServiceMessageCallback.onImageUploaded takes a String,
		// so a conversion sits between them.
		api().uploadPic(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 加载更多客服消息
	 *
	 * @param map
	 * @param lifecycleProvider
	 * @param callback
	 */
	public void loadMoreServiceMessages(HashMap<String, String> map,
										LifecycleProvider lifecycleProvider,
										final HttpSubscriber<ListBean<ServiceMessageBean>> callback) {

		// Same result type as loadServiceMessages; only the endpoint differs.
		api().serviceMessageListMore(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 获取新的客服消息
	 */
	public void loadNewServiceMessages(HashMap<String, String> map,
									   LifecycleProvider lifecycleProvider,
									   final HttpSubscriber<ListBean<ServiceMessageBean>> callback) {
		api().serviceMessageNew(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(callback);
	}

	/**
	 * 业务回调接口
	 */
	public interface ServiceMessageCallback extends BaseView {

		void onServiceMessages(List<ServiceMessageBean> serviceMessages);

		void onServiceMessageSent(ServiceMessageBean serviceMessageBean);

		void onImageUploaded(String url);

		void onMoreServiceMessages(List<ServiceMessageBean> serviceMessageBeans);

		void onLoggedOut();
	}

}
