/*
 * Holds process-wide static, mutable lists of question list responses, question details and
 * selected question details. Nothing here clears or synchronizes them, so their contents persist
 * until a caller changes them.
 */
package com.syvenex.wxjy.util;

import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.util.ArrayList;
import java.util.List;

public class QuestionCache {
    /**
     * 问题列表的缓存
     */
    public static List<QuestionListResp> questionLists = new ArrayList<QuestionListResp>();
    /**
     * 问题对象缓存
     */
    public static List<QuestionListResp.QuestionDetail> questionDetails = new ArrayList<QuestionListResp.QuestionDetail>();
    /**
     * 选中的问题对象缓存
     */
    public static List<QuestionListResp.QuestionDetail> selectedQuestionDetails = new ArrayList<QuestionListResp.QuestionDetail>();

}
