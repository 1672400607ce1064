/*
 * Reports whether an exam record exists, alongside an ExamSubmitResp.Info of the same type
 * AnswerSheetResp carries. has_record is false unless it is set.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class ExaRecordResp implements Serializable {

    private boolean has_record;
    private ExamSubmitResp.Info info;

    public boolean isHas_record() {
        return has_record;
    }

    public void setHas_record(boolean has_record) {
        this.has_record = has_record;
    }

    public ExamSubmitResp.Info getInfo() {
        return info;
    }

    public void setInfo(ExamSubmitResp.Info info) {
        this.info = info;
    }
}
