/*
 * Stores JSON strings as files at files/cache/<group>/<key> in the app's private storage. Its
 * methods are synchronized on one instance, so within the process, saves, reads and deletes never
 * interleave. I/O errors are logged and swallowed: a failed save leaves no sign, and a failed read
 * returns null.
 */
package com.syvenex.wxjy.util.cache;

import android.util.Log;

import com.syvenex.wxjy.EApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地 JSON 缓存：每组一个目录（"question" 题目，"answer" 作答记录），每个键一个文件，存于应用 files/cache 下
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    private File file(String key, String group) {
        // The key becomes the file name unchanged.
        return new File(groupDir(group), key);
    }

    private File groupDir(String group) {
        return new File(new File(EApp.getContext().getFilesDir(), "cache"), group);
    }

    public synchronized void save(String key, String json, String group) {
        File file = file(key, group);
        // Creates the group directory on the first save.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A save overwrites any earlier value for the same key.
            out.write(json.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("CacheManager", "save " + group + "/" + key, e);
        }
    }

    /**
     * @return 缓存的 JSON，没有时为 null
     */
    public synchronized String get(String key, String group) {
        File file = file(key, group);
        // A missing key and a read error both give null, so callers cannot tell them apart.
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            Log.e("CacheManager", "get " + group + "/" + key, e);
            return null;
        }
    }

    public String getString(String key, String group) {
        return get(key, group);
    }

    public synchronized void remove(String key, String group) {
        file(key, group).delete();
    }

    /**
     * 清空一组缓存
     */
    public synchronized void remove(String group) {
        // listFiles gives null when the group was never saved to. Only the files inside are
        // deleted, and the directory remains.
        File[] files = groupDir(group).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
