// Stand-in for skin-support's SkinCompatManager (skin.support), which no registry serves: records the
// chosen skin in SkinPreference and has every SkinCompatSupportable view of the app's activities
// apply it, at once for the live ones and on resume for any that has not seen it yet.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.utils.SkinPreference;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {

    /** Hears the end of a skin load. */
    public interface SkinLoaderListener {
    }

    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    /** Each tracked activity with the skin its views last applied. */
    private final Map<Activity, String> activities = new WeakHashMap<>();
    private Application application;

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.put(activity, "");
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activities.containsKey(activity) && !currentSkin().equals(activities.get(activity))) {
                apply(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /** Follows the application's activities; the skin chosen before is read back. */
    public static SkinCompatManager withoutActivity(Application application) {
        if (INSTANCE.application != application) {
            INSTANCE.application = application;
            INSTANCE.activities.clear();
            application.registerActivityLifecycleCallbacks(INSTANCE.lifecycle);
            SkinPreference.init(application);
        }
        return INSTANCE;
    }

    /** Loads the skin chosen before. */
    public void loadSkin() {
        applyAll();
    }

    /** strategy 1: the skin's resources are built into the app. */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        SkinPreference.getInstance().setSkinName(skinName);
        applyAll();
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, -1);
    }

    private static String currentSkin() {
        String name = SkinPreference.getInstance().getSkinName();
        return name == null ? "" : name;
    }

    private void applyAll() {
        for (Activity activity : new ArrayList<>(activities.keySet())) {
            apply(activity);
        }
    }

    private void apply(Activity activity) {
        activities.put(activity, currentSkin());
        if (activity instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) activity).applySkin();
        }
        View decor = activity.getWindow() == null ? null : activity.getWindow().peekDecorView();
        if (decor != null) {
            apply(decor);
        }
    }

    private void apply(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i));
            }
        }
    }
}
