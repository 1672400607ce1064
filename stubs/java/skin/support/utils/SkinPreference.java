// Stand-in for skin-support's SkinPreference (skin.support.utils), which no registry serves: the name
// of the chosen skin ("" = the default), kept in SharedPreferences across starts.
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreference {
    private static final String FILE = "skin_meta";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static final SkinPreference INSTANCE = new SkinPreference();
    private SharedPreferences preferences;
    private String skinName = "";

    public static void init(Context context) {
        INSTANCE.preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        INSTANCE.skinName = INSTANCE.preferences.getString(KEY_SKIN_NAME, "");
    }

    public static SkinPreference getInstance() {
        return INSTANCE;
    }

    public String getSkinName() {
        return skinName;
    }

    public SkinPreference setSkinName(String skinName) {
        this.skinName = skinName;
        if (preferences != null) {
            preferences.edit().putString(KEY_SKIN_NAME, skinName).apply();
        }
        return this;
    }
}
