// Stand-in for ImmersionBar (com.gyf.immersionbar, 3.0 on the support library). The served
// com.geyifeng.immersionbar 3.2.2 needs AndroidX fragments and takes no support-library Fragment.
// The window draws under the status bar, which gets the chosen colour (or none with
// transparentBar()); fitsSystemWindows(true) keeps the content below it. One bar per activity,
// so later calls change the earlier settings.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final WeakReference<Activity> activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean navigationBarEnable = true;
    private boolean transparentNavigationBar;
    private boolean fitsSystemWindows;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /** @param statusBarColor a colour resource */
    public ImmersionBar statusBarColor(int statusBarColor) {
        Activity a = activity.get();
        this.statusBarColor = a == null ? Color.TRANSPARENT : ContextCompat.getColor(a, statusBarColor);
        return this;
    }

    public ImmersionBar transparentBar() {
        statusBarColor = Color.TRANSPARENT;
        transparentNavigationBar = true;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean navigationBarEnable) {
        this.navigationBarEnable = navigationBarEnable;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public void init() {
        Activity a = activity.get();
        if (a == null || a.getWindow() == null) {
            return;
        }
        Window window = a.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // The colour is set through Window.setStatusBarColor with no check of the API level,
        // unlike ImmersionBar, which also covers Android 4.4 with a translucent status bar and a
        // coloured view drawn in its place.
        window.setStatusBarColor(statusBarColor);
        if (navigationBarEnable && transparentNavigationBar) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        View content = a.findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(0, fitsSystemWindows ? getStatusBarHeight(a) : 0, 0, 0);
        }
    }

    /** Makes each view as tall as the status bar, to stand in its place at the top of the fragment. */
    public static void setStatusBarView(Fragment fragment, View... views) {
        if (fragment.getActivity() == null) {
            return;
        }
        int height = getStatusBarHeight(fragment.getActivity());
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
