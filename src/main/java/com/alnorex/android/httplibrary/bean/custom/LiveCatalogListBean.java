/*
 * Read-only entry in a live course's catalogue: ids, title, date and start time as strings, plus
 * two int flags.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class LiveCatalogListBean implements Serializable {

    private String id;
    private String title;
    private String course_id;
    /**
     * Kept apart from both id and course_id.
     */
    private String course_playback_id;
    private String date;
    private String start_time;
    /**
     * live_status and is_publish are plain ints whose values are not defined here; both read 0
     * when absent.
     */
    private int live_status;
    private int is_publish;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_playback_id() {
        return course_playback_id;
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

    public int getIs_publish() {
        return is_publish;
    }
}
