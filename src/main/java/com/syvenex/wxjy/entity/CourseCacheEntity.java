/*
 * greenDAO entity for one cached lesson, written and read by CourseCacheEntityDao in table
 * COURSE_CACHE_ENTITY. The DAO maps each field to its own column by position and goes through
 * these getters and setters. Adding, removing or reordering a field here therefore needs the same
 * change in the DAO's Properties, CREATE statement, bindValues and readEntity.
 */
package com.syvenex.wxjy.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地缓存（下载）的课节：点播 teching_type 2，直播回放 1
 */
@Entity
public class CourseCacheEntity {
    /**
     * Stays null until the entity is inserted. The DAO then binds no id, SQLite picks the row id,
     * and updateKeyAfterInsert stores it here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String catalogId;
    private String vodId;
    private String liveId;
    private String playBackId;
    private String course_id;
    private String title;
    private String file_path;
    /**
     * A primitive, so the column is NOT NULL and a size that was never set is saved as 0.
     */
    private long file_size;
    private String file_type;
    /**
     * Also primitive and NOT NULL, so a row saved without a type holds 0, which is neither value
     * named in the class note.
     */
    private int teching_type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getPlayBackId() {
        return playBackId;
    }

    public void setPlayBackId(String playBackId) {
        this.playBackId = playBackId;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public int getTeching_type() {
        return teching_type;
    }

    public void setTeching_type(int teching_type) {
        this.teching_type = teching_type;
    }
}
