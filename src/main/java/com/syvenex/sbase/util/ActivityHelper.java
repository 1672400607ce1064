/*
 * Keeps a static list of weak references to registered activities so that all but one can be
 * finished at once, and holds the permissions used for choosing or taking photos. init appends an
 * entry. finishOtherActivities finishes each live activity that is not the given one and not
 * already finishing, and removes every entry except the given activity's.
 */
package com.syvenex.sbase.util;

import android.Manifest;
import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：记录登记过的 Activity，需要时一并关闭
 */
public class ActivityHelper {

    /**
     * 选取或拍摄图片所需权限
     */
    public static final String[] PHOTO_PERMISSIONS = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void init(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 关闭除 current 之外所有登记过的 Activity
     */
    public static void finishOtherActivities(Activity current) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == current) {
                continue;
            }
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            // Removing through the iterator avoids ConcurrentModificationException, and entries
            // whose activity was already collected are dropped here as well.
            it.remove();
        }
    }
}
