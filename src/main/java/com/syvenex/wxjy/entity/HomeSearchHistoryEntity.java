/*
 * greenDAO entity for one home-page search keyword and its time value, stored by
 * HomeSearchHistoryEntityDao. id is null until an insert sets it, and time, a primitive long, is
 * saved as 0 if never set.
 */
package com.syvenex.wxjy.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 首页搜索历史
 */
@Entity
public class HomeSearchHistoryEntity {
    @Id(autoincrement = true)
    private Long id;
    private String keyword;
    private long time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
