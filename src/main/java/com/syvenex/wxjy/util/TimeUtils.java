/*
 * Formats times as text. formatRelativeTime turns a server time string into a Chinese phrase
 * relative to now. formatTimestamp renders epoch milliseconds as yyyy-MM-dd HH:mm:ss and returns
 * an empty string for zero or negative input.
 */
package com.syvenex.wxjy.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 时间转换方法
     * @param timeStr
     */
    public static String formatRelativeTime(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) return "";
        // 原时间字符串转时间转换
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Strips the T separator, a Z suffix and a +08:00 offset so the ISO form fits the pattern.
        // Text that still fails to parse falls back to now and shows 刚刚.
        timeStr = timeStr.replace("T", " ").replace("Z", "").replace("+08:00", "");

        Date now = new Date(System.currentTimeMillis());
        String nowStr = simp.format(now);
        Date today = now;
        Date date = null;
        try {
            // Now is formatted and parsed again to drop milliseconds, matching the second
            // precision of the parsed time.
            today = simp.parse(nowStr);
            date = simp.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }

        // The difference in seconds; a future time gives a negative value and also shows 刚刚.
        int spc = (int)((today.getTime() - date.getTime())/1000);//秒

        // For example, 7200 s gives 2小时前, 100000 s gives 昨天 and five days give 5天前. Month and year
        // steps count 30-day months.
        if (spc < 60){
            return "刚刚";
        }else if(spc < 60*30){
            return (spc/60) +"分钟前";
        }else if(spc < 60*60){
            return "半小时前";
        }else if(spc < 60*60*24){
            return (spc/60/60) +"小时前";
        }else if(spc < 60*60*24*2){
            return "昨天";
        }
        else if(spc < 60*60*24*3){
            return "前天";
        }
        else if(spc < 60*60*24*15){
            return (spc/60/60/24) +"天前";
        }
        else if(spc < 60*60*24*30){
            return "半个月前";
        }
        else if(spc < 60*60*24*30*6){
            return (spc/60/60/24/30) +"月前";
        }
        else if(spc < 60*60*24*30*12){
            return "半年前";
        }
        else if (spc >= 60*60*24*30*12){
            return (spc/60/60/24/30/12) +"年前";
        }

        return timeStr;
    }

    /**
     * 时间戳转日期格式
     * @param timeStamp
     */
    public static String formatTimestamp(long timeStamp){
        if (timeStamp <= 0){
            return "";
        }

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return formatter.format(new Date(timeStamp));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return "";
    }
}
