/*
 * A paper's id, title and status, where status alone can change after filling.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class PaperInfo implements Serializable {

    private long id;
    private String title;
    private int status;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter, so status is the one field a caller can change in place.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
