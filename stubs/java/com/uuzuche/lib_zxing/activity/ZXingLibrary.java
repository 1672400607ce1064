// Stand-in for ZXingLibrary (com.uuzuche.lib_zxing, not served by Maven Central): only the init
// that App calls, which takes the screen's metrics for the scan screens (none in this app).
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
