/*
 * Describes one answer option by its long item id and its text, plus two independent booleans. An
 * option can therefore carry both marks, either one, or neither.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class QbAnswerBean implements Serializable {

    /**
     * A primitive long, so a missing item_id reads as 0.
     */
    private long item_id;
    private String answer;
    private boolean is_right=false;//是否正确答案
    private boolean is_wrong;//是否用户填写的错误答案

    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isIs_right() {
        return is_right;
    }

    public void setIs_right(boolean is_right) {
        this.is_right = is_right;
    }

    public boolean isIs_wrong() {
        return is_wrong;
    }

    public void setIs_wrong(boolean is_wrong) {
        this.is_wrong = is_wrong;
    }
}
