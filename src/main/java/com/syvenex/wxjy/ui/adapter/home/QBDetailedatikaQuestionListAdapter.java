/*
 * Binds one section's question ids to numbered circles in an answer-sheet grid. The number shown
 * runs across all sections: it adds the sizes of every earlier section in the shared list to the
 * item's position within this section. A circle gets a blue outline when the answers map holds a
 * non-empty answer for the id, and a grey outline otherwise.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.AnswerSheetResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.util.List;
import java.util.Map;

public class QBDetailedatikaQuestionListAdapter extends BaseQuickAdapter<Long, BaseViewHolder> {

    private Map<Long, String> answers;
    private List<QuestionListResp.QuestionDetail> questionDetails;
    /**
     * Shared with the parent list; only its section sizes are read, to offset the numbering.
     */
    private List<AnswerSheetResp.AnswerQuestionList> sections; //题目集合(以分组保存)
    /**
     * Index of this grid's section within sections; only sections before it count toward the
     * number offset.
     */
    private int sectionIndex = 0; //段落索引


    @Override
    protected void convert(BaseViewHolder helper, Long item) {
        bindQuestion(helper, item);
    }

    public QBDetailedatikaQuestionListAdapter(List<AnswerSheetResp.AnswerQuestionList> sections, int sectionIndex, List<Long> data, Map<Long, String> answers,
                                              List<QuestionListResp.QuestionDetail> questionDetails) {
        super(R.layout.list_item_qb_datika_question_item, data);
        this.answers = answers;
        this.questionDetails = questionDetails;
        this.sections = sections;
        this.sectionIndex = sectionIndex;
    }

    protected void bindQuestion(BaseViewHolder holder, Long itemId) {
        TextView tv = holder.getView(R.id.tv_qb_datika_question_num);
        int qNum = 0;
        // Example: sections of 5, 8 and 4 questions with sectionIndex 2 give qNum = 5 + 8 = 13, so
        // the item at position 0 shows 14. The loop walks the whole list and runs again on every
        // bind.
        for (int i = 0; i < sections.size(); i++) {
            if (i < sectionIndex) {
                qNum += sections.get(i).getList().size();
            }
        }
        holder.setText(R.id.tv_qb_datika_question_num, String.valueOf(qNum + holder.getAdapterPosition() + 1));
        // A null map, a missing key, or a key mapped to null or empty text all count as
        // unanswered. Both branches set a background, so a recycled circle is always reset.
        if (answers != null && answers.containsKey(itemId) && !TextUtils.isEmpty(answers.get(itemId))) {
            //已作答
            tv.setBackgroundResource(R.drawable.oval_34_line_blue);
        } else {

            //无答案
            tv.setBackgroundResource(R.drawable.oval_34_line_gray);
        }
    }

}
