/*
 * Wraps a list of CourseWareInfoBean together with two access flags returned in the same response.
 * The accessors apply no checks.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class CourseWareInfoResp implements Serializable {

    /**
     * Primitive booleans default to false, so a response missing either key reads as no permission
     * and not logged in.
     */
    private boolean has_permission;
    private boolean is_login;

    private List<CourseWareInfoBean> list;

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

    public List<CourseWareInfoBean> getList() {
        return list;
    }

    public void setList(List<CourseWareInfoBean> list) {
        this.list = list;
    }


}
