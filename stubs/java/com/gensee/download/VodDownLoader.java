// Stand-in for the Gensee SDK's com.gensee.download.VodDownLoader: downloads replays (by vod id)
// for offline playback into <downloadDir>0/<vodId>/, ending with the record.xml that VODPlayer
// plays. There is no Gensee site to fetch from: the stand-in writes the replay's data file in ten
// 64 KB steps, one every half second on the main looper, then record.xml (vod id and duration).
// One replay downloads at a time; the others wait, and with auto-download on, the next waiting one
// starts when one finishes. Entries live as long as this object. Listener calls come on the main
// thread.
package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.VodObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class VodDownLoader {
    /** download() results. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_EXIST = 1;
    /** onDLError code when the files can't be written. */
    public static final int ERR_WRITE = 1;
    private static final int STEP_MS = 500;
    private static final int STEP_BYTES = 64 * 1024;

    public interface OnDownloadListener {
        void onDLStart(String vodId);

        void onDLStop(String vodId);

        void onDLError(String vodId, int errCode);

        /** percent 0 to 100. */
        void onDLPosition(String vodId, int percent);

        void onDLPrepare(String vodId);

        /** localPath is the record.xml to play. */
        void onDLFinish(String vodId, String localPath);

        void onRecordInfo(String vodId, long startTime, long storageSize, long duration);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, VodDownLoadEntity> entities = new LinkedHashMap<>();
    private final String downloadDir;
    private OnDownloadListener listener;
    private boolean autoDownloadNext;
    private VodDownLoadEntity current;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            VodDownLoadEntity e = current;
            String id = e.getVodId();
            try {
                File dir = getDir(id);
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(new File(dir, "data"), true)) {
                    out.write(new byte[STEP_BYTES]);
                }
                e.percent += 10;
                if (e.percent >= 100) {
                    File record = new File(dir, "record.xml");
                    try (OutputStream out = new FileOutputStream(record)) {
                        out.write(("<record vodId=\"" + id + "\" duration=\"" + VodObject.LENGTH_MS + "\"/>").getBytes("UTF-8"));
                    }
                    e.status = VodDownLoadEntity.FINISH;
                    current = null;
                    if (listener != null) {
                        listener.onDLPosition(id, 100);
                        listener.onRecordInfo(id, 0, 10L * STEP_BYTES, VodObject.LENGTH_MS);
                        listener.onDLFinish(id, record.getAbsolutePath());
                    }
                    next();
                    return;
                }
            } catch (IOException ex) {
                e.status = VodDownLoadEntity.ERROR;
                current = null;
                if (listener != null) {
                    listener.onDLError(id, ERR_WRITE);
                }
                next();
                return;
            }
            if (listener != null) {
                listener.onDLPosition(id, e.percent);
            }
            handler.postDelayed(this, STEP_MS);
        }
    };

    /** downloadDir ends with a separator. */
    public VodDownLoader(Context context, OnDownloadListener listener, String downloadDir) {
        this.listener = listener;
        this.downloadDir = downloadDir;
    }

    public void setListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void setAutoDownloadNext(boolean autoDownloadNext) {
        this.autoDownloadNext = autoDownloadNext;
    }

    /**
     * Queues a replay, or a stopped or failed one again, or a finished one whose files are gone;
     * it starts at once when nothing else downloads. RESULT_EXIST when it is already waiting,
     * downloading or finished.
     */
    public int download(String vodId) {
        VodDownLoadEntity e = entities.get(vodId);
        if (e == null) {
            e = new VodDownLoadEntity(vodId);
            entities.put(vodId, e);
        } else if (e.status == VodDownLoadEntity.FINISH && !new File(getDir(vodId), "record.xml").exists()) {
            e.percent = 0;
        } else if (e.status != VodDownLoadEntity.STOP && e.status != VodDownLoadEntity.ERROR) {
            return RESULT_EXIST;
        }
        e.status = VodDownLoadEntity.WAIT;
        if (current == null) {
            begin(e);
        }
        return RESULT_OK;
    }

    /** Queues every stopped or failed replay again and starts the first waiting one. */
    public void downloadAll() {
        for (String vodId : new ArrayList<>(entities.keySet())) {
            download(vodId);
        }
        if (current == null) {
            startFirstWaiting();
        }
    }

    /** Stops (pauses) a waiting or downloading replay; download() goes on from where it stopped. */
    public void stop(String vodId) {
        VodDownLoadEntity e = entities.get(vodId);
        if (e == null || e.status > VodDownLoadEntity.DOWNLOADING) {
            return;
        }
        e.status = VodDownLoadEntity.STOP;
        if (listener != null) {
            listener.onDLStop(vodId);
        }
        if (e == current) {
            handler.removeCallbacks(step);
            current = null;
            next();
        }
    }

    /** Forgets the replay and deletes its files. */
    public void delete(String vodId) {
        stop(vodId);
        entities.remove(vodId);
        File dir = getDir(vodId);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }

    public VodDownLoadEntity getEntity(String vodId) {
        return entities.get(vodId);
    }

    private File getDir(String vodId) {
        return new File(downloadDir + "0/" + vodId);
    }

    private void begin(VodDownLoadEntity e) {
        current = e;
        e.status = VodDownLoadEntity.DOWNLOADING;
        if (e.percent == 0) {
            new File(getDir(e.getVodId()), "data").delete();
        }
        if (listener != null) {
            listener.onDLPrepare(e.getVodId());
            listener.onDLStart(e.getVodId());
        }
        handler.postDelayed(step, STEP_MS);
    }

    private void next() {
        if (autoDownloadNext) {
            startFirstWaiting();
        }
    }

    private void startFirstWaiting() {
        for (VodDownLoadEntity e : entities.values()) {
            if (e.status == VodDownLoadEntity.WAIT) {
                begin(e);
                return;
            }
        }
    }
}
