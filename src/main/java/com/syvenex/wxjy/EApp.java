/*
 * Application entry point that keeps a static reference to itself, loads the skin, starts crash
 * reporting when a stored flag is false, opens the greenDAO database and calls the VodSite and
 * channel-reader setup.
 */
package com.syvenex.wxjy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gensee.vod.VodSite;
import com.syvenex.sbase.util.SpUtils;
import com.syvenex.sbase.base.App;
import com.syvenex.wxjy.entity.MyOpenHelper;
import com.syvenex.wxjy.greendao.gen.DaoMaster;
import com.syvenex.wxjy.greendao.gen.DaoSession;
import com.tencent.bugly.crashreport.CrashReport;

public class EApp extends App {
    /**
     * Set in onCreate; getInstance and getContext return null before that.
     */
    private static EApp instance;
    private MyOpenHelper dbHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase database;

    public static EApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        skin.support.SkinCompatManager.withoutActivity(this).loadSkin();
        // Crash reporting starts only when the stored "proto_init" value is false; a missing value
        // reads as true and skips it.
        if (!((Boolean) SpUtils.get("proto_init", true))) {
            CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", true);
        }
        initGreenDao();
        VodSite.init(this, null);
        com.leon.channel.helper.ChannelReaderUtil.getChannel(getApplicationContext());

    }

    /**
     * Order matters: the helper opens the "kt_wxjy" database, the writable handle feeds DaoMaster,
     * and DaoMaster creates the session returned by getDaoSession.
     */
    private void initGreenDao() {
        //创建数据库 kt_wxjy
        dbHelper=new MyOpenHelper(this,"kt_wxjy");
        //获取可写数据库
        database = dbHelper.getWritableDatabase();
        //获取数据库对象
        daoMaster=new DaoMaster(database);
        //获取Dao对象管理者
        daoSession = daoMaster.createDefaultSession();
    }

    public DaoSession getDaoSession(){
        return daoSession;
    }
}
