// Stand-in for ZXingLibrary (com.uuzuche.lib_zxing, not served by Maven Central): only the init
// that App calls, which has nothing to do: this app has no scan screens.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
