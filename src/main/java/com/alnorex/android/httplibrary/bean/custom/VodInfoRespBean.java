/*
 * Non-generic ListBean for VodBean: one list, null if absent.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class VodInfoRespBean implements Serializable {

    private List<VodBean> list;

    public List<VodBean> getList() {
        return list;
    }
}
