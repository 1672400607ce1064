/*
 * Lists question types; each QuestionType holds its desc id, qtype, title, intro, per-question
 * score and status, and QuestionListResp reuses it as its header.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class QuestionTypeListResp implements Serializable {

    private List<QuestionType> list;

    public List<QuestionType> getList() {
        return list;
    }

    public static class QuestionType implements Serializable {

        private long question_desc_id;
        private int qtype;
        private String title;
        private String intro;
        /**
         * A float; absent, it reads 0.0.
         */
        private float per_score;
        private int status;

        public long getQuestion_desc_id() {
            return question_desc_id;
        }

        public int getQtype() {
            return qtype;
        }

        public String getTitle() {
            return title;
        }

        /**
         * title and status are the two settable fields of this type.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public float getPer_score() {
            return per_score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
