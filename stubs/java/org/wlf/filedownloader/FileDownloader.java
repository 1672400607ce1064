// Stand-in for wlf FileDownloader (org.wlf.filedownloader, not served by Maven Central): a small
// HttpURLConnection downloader with the members the app calls. Tasks are keyed by url, saved as
// <dir>/<name> through <dir>/<name>.temp (resumed with a Range request), kept across starts in
// SharedPreferences, and reported to the status listeners on the main thread.
package org.wlf.filedownloader;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDownloader {
    static final int WAITING = 0, RETRYING = 1, PREPARING = 2, PREPARED = 3, DOWNLOADING = 4,
            COMPLETED = 5, PAUSED = 6, ERROR = 7;
    private static final String TAG = "FileDownloader";

    private static FileDownloadConfiguration config;
    private static SharedPreferences store;
    private static Handler main;
    private static ExecutorService workers, helpers;
    private static final Map<String, DownloadFileInfo> files = new ConcurrentHashMap<>();
    private static final Map<String, Long> detectedSizes = new ConcurrentHashMap<>();
    private static final List<OnFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<>();

    private FileDownloader() {
    }

    public static synchronized void init(FileDownloadConfiguration configuration) {
        release();
        config = configuration;
        main = new Handler(Looper.getMainLooper());
        workers = Executors.newFixedThreadPool(configuration.taskSize);
        helpers = Executors.newCachedThreadPool();
        files.clear();
        detectedSizes.clear();
        store = configuration.context.getSharedPreferences("file_downloader", 0);
        for (Map.Entry<String, ?> e : store.getAll().entrySet()) {
            try {
                JSONObject o = new JSONObject((String) e.getValue());
                DownloadFileInfo f = new DownloadFileInfo(e.getKey(), o.getString("dir"), o.getString("name"));
                f.fileSize = o.getLong("size");
                f.status = o.getInt("status");
                if (f.status == COMPLETED) {
                    f.downloadedSize = f.fileSize;
                } else {
                    // A task cut off by the end of the process waits for continueAll or start.
                    f.downloadedSize = new File(f.getFilePath() + ".temp").length();
                    if (f.status != ERROR) f.status = PAUSED;
                }
                files.put(f.url, f);
            } catch (JSONException | ClassCastException ex) {
                Log.w(TAG, "bad record " + e.getKey(), ex);
            }
        }
    }

    /** Stops every running download (kept as paused) and the worker threads. */
    public static synchronized void release() {
        for (DownloadFileInfo f : files.values()) {
            if (f.status <= DOWNLOADING) {
                f.generation++;
                f.status = PAUSED;
                save(f);
            }
        }
        if (workers != null) workers.shutdownNow();
        if (helpers != null) helpers.shutdownNow();
        workers = helpers = null;
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    public static DownloadFileInfo getDownloadFile(String url) {
        return url == null ? null : files.get(url);
    }

    /** Asks the server for the file's size; a url that already has a task answers "exist". */
    public static void detect(final String url, final OnDetectBigUrlFileListener listener) {
        helpers.execute(new Runnable() {
            public void run() {
                if (files.containsKey(url)) {
                    post(new Runnable() {
                        public void run() {
                            listener.onDetectUrlFileExist(url);
                        }
                    });
                    return;
                }
                try {
                    final long size = probe(url);
                    detectedSizes.put(url, size);
                    post(new Runnable() {
                        public void run() {
                            listener.onDetectNewDownloadFile(url, nameOf(url), config.downloadDir, size);
                        }
                    });
                } catch (final IOException e) {
                    post(new Runnable() {
                        public void run() {
                            listener.onDetectUrlFileFailed(url, new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason(e.toString(), e));
                        }
                    });
                }
            }
        });
    }

    public static void createAndStart(String url, String saveDir, String fileName) {
        if (files.containsKey(url)) {
            start(url);
            return;
        }
        DownloadFileInfo f = new DownloadFileInfo(url, saveDir, fileName);
        Long size = detectedSizes.remove(url);
        f.fileSize = size == null ? 0 : size;
        files.put(url, f);
        enqueue(f, true);
    }

    /** Continues a paused or failed task; a new url is detected first, then saved in the download dir. */
    public static void start(final String url) {
        DownloadFileInfo f = files.get(url);
        if (f == null) {
            helpers.execute(new Runnable() {
                public void run() {
                    try {
                        detectedSizes.put(url, probe(url));
                        createAndStart(url, config.downloadDir, nameOf(url));
                    } catch (IOException e) {
                        failed(url, null, e);
                    }
                }
            });
        } else if (f.status == PAUSED || f.status == ERROR) {
            enqueue(f, false);
        }
    }

    public static void pause(String url) {
        DownloadFileInfo f = files.get(url);
        if (f == null || f.status > DOWNLOADING) return;
        f.generation++;
        f.status = PAUSED;
        save(f);
        notifyStatus(f, PAUSED);
    }

    /** Downloads the file again from the start; a new url is started as by start. */
    public static void reStart(String url) {
        DownloadFileInfo f = files.get(url);
        if (f == null) {
            start(url);
        } else {
            enqueue(f, true);
        }
    }

    /** Continues every paused task, and the failed ones too when includeErrors is true. */
    public static void continueAll(boolean includeErrors) {
        for (DownloadFileInfo f : files.values()) {
            if (f.status == PAUSED || (includeErrors && f.status == ERROR)) enqueue(f, false);
        }
    }

    public static void delete(String url, final boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        final DownloadFileInfo f = files.remove(url);
        if (f == null) return;
        f.generation++;
        store.edit().remove(url).apply();
        helpers.execute(new Runnable() {
            public void run() {
                synchronized (f) { // waits for a running worker to stop
                    new File(f.getFilePath() + ".temp").delete();
                    if (deleteDownloadedFile) new File(f.getFilePath()).delete();
                }
                if (listener != null) post(new Runnable() {
                    public void run() {
                        listener.onDeleteDownloadFileSuccess(f);
                    }
                });
            }
        });
    }

    private static void enqueue(final DownloadFileInfo f, final boolean fromStart) {
        final int generation = ++f.generation;
        f.status = WAITING;
        save(f);
        notifyStatus(f, WAITING);
        workers.execute(new Runnable() {
            public void run() {
                synchronized (f) {
                    if (generation != f.generation) return;
                    if (fromStart) {
                        new File(f.getFilePath() + ".temp").delete();
                        new File(f.getFilePath()).delete();
                        f.downloadedSize = 0;
                    }
                    download(f, generation);
                }
            }
        });
    }

    private static void download(DownloadFileInfo f, int generation) {
        for (int retry = 0; ; retry++) {
            try {
                transfer(f, generation);
                return;
            } catch (IOException e) {
                if (generation != f.generation) return;
                String type = typeOf(e);
                boolean retryable = !FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(type)
                        && !FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(type);
                if (!retryable || retry >= config.retryTimes) {
                    failed(f.url, f, e);
                    return;
                }
                f.status = RETRYING;
                notifyStatus(f, RETRYING, retry + 1);
            }
        }
    }

    private static void transfer(DownloadFileInfo f, int generation) throws IOException {
        f.status = PREPARING;
        notifyStatus(f, PREPARING);
        File temp = new File(f.getFilePath() + ".temp");
        long have = temp.length();
        HttpURLConnection c = open(f.url);
        try {
            if (have > 0) c.setRequestProperty("Range", "bytes=" + have + "-");
            int code = c.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                have = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new HttpError(code);
            }
            long length = lengthOf(c);
            if (length >= 0) f.fileSize = have + length;
            f.downloadedSize = have;
            if (generation != f.generation) return;
            f.status = PREPARED;
            notifyStatus(f, PREPARED);
            f.status = DOWNLOADING;
            temp.getParentFile().mkdirs();
            InputStream in = c.getInputStream();
            OutputStream out = new FileOutputStream(temp, have > 0);
            try {
                byte[] buf = new byte[16 * 1024];
                long lastTime = 0, lastSize = have;
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (generation != f.generation) return; // paused, restarted or deleted
                    out.write(buf, 0, n);
                    f.downloadedSize += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= 500) {
                        float speed = lastTime == 0 ? 0 : (f.downloadedSize - lastSize) * 1000f / (now - lastTime);
                        long remaining = speed > 0 ? (long) ((f.fileSize - f.downloadedSize) / speed) : -1;
                        notifyDownloading(f, speed, remaining);
                        lastTime = now;
                        lastSize = f.downloadedSize;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            c.disconnect();
        }
        if (generation != f.generation) return;
        if (f.fileSize <= 0) f.fileSize = f.downloadedSize;
        File done = new File(f.getFilePath());
        done.delete();
        if (!temp.renameTo(done)) throw new IOException("cannot rename " + temp);
        f.status = COMPLETED;
        save(f);
        notifyStatus(f, COMPLETED);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(config.connectTimeout);
        c.setReadTimeout(config.connectTimeout);
        return c;
    }

    private static long probe(String url) throws IOException {
        HttpURLConnection c = open(url);
        try {
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) throw new HttpError(code);
            return Math.max(0, lengthOf(c));
        } finally {
            c.disconnect();
        }
    }

    private static long lengthOf(HttpURLConnection c) {
        try {
            return Long.parseLong(c.getHeaderField("Content-Length"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String nameOf(String url) {
        String path = url.split("[?#]")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? String.valueOf(Math.abs(url.hashCode())) : name;
    }

    /** A reply other than 200/206: the url names no file to download. */
    private static class HttpError extends IOException {
        HttpError(int code) {
            super("HTTP " + code);
        }
    }

    private static String typeOf(IOException e) {
        if (e instanceof MalformedURLException || e instanceof HttpError) return FileDownloadStatusFailReason.TYPE_URL_ILLEGAL;
        if (e instanceof SocketTimeoutException) return FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT;
        String m = String.valueOf(e.getMessage());
        if (m.contains("ENOSPC") || m.contains("No space")) return FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL;
        return FileDownloadStatusFailReason.TYPE_NETWORK_DENIED;
    }

    private static void failed(String url, DownloadFileInfo f, IOException e) {
        if (f != null) {
            f.status = ERROR;
            save(f);
        }
        final FileDownloadStatusFailReason reason = new FileDownloadStatusFailReason(url, e.toString(), typeOf(e), e);
        if (config.debug) Log.d(TAG, "failed " + url, e);
        dispatch(f, ERROR, reason, 0, 0, 0);
    }

    private static void save(DownloadFileInfo f) {
        if (!files.containsKey(f.url)) return; // deleted
        try {
            JSONObject o = new JSONObject().put("dir", f.fileDir).put("name", f.fileName)
                    .put("size", f.fileSize).put("status", f.status);
            store.edit().putString(f.url, o.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void notifyStatus(DownloadFileInfo f, int status) {
        notifyStatus(f, status, 0);
    }

    private static void notifyStatus(DownloadFileInfo f, int status, int retryTimes) {
        if (config.debug) Log.d(TAG, "status " + status + " " + f.url);
        dispatch(f, status, null, 0, 0, retryTimes);
    }

    private static void notifyDownloading(DownloadFileInfo f, float speed, long remaining) {
        dispatch(f, DOWNLOADING, null, speed, remaining, 0);
    }

    private static void dispatch(final DownloadFileInfo f, final int status, final FileDownloadStatusFailReason reason,
                                 final float speed, final long remaining, final int retryTimes) {
        post(new Runnable() {
            public void run() {
                for (OnFileDownloadStatusListener l : listeners) {
                    switch (status) {
                        case WAITING: l.onFileDownloadStatusWaiting(f); break;
                        case RETRYING:
                            if (l instanceof OnRetryableFileDownloadStatusListener) {
                                ((OnRetryableFileDownloadStatusListener) l).onFileDownloadStatusRetrying(f, retryTimes);
                            }
                            break;
                        case PREPARING: l.onFileDownloadStatusPreparing(f); break;
                        case PREPARED: l.onFileDownloadStatusPrepared(f); break;
                        case DOWNLOADING: l.onFileDownloadStatusDownloading(f, speed, remaining); break;
                        case COMPLETED: l.onFileDownloadStatusCompleted(f); break;
                        case PAUSED: l.onFileDownloadStatusPaused(f); break;
                        default: l.onFileDownloadStatusFailed(reason.getUrl(), f, reason);
                    }
                }
            }
        });
    }

    private static void post(Runnable r) {
        main.post(r);
    }
}
