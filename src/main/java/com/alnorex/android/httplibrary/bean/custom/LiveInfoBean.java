/*
 * Holds one live session record: ids, a title, a room key, the host's name and id, site and play
 * addresses, a number and a recording start time. All of these are plain accessor-backed fields,
 * and toString renders them as text.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class LiveInfoBean implements Serializable {

    private String id;
    private String title;
    private String course_id;
    private String owner_id;
    /*
     * 房间号
     * */
    private String k;
    private String uname;
    /**
     * A boxed Long, so uid is null rather than 0 when it was never set; callers that unbox it to
     * long must check for null first.
     */
    private Long uid;
    private String site_url;
    /**
     * Kept as a String, so leading zeros and non-digit characters are preserved.
     */
    private String number;
    private String play_url;
    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String record_start_time;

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

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getRecord_start_time() {
        return record_start_time;
    }

    public void setRecord_start_time(String record_start_time) {
        this.record_start_time = record_start_time;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes and uid prints bare. For example, with title
        // "A" and uid unset the output contains title='A' and uid=null, and an unset String prints
        // as 'null' inside the quotes.
        return "LiveInfoBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", course_id='" + course_id + '\'' +
                ", owner_id='" + owner_id + '\'' +
                ", k='" + k + '\'' +
                ", uname='" + uname + '\'' +
                ", uid=" + uid +
                ", site_url='" + site_url + '\'' +
                ", number='" + number + '\'' +
                ", play_url='" + play_url + '\'' +
                '}';
    }
}
