/*
 * String-only counterpart of InfoBean: the payload is the info string.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class InfoStrBean implements Serializable {

    private String info;

    public String getInfo() {
        return info;
    }
}
