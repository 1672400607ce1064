/*
 * Looks up this app's PackageInfo by its own package name and returns its versionName.
 */
package com.syvenex.sbase.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 描述：设备与应用信息
 */
public class DeviceUtil {

    /**
     * 当前应用的版本名，取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
