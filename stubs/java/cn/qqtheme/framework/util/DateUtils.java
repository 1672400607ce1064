// Stand-in for AndroidPicker's util.DateUtils (not served by Maven Central): the date parse the
// app uses, "yyyy-MM-dd HH:mm:ss", null when the text does not parse.
package cn.qqtheme.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static Date parseDate(String dateStr) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateStr);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
