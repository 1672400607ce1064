// Stand-in for wlf FileDownloader's util.DateUtil (not served by Maven Central): the one date
// format the app uses from it.
package org.wlf.filedownloader.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String date2String_yyyy_MM_dd_HH_mm_ss(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
