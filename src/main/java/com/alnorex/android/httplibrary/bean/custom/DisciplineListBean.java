/*
 * Read-only list entry for a discipline, except that its title can be replaced after the object is
 * filled.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class DisciplineListBean implements Serializable {

    private String id;
    private String title;
    private String cover;
    private String educational_level;
    private String title_desc;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only setter in the class, so title is the one field a caller can change afterwards.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public String getEducational_level() {
        return educational_level;
    }

    public String getTitle_desc() {
        return title_desc;
    }
}
