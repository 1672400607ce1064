/*
 * Converts between seconds and clock or Chinese duration text, spells ints as Chinese numerals,
 * and compares or encodes version names. Version names count only when they start with v or V. The
 * rest is split on dots, and parseIntSafe turns each part into an int, with 0 for empty or
 * non-numeric parts.
 */
package com.syvenex.wxjy.util;

import android.text.TextUtils;

public class FormatUtils {

    /**
     * @param seconds 秒数
     * @return 格式 00:00:00
     */
    public static String formatSecondsToClock(int seconds) {
        // Hours are not capped at 24, and a leading zero hour is dropped. For example, 3725 gives
        // "01:02:05" and 125 gives "02:05".
        String t = String.format("%02d", seconds / 3600) + ":" +
                String.format("%02d", seconds % 3600 / 60) + ":" +
                String.format("%02d", seconds % 3600 % 60);
        if (t.startsWith("00:")) {
            t = t.substring(3);
        }
        return t;
    }

    /**
     * 00:00:00 转秒
     * 00:00 转秒
     *
     * @param clock
     */
    public static long parseClockToSeconds(String clock) {
        int hour = 0, minute = 0, second = 0;
        // "1:02:05" gives 3725. One part, or four or more, leaves every field 0 and returns 0, and
        // a non-numeric part throws NumberFormatException.
        String[] arr = clock.split(":");
        if (arr.length == 3) {
            hour = Integer.parseInt(arr[0]);
            minute = Integer.parseInt(arr[1]);
            second = Integer.parseInt(arr[2]);
        } else if (arr.length == 2) {
            minute = Integer.parseInt(arr[0]);
            second = Integer.parseInt(arr[1]);
        }
        return hour * 60 * 60 + minute * 60 + second;
    }

    /**
     * 秒转中文描述
     *
     * @param seconds
     */
    public static String formatSecondsToChinese(long seconds) {
        // Leading zero units are stripped in turn. For example, 3725 gives "01小时02分05秒", 125 gives
        // "02分05秒" and 5 gives "05秒".
        String t = String.format("%02d", seconds / 3600) + "小时" +
                String.format("%02d", seconds % 3600 / 60) + "分" +
                String.format("%02d", seconds % 3600 % 60) + "秒";
        if (t.startsWith("00小时")) {
            t = t.substring(4);
        }
        if (t.startsWith("00分")) {
            t = t.substring(3);
        }
        return t;
    }

    public static String toChineseNumeral(int number) {
        String[] CN_NUM = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] CN_UNIT = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        // Digits are read from lowest to highest, each followed by its positional unit, and the
        // regexes then fold the zeros. For example, 1005 builds 一千零百零十五, which becomes 一千零五, and
        // 10 becomes 一十.
        if (number == 0) return CN_NUM[0];
        String result = "";
        int i = 0;
        while(number > 0) {
            int digit = number % 10;
            result = CN_NUM[digit] + CN_UNIT[i] + result;
            number = number / 10;
            i++;
        }
        // 处理结果中的一些特殊情况
        result = result.replaceAll("零[千百十]", "零");
        // Zeros just before 万 or 亿 are absorbed into the unit. For example, 100000 builds
        // 一十零万零千零百零十零 and ends as 一十万.
        result = result.replaceAll("零+万", "万");
        result = result.replaceAll("零+亿", "亿");
        // 亿万 appears when the whole 万 group is zero and becomes 亿零, so 100000001 reads 一亿零一.
        result = result.replaceAll("亿万", "亿零");
        result = result.replaceAll("零+", "零");
        result = result.replaceAll("零$", "");
        return result;
    }

    /**
     * 判断版本大小
     * @param oldVersion 第一个版本号
     * @param newVersion 第二个版本号
     * @return oldVersion 是否大于 newVersion
     */
    public static boolean isVersionGreater(String oldVersion, String newVersion) {
        // 将版本号拆分为各段
        String[] oldArr = splitVersion(oldVersion);
        String[] newArr = splitVersion(newVersion);

        // 逐段比较版本号大小
        for (int i = 0; i < Math.max(oldArr.length, newArr.length); i++) {
            int o = i < oldArr.length ? parseIntSafe(oldArr[i]) : 0;
            int n = i < newArr.length ? parseIntSafe(newArr[i]) : 0;
            if (o != n) return o > n;
        }
        return false;
    }

    private static String[] splitVersion(String versionName) {
        // A name not starting with v or V yields no parts, so it compares like all zeros.
        if (TextUtils.isEmpty(versionName) || !versionName.toLowerCase().startsWith("v")) return new String[0];
        return versionName.substring(1).split("\\.");
    }

    public static int parseVersionCode(String versionName) {
        // 判断版本号是否为 null 或空字符串
        if (TextUtils.isEmpty(versionName) || !versionName.toLowerCase().startsWith("v")) return 0;

        String[] arr = versionName.substring(1).split("\\.");
        // 各段按10的幂加权相加，得到版本代码
        int versionCode = 0;
        if (arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {
                // Each part is weighted by a power of ten counted from the right, so v1.2.3 gives
                // 100+20+3 = 123. A part of 10 or more spills into the next place, so v1.10 gives
                // 20, the same as v2.0.
                versionCode += parseIntSafe(arr[i]) * Math.pow(10, (arr.length - i - 1));
            }
        }
        return versionCode;
    }

    public static int parseIntSafe(String text) {
        // 判断字符串是否为 null 或空字符串
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // 将字符串转换为整数
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Failures are printed and mapped to 0, so callers cannot tell the text "0" apart from
            // invalid text.
            e.printStackTrace();
            return 0;
        }
    }
}
