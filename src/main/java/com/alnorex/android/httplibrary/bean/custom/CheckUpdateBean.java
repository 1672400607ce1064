/*
 * Read-only update-check answer: version name, features text, download link and a force flag.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class CheckUpdateBean implements Serializable {

    private String versionName;
    private String features;
    private String link;
    /**
     * Kept as an int, not a boolean; an absent value reads 0.
     */
    private int forceUpdate;

    public String getVersionName() {
        return versionName;
    }

    public String getFeatures() {
        return features;
    }

    public String getLink() {
        return link;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
