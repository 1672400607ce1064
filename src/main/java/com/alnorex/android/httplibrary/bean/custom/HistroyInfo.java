/*
 * Read-only history record of an exam attempt, with the same counts and score as
 * ExamSubmitResp.Info plus res_title and updated_at. Only the open flag can be changed.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class HistroyInfo implements Serializable {

    private long id;
    private long res_id;
    private String res_name;
    private String res_title;
    private String course_title;
    private String updated_at;
    private int status;
    private int total;
    private int done_number;
    private int undo_number;
    /**
     * An int here but a long in ExamSubmitResp.Info, so copying a duration from Info into a value
     * of this type needs a cast.
     */
    private int duration;
    private int precision;
    private float score;
    /**
     * The one mutable field, changed only through setOpen; it is false until set.
     */
    private boolean open;

    public long getId() {
        return id;
    }

    public long getRes_id() {
        return res_id;
    }

    public String getRes_name() {
        return res_name;
    }

    public String getRes_title() {
        return res_title;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public int getDone_number() {
        return done_number;
    }

    public int getUndo_number() {
        return undo_number;
    }

    public int getDuration() {
        return duration;
    }

    public int getPrecision() {
        return precision;
    }

    public float getScore() {
        return score;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
