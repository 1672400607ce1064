/*
 * Read-only holder of an ad's src and on_click strings; unassigned fields stay null.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class AdInfoBean implements Serializable {

    private String src;
    private String on_click;

    public String getSrc() {
        return src;
    }

    public String getOn_click() {
        return on_click;
    }
}
