/*
 * Holds an answer-sheet response: one ExamSubmitResp.Info header plus a list of groups, each
 * pairing a QuestionTypeListResp.QuestionType with a list of Long values. The getters and setters
 * only read and write fields, so both lists stay null until they are set or deserialized.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

/**
 * description: 描述：答题卡
 * <p>
 */
public class AnswerSheetResp implements Serializable {

    private ExamSubmitResp.Info info;
    private List<AnswerQuestionList> list;

    public ExamSubmitResp.Info getInfo() {
        return info;
    }

    public void setInfo(ExamSubmitResp.Info info) {
        this.info = info;
    }

    public List<AnswerQuestionList> getList() {
        return list;
    }

    public void setList(List<AnswerQuestionList> list) {
        this.list = list;
    }

    /**
     * Static, so it can be built and serialized without an enclosing AnswerSheetResp instance.
     */
    public static class AnswerQuestionList implements Serializable{

        private QuestionTypeListResp.QuestionType info;
        private List<Long> list;

        public QuestionTypeListResp.QuestionType getInfo() {
            return info;
        }

        public void setInfo(QuestionTypeListResp.QuestionType info) {
            this.info = info;
        }

        public List<Long> getList() {
            return list;
        }

        public void setList(List<Long> list) {
            this.list = list;
        }
    }
}
