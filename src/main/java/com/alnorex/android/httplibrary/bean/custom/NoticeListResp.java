/*
 * Same shape as NewsListResp for NoticeListBean entries: one list plus a single detail_url for the
 * response.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class NoticeListResp implements Serializable {

    private List<NoticeListBean> list;
    private String detail_url;

    public List<NoticeListBean> getList() {
        return list;
    }

    public String getDetail_url() {
        return detail_url;
    }
}
