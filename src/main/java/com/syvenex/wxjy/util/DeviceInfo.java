/*
 * Reads device identity and connectivity details from Android system services. getDeviceId chooses
 * its source by platform level. On Android 9 and below it needs READ_PHONE_STATE, the permission
 * held in READ_PHONE_STATE_PERMISSION, and returns "none" without it. On later levels it reads the
 * secure ANDROID_ID setting instead. getNetworkType maps the active network to a small int code,
 * and getModel and getBrand return Build fields.
 */
package com.syvenex.wxjy.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    /**
     * 获取获取机器码
     * @param context
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //android 9.0 及之前被允许
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Returns the literal "none" instead of throwing, so callers must treat that value
                // as having no id.
                return "none";
            }
            deviceId = telephonyManager.getDeviceId();
        } else {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * 获取网络类型
     * @param context
     * @return 0-无网络或其他 1-WIFI 2-UMTS(非漫游) 3-其他移动网络
     */
    public static int getNetworkType(Context context) {
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives 0, the same code as any type other than Wi-Fi or mobile, for
        // example Ethernet.
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Code 2 needs both the UMTS subtype and no roaming. UMTS while roaming, or LTE, gives
            // 3.
            netType = nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    && !mTelephony.isNetworkRoaming() ? 2 : 3;
        }
        return netType;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static final String[] READ_PHONE_STATE_PERMISSION = new String[]{Manifest.permission.READ_PHONE_STATE};

}
