/*
 * Wraps a plain list of DiscipLineBean entries with no header. The list is null until it is set or
 * deserialized.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class DiscipLineResp implements Serializable {

    private List<DiscipLineBean> list;
    public List<DiscipLineBean> getList() {
        return list;
    }

    public void setList(List<DiscipLineBean> list) {
        this.list = list;
    }

}
