/*
 * Questions of one question type: info reuses QuestionTypeListResp.QuestionType as the header and
 * list holds QuestionDetail entries. Each detail carries a title, five option strings, answer1,
 * parse and a score.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class QuestionListResp implements Serializable {

    private QuestionTypeListResp.QuestionType info;
    private List<QuestionDetail> list;

    public QuestionTypeListResp.QuestionType getInfo() {
        return info;
    }

    public List<QuestionDetail> getList() {
        return list;
    }

    /**
     * qtype, num and score have setters; the other fields are read-only.
     */
    public static class QuestionDetail implements Serializable {

        private long id;
        private long question_desc_id;
        /**
         * Can be overwritten through setQtype; its values are not defined here.
         */
        private int qtype;
        private String title;
        /**
         * Five fixed option fields rather than a list; an option that was not sent stays null, so
         * check each before using it.
         */
        private String option_a;
        private String option_b;
        private String option_c;
        private String option_d;
        private String option_e;
        private String answer1;
        private String parse;
        /**
         * A String, not an int, and replaceable through setNum.
         */
        private String num;
        /**
         * A float, settable, so a caller can change a question's score in place.
         */
        private float score;
        private int is_normal;
        /**
         * A long, unlike the string timestamps in the other beans.
         */
        private long created;

        public long getId() {
            return id;
        }

        public long getQuestion_desc_id() {
            return question_desc_id;
        }

        public int getQtype() {
            return qtype;
        }

        public void setQtype(int qtype) {
            this.qtype = qtype;
        }

        public String getTitle() {
            return title;
        }

        public String getOption_a() {
            return option_a;
        }

        public String getOption_b() {
            return option_b;
        }

        public String getOption_c() {
            return option_c;
        }

        public String getOption_d() {
            return option_d;
        }

        public String getOption_e() {
            return option_e;
        }

        public String getAnswer1() {
            return answer1;
        }

        public String getParse() {
            return parse;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getIs_normal() {
            return is_normal;
        }

        public long getCreated() {
            return created;
        }
    }
}
