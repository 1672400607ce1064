/*
 * Wraps a list of QuestionListResp.QuestionDetail, reusing the question list's detail type for the
 * mistake list. The list is null until it is set or deserialized.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

/**
 * description: 描述：错题列表
 * <p>
 */
public class QbMistakeListResp implements Serializable {

    private List<QuestionListResp.QuestionDetail> list;

    public List<QuestionListResp.QuestionDetail> getList() {
        return list;
    }

    public void setList(List<QuestionListResp.QuestionDetail> list) {
        this.list = list;
    }
}
