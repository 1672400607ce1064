/*
 * greenDAO entity for a news item kept locally, stored by NewsEntyDao in table NEWS_ENTY. Every
 * field is an object type, so every column except the key is nullable TEXT. newsDate is a string,
 * so ordering by it in SQL sorts as text.
 */
package com.syvenex.wxjy.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已读新闻
 */
@Entity
public class NewsEnty {
    /**
     * Null until insert, when the DAO writes the new row id back.
     */
    @Id(autoincrement = true)
    private Long id;
    private String newsId;
    private String author;
    private String newsTitle;
    private String newsDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }
}
