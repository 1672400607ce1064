/*
 * Opens a local file in another app. It maps the file extension to a MIME type, gets a URI for the
 * file from AndPermission, and starts an ACTION_VIEW chooser that grants read access to the app
 * the user picks.
 */
package com.syvenex.sbase.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.yanzhenjie.permission.AndPermission;

import java.io.File;

/**
 * 描述：用系统中能查看该类型的应用打开本地文件
 */
public class FileOpenUtils {

    public static void openFile(Context context, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(AndPermission.getFileUri(context, file), type != null ? type : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 选择器在没有可用应用时也能显示，不会抛出 ActivityNotFoundException
        Intent chooser = Intent.createChooser(intent, file.getName());
        // context need not be an Activity, and starting an activity from a non-Activity context
        // requires a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
