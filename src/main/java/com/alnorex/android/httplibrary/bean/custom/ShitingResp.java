/*
 * Splits results into vod_list and webcast_list, both holding the same ShitingBean type.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class ShitingResp implements Serializable {

    private List<ShitingBean> vod_list;
    private List<ShitingBean> webcast_list;

    public List<ShitingBean> getVod_list() {
        return vod_list;
    }

    public List<ShitingBean> getWebcast_list() {
        return webcast_list;
    }

    /**
     * type is 0 for a video and 1 for a live class.
     */
    public static class ShitingBean implements Serializable {

        /**
         * Absent from the data, it reads 0, the video value.
         */
        private int type;
        private String id;
        private String title;
        private String course_id;
        private String course_title;
        private String cover;
        /**
         * Present on entries of either type; no code here checks it.
         */
        private String file_path;

        public int getType() {
            return type;
        }

        /**
         * Lets a caller set the type after filling, so items from both lists can be merged and
         * still told apart.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getCover() {
            return cover;
        }

        public String getFile_path() {
            return file_path;
        }
    }
}
