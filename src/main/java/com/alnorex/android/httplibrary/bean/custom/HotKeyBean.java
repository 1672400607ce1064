/*
 * Read-only holder of one hot-key name; null until filled.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class HotKeyBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
