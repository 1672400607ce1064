/*
 * Wraps the nested Info record describing one exam attempt; the outer class declares no fields of
 * its own, so Info is the part callers work with. Unlike most beans here, Info has a setter for
 * every field except date, so a caller can build or update a record locally, for example moving
 * status from 1 to 2 along with the final counts and score.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class ExamSubmitResp implements Serializable {

    /**
     * An exam record: status 1 is in progress (saved), 2 is submitted.
     */
    public static class Info implements Serializable {

        private long id;
        private long res_id;
        private String res_name;
        private String course_title;
        /**
         * All answers travel as one String; no code here parses or checks its format.
         */
        private String answers;
        /**
         * date has a getter but no setter, so it keeps whatever was received, or null.
         */
        private String date;
        /**
         * A long here, whereas HistroyInfo keeps duration as an int.
         */
        private long duration;
        private int status;
        /**
         * total, done_number and undo_number are separate ints; nothing here checks that done plus
         * undone equals total, so a caller using the setters must keep the three consistent.
         */
        private int total;
        private int done_number;
        private int undo_number;
        /**
         * precision is an int while score is a float, so the two cannot be assigned to each other
         * without a conversion.
         */
        private int precision;
        private float score;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getRes_id() {
            return res_id;
        }

        public void setRes_id(long res_id) {
            this.res_id = res_id;
        }

        public String getRes_name() {
            return res_name;
        }

        public void setRes_name(String res_name) {
            this.res_name = res_name;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getAnswers() {
            return answers;
        }

        public void setAnswers(String answers) {
            this.answers = answers;
        }

        public String getDate() {
            return date;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getDone_number() {
            return done_number;
        }

        public void setDone_number(int done_number) {
            this.done_number = done_number;
        }

        public int getUndo_number() {
            return undo_number;
        }

        public void setUndo_number(int undo_number) {
            this.undo_number = undo_number;
        }

        public int getPrecision() {
            return precision;
        }

        public void setPrecision(int precision) {
            this.precision = precision;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
