/*
 * Wraps a list of LiveCatalogListBean with the same two access flags as CourseWareInfoResp. It has
 * plain accessors only.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class LiveCatalogListRespBean implements Serializable {

    /**
     * Both flags are primitive booleans, so a missing key reads as false: no permission and not
     * logged in.
     */
    private boolean has_permission;
    private boolean is_login;
    private List<LiveCatalogListBean> list;

    public boolean isHas_permission() {
        return has_permission;
    }

    public void setHas_permission(boolean has_permission) {
        this.has_permission = has_permission;
    }

    public boolean isIs_login() {
        return is_login;
    }

    public void setIs_login(boolean is_login) {
        this.is_login = is_login;
    }

    public List<LiveCatalogListBean> getList() {
        return list;
    }

    public void setList(List<LiveCatalogListBean> list) {
        this.list = list;
    }


}
