/*
 * Read-only courseware record: title, file path, size and creation time, all as received.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class CourseWareInfoBean implements Serializable {

    private String title;
    private String file_path;
    /**
     * A long, so values beyond int range fit; absent, it reads 0.
     */
    private long file_size;
    /**
     * Kept as an unparsed string.
     */
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getFile_path() {
        return file_path;
    }

    public long getFile_size() {
        return file_size;
    }

    public String getCreated_at() {
        return created_at;
    }
}
