/*
 * Read-only learning-progress record for one resource, with its ids kept as strings.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class LearnHistoryBean implements Serializable {

    private String course_id;
    private String res_id;
    private String res_name;
    private String title;
    /**
     * Both durations are ints in whatever unit was sent; a ratio drawn from them must guard
     * total_duration being 0, its value when absent.
     */
    private int user_duration;
    private int total_duration;

    public String getCourse_id() {
        return course_id;
    }

    public String getRes_id() {
        return res_id;
    }

    public String getRes_name() {
        return res_name;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_duration() {
        return user_duration;
    }

    public int getTotal_duration() {
        return total_duration;
    }
}
