/*
 * greenDAO entity for one locally cached notice, tagged with a user id so that notices of
 * different users can share one table and be told apart in queries. DaoMaster and DaoSession
 * register its DAO alongside the DAOs of the other entities.
 */
package com.syvenex.wxjy.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地缓存的通知，按用户区分
 */
@Entity
public class NoticeEntity {
    /**
     * Null until an insert assigns the row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String noticeId;
    private String noticeTitle;
    private String noticeDate;
    /**
     * A primitive int, so a notice saved without it reads back as 0.
     */
    private int is_read;
    private String userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeDate() {
        return noticeDate;
    }

    public void setNoticeDate(String noticeDate) {
        this.noticeDate = noticeDate;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
