/*
 * Read-only summary of a live course: id, title and cover strings, each null until filled.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class LiveListBean implements Serializable {

    private String id;
    private String title;
    private String cover;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
