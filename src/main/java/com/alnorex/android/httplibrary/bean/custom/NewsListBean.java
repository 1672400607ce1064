/*
 * Read-only news entry: id, title, author and creation time, all unparsed strings; NewsListResp
 * holds a list of them.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class NewsListBean implements Serializable {

    private String id;
    private String title;
    private String author;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreated_at() {
        return created_at;
    }
}
