/*
 * Read-only notice list entry that carries both its own id and a separate notice_id.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class NoticeListBean implements Serializable {

    private String id;
    private String notice_id;
    private String title;
    private String created_at;
    /**
     * An int, not a boolean; absent, it reads 0.
     */
    private int is_read;

    public String getId() {
        return id;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_read() {
        return is_read;
    }
}
