// Stand-in for VasDolly's channel reader (com.leon.channel:helper, not served by Maven Central):
// the channel is the installed APK's zip comment; null when the APK has none or can't be read.
package com.leon.channel.helper;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        try {
            ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir);
            try {
                String comment = apk.getComment();
                return TextUtils.isEmpty(comment) ? null : comment.trim();
            } finally {
                apk.close();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
