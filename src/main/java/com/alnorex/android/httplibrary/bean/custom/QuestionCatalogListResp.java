/*
 * Two-level question catalogue: the response lists Catalog groups, each with a CatalogInfo header,
 * a list of CatalogInfo children and an open flag.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class QuestionCatalogListResp implements Serializable {

    private List<Catalog> list;

    public List<Catalog> getList() {
        return list;
    }

    public static class Catalog implements Serializable {

        private CatalogInfo info;
        private List<CatalogInfo> list;
        /**
         * false until set, and changed only through setOpen.
         */
        private boolean open;

        public CatalogInfo getInfo() {
            return info;
        }

        public List<CatalogInfo> getList() {
            return list;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    /**
     * Used both as a group header and as a child entry; status can be changed in place, every
     * other field is read-only.
     */
    public static class CatalogInfo implements Serializable {

        private long id;
        private String title;
        private String course_title;
        private int status;
        /**
         * An int whose meaning is not defined here; nothing in this class sorts by it.
         */
        private int weight;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCourse_title() {
            return course_title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getWeight() {
            return weight;
        }
    }
}
