/*
 * A chat message record whose content and cname can be set after filling; compareTo gives it a
 * natural order for sorting.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

/**
 * A chat message; an empty cname marks one the user sent. Sorted by id, oldest first.
 */
public class ServiceMessageBean implements Serializable, Comparable<ServiceMessageBean> {

    private long id;
    private String cname;
    private String content;
    private String created_at;
    /**
     * One String, not a list; its format is not parsed here.
     */
    private String img_urls;

    public long getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getImg_urls() {
        return img_urls;
    }

    @Override
    public int compareTo(ServiceMessageBean other) {
        // Long.compare avoids the overflow that subtracting two longs and casting to int could
        // cause; ids 1 and 2 give a negative result. Equal ids compare as 0, so a sorted set keeps
        // only one of two messages sharing an id.
        return Long.compare(id, other.id);
    }
}
