// Stand-in for skin-support's SkinAppCompatDelegateImpl (android.support.v7.app, skin-support-appcompat),
// which no registry serves: gives an activity one AppCompatDelegate for its whole life. The skin
// itself is applied by skin.support.SkinCompatManager.
package android.support.v7.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class SkinAppCompatDelegateImpl {
    // weak values: the delegate stays reachable from the activity's window callback while it lives
    private static final Map<Activity, WeakReference<AppCompatDelegate>> DELEGATES = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        WeakReference<AppCompatDelegate> ref = DELEGATES.get(activity);
        AppCompatDelegate delegate = ref == null ? null : ref.get();
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, callback);
            DELEGATES.put(activity, new WeakReference<>(delegate));
        }
        return delegate;
    }
}
