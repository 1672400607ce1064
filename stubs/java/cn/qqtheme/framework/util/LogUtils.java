// Stand-in for AndroidPicker's util.LogUtils (not served by Maven Central): a throwable's stack
// trace as text.
package cn.qqtheme.framework.util;

import android.util.Log;

public class LogUtils {
    public static String toStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
