/*
 * Plain holder for one home-page video item: a title, a type string and a cover string, each read
 * and written through getters and setters with no checks.
 */
package com.syvenex.wxjy.adapter;

/**
 * 首页视频列表项
 */
public class VideoBean {

    private String title;
    private String type;
    private String cover;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
