/*
 * Holds the cover string returned for an uploaded picture; read-only.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class UploadPicBean implements Serializable {

    private String cover;

    public String getCover() {
        return cover;
    }
}
