/*
 * Drives a customer-service chat screen. Each public method builds a string map of the session
 * token and origin plus call-specific fields, then passes it to ServiceMessageModel with the
 * presenter's lifecycle provider. The HttpSubscriber callbacks are turned into calls on the
 * ServiceMessageCallback view. Images take two steps: uploadImage encodes a file to Base64 off the
 * main thread, then hands the string to uploadCover, whose returned cover goes to the view.
 * startPolling runs on a timer independently of these requests and announces new messages through
 * EventBus rather than through getView().
 */
package com.syvenex.wxjy.presenter.me;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.me.ServiceMessageModel;
import com.syvenex.wxjy.model2.MessageListResult;
import com.syvenex.wxjy.util.FileUtils;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.ServiceMessageBean;
import com.alnorex.android.httplibrary.bean.custom.UploadPicBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ServiceMessagePresenter extends BasePresenter<ServiceMessageModel.ServiceMessageCallback> {

    /**
     * Assigned only in createModel, and every request method dereferences it, so all of them rely
     * on createModel having run first.
     */
    private ServiceMessageModel model;

    @Override
    protected void createModel() {
        model = new ServiceMessageModel();
    }

    /**
     * Fetches the first batch of messages, sending count as its decimal string, so 20 becomes
     * "20". A null response body is reported as a fixed error rather than passed on as an empty
     * list. An expired token sends the view to onLoggedOut.
     */
    public void loadServiceMessages(int count) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("count", count + "");

        model.loadServiceMessages(map, getLifecycleProvider(), new HttpSubscriber<ListBean<ServiceMessageBean>>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(ListBean<ServiceMessageBean> bean) {
                // In every handler in this file the superclass callback runs first, so its shared
                // handling happens before the view is touched.
                super.onSuccess(bean);
                if (bean != null)
                    getView().onServiceMessages(bean.getList());
                else
                    getView().showError("没有获取到客服消息");
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                getView().onLoggedOut();
            }
        });
    }

    /**
     * Loads another batch relative to the message with the given id, sending the same token,
     * origin and count as loadServiceMessages plus a fixed rid. There is no onTokenExpired
     * override here, so an expired token gets only HttpSubscriber's own handling and the view
     * receives no onLoggedOut call.
     */
    public void loadMoreMessages(int count, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("count", count + "");
        map.put("rid", "100");
        map.put("id", id);

        model.loadMoreServiceMessages(map, getLifecycleProvider(), new HttpSubscriber<ListBean<ServiceMessageBean>>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(ListBean<ServiceMessageBean> bean) {
                super.onSuccess(bean);
                if (bean != null)
                    getView().onMoreServiceMessages(bean.getList());
                else
                    getView().showError("没有获取到更多客服消息");
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

    /**
     * Sends one message with imgUrls as a single string field, in whatever form the caller built
     * it. The returned message bean is handed to onServiceMessageSent, and a null body becomes a
     * fixed error.
     */
    public void sendMessage(String content, String imgUrls) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("rid", "100");
        map.put("content", content);
        map.put("img_urls", imgUrls);

        model.sendServiceMessage(map, getLifecycleProvider(), new HttpSubscriber<ServiceMessageBean>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(ServiceMessageBean bean) {
                super.onSuccess(bean);
                if (bean != null)
                    getView().onServiceMessageSent(bean);
                else
                    getView().showError("发送失败");
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                getView().onLoggedOut();
            }
        });
    }

    // Encodes the image off the main thread, then uploads it on the main thread
    public void uploadImage(String path) {
        addDisposable(Flowable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // The function ignores its argument s and decodes the captured path
                        // instead; both hold the same value because the stream starts from
                        // Flowable.just(path).
                        Bitmap bitmap = FileUtils.decodeSampledBitmap(path);
                        return FileUtils.bitmapToBase64(bitmap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String base64) throws Exception {
                        uploadCover(base64);
                    }
                }, new Consumer<Throwable>() {
                    // An exception thrown while decoding or encoding skips uploadCover entirely
                    // and lands here, showing a fixed message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError("图片发送失败");
                    }
                }));
    }

    /**
     * Uploads an already Base64-encoded image under the cover key and can be called directly as
     * well as from uploadImage. Unlike the other requests here, failures show a fixed message
     * instead of the server's message.
     */
    public void uploadCover(String cover) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("cover", cover);

        model.uploadPic2(map, getLifecycleProvider(), new HttpSubscriber<UploadPicBean>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(UploadPicBean bean) {
                super.onSuccess(bean);
                if (bean != null)
                    getView().onImageUploaded(bean.getCover());
                else
                    getView().showError("图片发送失败");
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("图片发送失败");
            }
        });
    }

    // Every 10 seconds, fetches new messages and posts them as an event
    public void startPolling() {
        // interval(10, 10, SECONDS) waits 10 s before the first tick and then fires every 10 s, so
        // the first check comes 10 s after startPolling, not immediately. All the work happens in
        // doOnNext; the final subscriber is empty and only starts the stream and gives
        // addDisposable a subscription to hold.
        addDisposable(Observable.interval(10, 10, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Ticks without a stored token are skipped, so the timer keeps running
                        // while logged out but sends nothing until a token appears.
                        if (!TextUtils.isEmpty(UserSession.getToken())) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("token", UserSession.getToken());
                            map.put("origin", UserSession.getOrigin());
                            map.put("count", "5");
                            map.put("rid", "100");
                            // The request uses the id UserSession holds as the last message, a
                            // count of 5 and the same fixed rid as the other message calls.
                            map.put("id", UserSession.getLastMsg());

                            model.loadNewServiceMessages(map, getLifecycleProvider(), new HttpSubscriber<ListBean<ServiceMessageBean>>(EApp.getInstance(), true) {
                                @Override
                                public void onSuccess(ListBean<ServiceMessageBean> bean) {
                                    super.onSuccess(bean);
                                    // Only a non-empty list is posted; a null bean, null list or
                                    // empty list notifies nobody. Failures get only the default
                                    // HttpSubscriber handling.
                                    if (bean != null &&
                                            bean.getList() != null &&
                                            bean.getList().size() > 0) {
                                        Log.e("Client", "页面内发送通知");
                                        // The event goes to whatever EventBus subscribers are
                                        // registered, not to this presenter's view, carrying the
                                        // received list with a first argument of 1.
                                        EventBus.getDefault().post(new MessageListResult(1, bean.getList()));
                                    }
                                }
                            });
                        }
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                }));
    }
}
