/*
 * Read-only notice of a live class, shaped like a LiveCatalogListBean entry without the course ids
 * or publish flag.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class LiveNoticeBean implements Serializable {

    private String id;
    private String title;
    private String date;
    private String start_time;
    /**
     * An int status; absent, it reads 0.
     */
    private int live_status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getLive_status() {
        return live_status;
    }
}
