/*
 * A tool entry of id, title, cover and url, where url alone can be replaced.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class QbToolsInfo implements Serializable {

    private long id;
    private String title;
    private String cover;
    private String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The only setter; url is the one field a caller can swap after the object is filled.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
