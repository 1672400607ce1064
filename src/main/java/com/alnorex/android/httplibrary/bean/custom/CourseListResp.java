/*
 * Pairs one DiscipLineBean as the header entry with a list of the same bean type for its items, so
 * one bean class describes both levels. Both fields are null until set.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

/**
 * description: 描述：课程大纲列表+课次章节列表
 * <p>
 */
public class CourseListResp implements Serializable {

    private DiscipLineBean info;
    private List<DiscipLineBean> list;

    public DiscipLineBean getInfo() {
        return info;
    }

    public void setInfo(DiscipLineBean info) {
        this.info = info;
    }

    public List<DiscipLineBean> getList() {
        return list;
    }

    public void setList(List<DiscipLineBean> list) {
        this.list = list;
    }
}
