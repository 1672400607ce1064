/*
 * Read-only video-on-demand item; VodInfoRespBean holds a list of them.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class VodBean implements Serializable {

    private String id;
    private String title;
    private String course_id;
    private String cover;
    /**
     * A String here, not a number, so it must be parsed before any arithmetic.
     */
    private String duration;
    private String file_path;
    /**
     * A long, as in CourseWareInfoBean; file_type stays a plain string.
     */
    private long file_size;
    private String file_type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }

    public String getFile_path() {
        return file_path;
    }

    public long getFile_size() {
        return file_size;
    }

    public String getFile_type() {
        return file_type;
    }
}
