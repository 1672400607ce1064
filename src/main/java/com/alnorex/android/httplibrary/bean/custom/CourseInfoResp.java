/*
 * Carries an educational level string alongside one DiscipLineBean, which has its own
 * educational_level field. The plain getters and setters leave both fields null until assigned.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class CourseInfoResp implements Serializable {

    private String educational_level;
    private DiscipLineBean info;

    public String getEducational_level() {
        return educational_level;
    }

    public void setEducational_level(String educational_level) {
        this.educational_level = educational_level;
    }

    public DiscipLineBean getInfo() {
        return info;
    }

    public void setInfo(DiscipLineBean info) {
        this.info = info;
    }


}
