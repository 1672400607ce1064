/*
 * A list of NewsListBean entries plus one detail_url held once for the response, not per item.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class NewsListResp implements Serializable {

    private List<NewsListBean> list;
    private String detail_url;

    public List<NewsListBean> getList() {
        return list;
    }

    public String getDetail_url() {
        return detail_url;
    }
}
