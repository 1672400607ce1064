/*
 * Describes one course outline or catalogue entry: identity, text, level, cover, term, timestamps
 * and a recommendation flag. CourseInfoResp, CourseListResp and DiscipLineResp all embed it. Every
 * member is a plain getter or setter, so the bean does no validation or conversion.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class DiscipLineBean implements Serializable{

    /**
     * The id is a String, so it must be compared with equals rather than numerically.
     */
    private String id;
    private String title;
    private String short_intro;
    private String educational_level;
    /**
     * The two int fields stay 0 when the JSON omits them, so a real 0 cannot be told apart from a
     * missing key.
     */
    private int teaching_type;
    private String learning_period;
    private String cover;
    private String term;
    /**
     * Timestamps stay as raw strings and nothing here parses them, so callers must format or
     * compare them themselves.
     */
    private String created_at;
    private String updated_at;
    private String intro;
    /**
     * Kept as an int rather than a boolean, so whatever number the server sends is kept unchanged.
     */
    private int is_recommend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShort_intro() {
        return short_intro;
    }

    public void setShort_intro(String short_intro) {
        this.short_intro = short_intro;
    }

    public String getEducational_level() {
        return educational_level;
    }

    public void setEducational_level(String educational_level) {
        this.educational_level = educational_level;
    }

    public int getTeaching_type() {
        return teaching_type;
    }

    public void setTeaching_type(int teaching_type) {
        this.teaching_type = teaching_type;
    }

    public String getLearning_period() {
        return learning_period;
    }

    public void setLearning_period(String learning_period) {
        this.learning_period = learning_period;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }


}
