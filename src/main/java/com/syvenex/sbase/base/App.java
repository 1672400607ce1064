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

import org.b.a.g_2;

/**
 * 名称：App-描述：程序全局控制
 */

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    private static App instance;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ViewTarget.setTagId(R.id.glide_tag);
        initHttp();
        registerActivityLifecycleCallbacks(this);
        ZXingLibrary.initDisplayOpinion(this);
        initDownloader();
    }

    private void initDownloader() {
        g_2.a_2 builder = new g_2.a_2(this);
        builder.a(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_download_path));
        builder.a(3);
        builder.b(5);
        builder.a(true);
        builder.e(25000);
        org.b.a.i.a(builder.a());
    }

    private void initHttp() {

        PrettyFormatStrategy httpConfig = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .tag("com.syvenex.edup")
                .build();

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
        org.b.a.i.b();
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
