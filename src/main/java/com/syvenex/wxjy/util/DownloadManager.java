/*
 * Wraps one Gensee VodDownLoader in a lazily created singleton. The listener and auto-download
 * settings can be set before the loader exists. They are stored and applied when init creates it,
 * and after that they go straight to the loader. startDownload and deleteDownload call init
 * themselves with the application. The other methods do nothing, or return null, until init has
 * run.
 */
package com.syvenex.wxjy.util;

import android.content.Context;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoader;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.syvenex.wxjy.greendao.gen.CourseCacheEntityDao;

import java.util.List;

/**
 * 回放下载管理: one Gensee VodDownLoader for the app, keyed by vod id (the live id). Replays land in
 * getDownloadDir() + "0/" + liveId + "/record.xml".
 */
public class DownloadManager {
    private static DownloadManager instance;
    private VodDownLoader downLoader;
    private VodDownLoader.OnDownloadListener uiCallback;
    private boolean autoDownload;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void init(Context context) {
        if (downLoader == null) {
            // Uses the application context so the loader never holds an activity. The current
            // uiCallback, which may still be null, becomes its listener.
            downLoader = new VodDownLoader(context.getApplicationContext(), uiCallback, getDownloadDir(context));
            downLoader.setAutoDownloadNext(autoDownload);
        }
    }

    public String getDownloadDir(Context context) {
        return FileUtils.getDownloadDir(context);
    }

    public void setUICallback(VodDownLoader.OnDownloadListener callback) {
        uiCallback = callback;
        // Without a loader the callback is only stored and is applied later in init.
        if (downLoader != null) {
            downLoader.setListener(callback);
        }
    }

    public void setAutoDownload(boolean auto) {
        autoDownload = auto;
        if (downLoader != null) {
            downLoader.setAutoDownloadNext(auto);
        }
    }

    /** VodDownLoader.RESULT_OK (0) when queued, RESULT_EXIST (1) when already there. */
    public int startDownload(String vodId) {
        // init does nothing once the loader exists, so only the first call's context is used.
        init(EApp.getInstance());
        return downLoader.download(vodId);
    }

    /** Resumes every stopped download. */
    public void startDownloads() {
        if (downLoader != null) {
            // Does nothing before init, so no stopped downloads are resumed in that state.
            downLoader.downloadAll();
        }
    }

    public void start() {
        startDownloads();
    }

    public void pauseDownload(String vodId) {
        if (downLoader != null) {
            downLoader.stop(vodId);
        }
    }

    /** filePath is the cache row's file_path; the replay to delete is that row's live id. */
    public void deleteDownload(String filePath) {
        init(EApp.getInstance());
        // Only the current user's rows with this exact file_path match. Every match's live id is
        // deleted, and no match deletes nothing.
        List<CourseCacheEntity> rows = EApp.getInstance().getDaoSession().getCourseCacheEntityDao().queryBuilder()
                .where(CourseCacheEntityDao.Properties.File_path.eq(filePath), CourseCacheEntityDao.Properties.UserId.eq(UserSession.getUserId())).list();
        for (CourseCacheEntity row : rows) {
            downLoader.delete(row.getLiveId());
        }
    }

    public VodDownLoadEntity getDownloadEntity(String vodId) {
        // Null before init as well as for an unknown vodId.
        return downLoader == null ? null : downLoader.getEntity(vodId);
    }
}
