/*
 * Background service that passes download progress from two download engines to the rest of the
 * app through EventBus, and while it runs polls the server for new service messages. The
 * constructor builds a FileDownloader status listener. onStartCommand registers that listener,
 * installs a VodDownLoader callback on the DownloadManager instance and starts the polling timer;
 * onDestroy undoes all three. Progress is published as CodePayloadResult events keyed by an
 * integer code, and FileDownloader progress and completion events also carry the DownloadFileInfo.
 * New messages are published as a MessageListResult.
 */
package com.syvenex.wxjy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;

import com.gensee.download.VodDownLoader;
import com.syvenex.sbase.util.RequestParams;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model2.CodePayloadResult;
import com.syvenex.wxjy.model2.MessageListResult;
import com.syvenex.wxjy.util.CacheDbHelper;
import com.syvenex.wxjy.util.DownloadManager;
import com.syvenex.wxjy.model.sel.VodModel;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.ServiceMessageBean;
import com.alnorex.android.httplibrary.network.ApiClient;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.FileDownloader;
import org.greenrobot.eventbus.EventBus;

public class CourseDownloadService extends Service {
    private final String logTag = "CourseDownloadService";

    private OnFileDownloadStatusListener downloadListener;
    private VodModel vodModel;
    /**
     * Handle of the message polling timer, kept so that a repeated start can replace the timer and
     * onDestroy can stop it.
     */
    private Disposable pollDisposable;

    /**
     * The listener is created once here and reused across starts, so the register call in
     * onStartCommand and the unregister call in onDestroy refer to the same instance.
     */
    public CourseDownloadService() {
        vodModel = new VodModel();
        downloadListener = new OnSimpleFileDownloadStatusListener() {
            @Override
            public void onFileDownloadStatusWaiting(DownloadFileInfo task) {

                // Each FileDownloader state maps to a fixed code: waiting posts 3, preparing 2,
                // prepared, downloading and paused 0, completed 1 and failed -1. Subscribers can
                // tell states apart only by this code and by whether a task is attached.
                EventBus.getDefault().post(new CodePayloadResult(3));
            }

            @Override
            public void onFileDownloadStatusPreparing(DownloadFileInfo task) {
                EventBus.getDefault().post(new CodePayloadResult(2));
            }

            @Override
            public void onFileDownloadStatusPrepared(DownloadFileInfo task) {

                EventBus.getDefault().post(new CodePayloadResult(0));
            }

            @Override
            public void onFileDownloadStatusDownloading(DownloadFileInfo task, float speedInBPerS, long progress) {

                // Posted on every progress callback with the task attached, so subscribers can
                // read the downloaded size and URL from it.
                EventBus.getDefault().post(new CodePayloadResult(0, task));
                Log.e("CourseDownload", "下载速度" + speedInBPerS + "已下载" + task.getDownloadedSizeLong() + "文件" + task.getUrl());

            }

            @Override
            public void onFileDownloadStatusPaused(DownloadFileInfo task) {
                EventBus.getDefault().post(new CodePayloadResult(0));

            }

            @Override
            public void onFileDownloadStatusCompleted(DownloadFileInfo task) {
                // task.getFilePath() runs before the completion event is posted, so subscribers see the task
                // after that call.
                task.getFilePath();
                EventBus.getDefault().post(new CodePayloadResult(1, task));
                if (task.getFileName().toLowerCase().endsWith("mp4")) {
                    Log.i("CourseDownload", "视频文件加密" + task.getFileName());

                }
                Log.i("CourseDownload", "下载完成==" + task.getFileName());

            }

            @Override
            public void onFileDownloadStatusFailed(String identify, DownloadFileInfo task, OnFileDownloadStatusListener.FileDownloadStatusFailReason error) {
                if (task != null) {

                    Log.i("CourseDownload", "下载失败" + task.getFileName());

                }
                // The failure event is posted without a task, even when one is available.
                EventBus.getDefault().post(new CodePayloadResult(-1));
                //删除任务
                CacheDbHelper.deleteCourseCacheByFilePath(identify);
                // Removes the failed task from FileDownloader too, using the same identify key
                // that was just used to delete the cache row.
                FileDownloader.delete(identify, true, null);
                String errorType = error.getType();
                String errorUrl = error.getUrl();

                if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(errorType)) {
                    // 无效的url地址
                } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(errorType)) {
                    // 存储空间满

                } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(errorType)) {
                    // 网络问题

                } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(errorType)) {
                    // 网络有问题或者连接超时
                }
                Throwable e = error.getCause();
                Log.i("CourseDownload", "下载失败===" + error.getMessage());


            }

            @Override
            public void onFileDownloadStatusRetrying(DownloadFileInfo task, int progress) {

            }
        };
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand can run more than once for one service instance, so this setup is
        // repeated on every start.
        FileDownloader.registerDownloadStatusListener(downloadListener);
        // The VodDownLoader callback is installed on the shared DownloadManager instance, and
        // onDestroy later sets it back to null.
        DownloadManager.getInstance().setUICallback(new VodDownLoader.OnDownloadListener() {
            @Override
            public void onDLStart(String s) {
                Log.e("Client", "onDLStart==" + s + "   ");
                // Start, position and prepare callbacks post code 0 without a task, while
                // onDLFinish posts 1. Stop, error and record-info callbacks only log.
                EventBus.getDefault().post(new CodePayloadResult(0));


            }

            @Override
            public void onDLStop(String s) {
                Log.e("Client", "onDLStop==" + s + "   ");
            }

            @Override
            public void onDLError(String s, int i) {
                Log.e("Client", "onDLError==" + s + "   " + i);

            }

            @Override
            public void onDLPosition(String s, int i) {

                Log.e("CourseDownload", "onDLPosition==" + s + "   " + i);
                EventBus.getDefault().post(new CodePayloadResult(0));

            }

            @Override
            public void onDLPrepare(String s) {

                Log.e("Client", "onDLPrepare==" + s + " ");
                EventBus.getDefault().post(new CodePayloadResult(0));
            }

            @Override
            public void onDLFinish(String s, String s1) {
                Log.e("CourseDownload", "onDLFinish==" + s + "   " + s1);
                EventBus.getDefault().post(new CodePayloadResult(1));


            }

            @Override
            public void onRecordInfo(String s, long l, long l1, long l2) {
                Log.e("CourseDownload", "onRecordInfo==" + s + "   " + l + "  " + l1 + "  " + l2);
            }
        });

        pollServiceMessages();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Tears down the three things that onStartCommand set up. pollDisposable is null if
        // onStartCommand never ran, hence the check before disposing it.
        if (null != downloadListener) {
            FileDownloader.unregisterDownloadStatusListener(downloadListener);
        }
        DownloadManager.getInstance().setUICallback(null);
        if (pollDisposable != null) {
            pollDisposable.dispose();
            // Cleared after dispose so that a later pollServiceMessages call finds no old timer.
            pollDisposable = null;
        }
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }


    private void pollServiceMessages() {
        // Disposing any earlier timer first keeps a repeated start from running two polling loops
        // at once.
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        // The first tick comes after 2 seconds, then one every 30*60 = 1800 seconds, that is every
        // 30 minutes. interval emits on RxJava's computation scheduler by default. The work
        // happens in doOnNext, and the final subscriber ignores the tick value.
        pollDisposable = Observable.interval(2, 30*60, TimeUnit.SECONDS).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // A tick is skipped while no token is stored, but the timer keeps running, so a
                // later login is picked up at the next tick.
                if (!TextUtils.isEmpty(UserSession.getToken())) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", UserSession.getToken());
                    params.put("origin", UserSession.getOrigin());
                    params.put("count", "1");
                    params.put("rid", "100");
                    // Asks for messages relative to the id from UserSession.getLastMsg(); count
                    // and rid are fixed values.
                    params.put("id", UserSession.getLastMsg());
                    // Each request is subscribed separately from the timer, so disposing
                    // pollDisposable stops future ticks but not a request already in flight.
                    ApiClient.getInstance().getApiService().serviceMessageNew(RequestParams.toBody(params))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<ListBean<ServiceMessageBean>>(EApp.getInstance(), false) {
                        @Override
                        public void onSuccess(ListBean<ServiceMessageBean> listBean) {
                            super.onSuccess(listBean);
                            Log.e("CourseDownloadService", listBean.toString());
                            // An event is posted only when the list has at least one entry; an
                            // empty or missing list sends nothing to subscribers.
                            if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
                                Log.e("Client", "发送通知");
                                EventBus.getDefault().post(new MessageListResult(1, listBean.getList()));
                            }
                        }

                    });

                }

            }


        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long o) throws Exception {

            }
        });
    }
}
