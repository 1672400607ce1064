/*
 * Groups independent static helpers for date arithmetic, weekday and question-type labels,
 * percentage and number formatting, HTML tag stripping, the night skin check and hiding the soft
 * keyboard. The methods do not call each other; the only shared state is the public static fields,
 * which any caller can reassign.
 */
package com.syvenex.wxjy.util;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alnorex.android.httplibrary.config.ApiUrls;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CommonUtils {

    static final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    public static int daysSince(Date date) {
        Date now = new Date();
        long duration = now.getTime() - date.getTime();
        // Counts whole elapsed 24-hour periods, not calendar days: integer division truncates, so
        // 47 hours gives 1, and 23 hours across midnight gives 0; a future date gives zero or a
        // negative count.
        return (int) (duration / (1000 * 60 * 60 * 24));
    }

    public static String defaultFlag = "1";
    /**
     * Both URLs are read once, when the class is initialized, so later reassignment of the ApiUrls
     * fields is not seen here.
     */
    public static String baseUrl = ApiUrls.articleDetailUrl;
    public static String imageUrl = ApiUrls.noticeDetailUrl;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1 and Saturday
     * as 7.
     */
    public static String[] weekNames = new String[] { "周日", "周一", "周二", "周三", "周四",
            "周五", "周六" };

    public static String weekdayName(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int day = cal.get(Calendar.DAY_OF_WEEK);
        // Guards the array index; any value outside 1..7 yields null instead of an exception.
        if (day < 1 || day > 7) {
            return null;
        }
        return weekNames[day - 1];
    }

    /**
     * Returns 0 when total is 0. Otherwise the fraction is rounded to two decimals and then
     * scaled to an int percentage, so 1 of 4 gives 0.25 and then 25.
     */
    public static int percentage(Integer count, Integer total) {
        Double percentage = Double.valueOf(0);
        // Unboxing means a null count or total throws NullPointerException; multiplying by 1.0
        // forces floating-point division.
        if (total != 0) {
            percentage = count * 1.0 / total;
        }
        // Locale.US fixes the decimal point as '.', so the formatted text always parses back; a
        // comma locale would produce "0,67", which parseDouble rejects.
        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        percentage = Double.parseDouble(df.format(percentage));
        // Rounds twice, once to two decimals and once after scaling: 2 of 3 gives 0.6667, then
        // 0.67, then 67; the final round also absorbs errors such as 0.29*100 being
        // 28.999999999999996.
        return (int) Math.round(percentage * 100);
    }

    public static String questionTypeName(int type) {
        // Codes without a case, including 6 to 9, return this empty string.
        String typeName = "";
        switch (type) {
            case 1:
                typeName = "单选题";
                break;

            case 2:
                typeName = "多选题";
                break;

            case 3:
                typeName = "简答题";
                break;

            case 4:
                typeName = "名词解释";
                break;

            case 5:
                typeName = "判断题";
                break;

            case 10:
                typeName = "论述题";
                break;
        }
        return typeName;
    }

    public static String formatNumber(double number) {
        String str = "";

        double value = Math.round(number);
        // Whole values print without a trailing ".0": 3.0 gives "3", while 2.5 fails this test and
        // gives "2.5".
        if (value-number == 0) {
            str = String.valueOf((long)number);
        } else {
            str = String.valueOf(number);
        }

        return str;
    }

    public static String stripTags(String inputString) throws PatternSyntaxException {
        // The negative lookahead skips any tag starting with img, and the lazy match stops at the
        // first '>', so "<p>a<img src=x></p>" becomes "a<img src=x>"; a tag broken across lines
        // stays, because '.' does not match line breaks.
        String regEx = "(?!<(img|IMG).*?>)<.*?>";
        Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(inputString);

        String result = m.replaceAll("");
        return result.trim();
    }

    public static boolean isNightMode() {
        // TextUtils.equals returns false when the skin name is null.
        return TextUtils.equals("night", skin.support.utils.SkinPreference.getInstance().getSkinName());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
