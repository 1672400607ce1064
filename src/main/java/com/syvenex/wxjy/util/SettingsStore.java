/*
 * Reads and writes app settings through SpUtils, with each getter and setter pair sharing one key.
 * The defaults are true for the two wifi flags, false for continuous play and 0 for exam type.
 */
package com.syvenex.wxjy.util;

import com.syvenex.sbase.util.SpUtils;

public class SettingsStore {

    public static boolean isWifiDownload() {
        // The cast assumes a Boolean is stored under this key; any other type throws
        // ClassCastException.
        return (boolean) SpUtils.get("is_wifi_download", true);
    }

    public static void setWifiDownload(boolean isWifi) {
        SpUtils.put("is_wifi_download", isWifi);
    }

    public static boolean isWifiPlay() {
        return (boolean) SpUtils.get("is_wifi_play", true);
    }

    public static void setWifiPlay(boolean isWifi) {
        SpUtils.put("is_wifi_play", isWifi);
    }

    public static boolean isContinuousPlay() {
        return (boolean) SpUtils.get("is_lianxu_play", false);
    }

    public static void setContinuousPlay(boolean isContinuous) {
        SpUtils.put("is_lianxu_play", isContinuous);
    }

    public static void setExamType(int examType) {
        SpUtils.put("exam_type", examType);
    }

    public static int getExamType() {
        // The cast assumes an Integer was stored by setExamType.
        return (int) SpUtils.get("exam_type", 0);
    }
}
