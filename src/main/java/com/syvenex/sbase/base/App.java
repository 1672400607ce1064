/*
 * Sets up process-wide services once, when the application object is created. onCreate stores this
 * instance in a static field so static helpers without a Context, such as SpUtils, can reach the
 * application. It then configures Glide's view tag, the logger, the ZXing display and the file
 * downloader, in that order. The application also registers itself for activity lifecycle
 * callbacks, though every callback body here is empty. onTerminate releases the downloader.
 */
package com.syvenex.sbase.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.bumptech.glide.request.target.ViewTarget;
import com.syvenex.sbase.R;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.File;

import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

/**
 * 名称：App-描述：程序全局控制
 */

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs, so getInstance returns null to anything that calls it earlier.
     */
    private static App instance;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so code they reach through getInstance already
        // sees a value.
        instance = this;
        // Makes Glide keep its request under this id rather than the view's plain tag, so views
        // loaded with Glide can still use setTag freely.
        ViewTarget.setTagId(R.id.glide_tag);
        initHttp();
        registerActivityLifecycleCallbacks(this);
        ZXingLibrary.initDisplayOpinion(this);
        initDownloader();
    }

    private void initDownloader() {
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(this);
        // Files go to the external storage root plus the folder named by the app_download_path
        // string.
        builder.configFileDownloadDir(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_download_path));
        // Up to 3 downloads at once, 5 retries each, and a 25000 ms (25 s) connect timeout.
        builder.configDownloadTaskSize(3);
        builder.configRetryDownloadTimes(5);
        builder.configDebugMode(true);
        builder.configConnectTimeout(25000);
        FileDownloader.init(builder.build());
    }

    private void initHttp() {

        PrettyFormatStrategy httpConfig = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .tag("com.syvenex.edup")
                .build();

        // isLoggable returns false for every call, so this adapter prints nothing, including the
        // error logged by ImageLoader for empty URLs.
        Logger.addLogAdapter(new AndroidLogAdapter(httpConfig) {
            @Override
            public boolean isLoggable(int httpCode, String message) {
                return false;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        FileDownloader.release();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
