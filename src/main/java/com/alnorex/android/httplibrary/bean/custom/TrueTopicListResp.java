/*
 * Declares a non-static inner TrueTopic holding id, title, paper type, total, weight, status and
 * level as private fields.
 */
package com.alnorex.android.httplibrary.bean.custom;

/**
 * description: 描述：真题列表resp
 */
public class TrueTopicListResp {


    public class TrueTopic {

        private long id;
        private String title;
        private int paper_type;
        private int total;
        private int weight;
        private int status;
        private int level;
    }
}
