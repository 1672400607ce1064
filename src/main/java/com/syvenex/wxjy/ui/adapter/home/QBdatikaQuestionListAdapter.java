/*
 * Draws one answer-sheet cell with its global question number and an outline that shows only
 * whether the question has been answered. The number offset is the sum of all earlier sections'
 * sizes. Unlike the result grid, correctness is never checked here.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.util.List;
import java.util.Map;

public class QBdatikaQuestionListAdapter extends BaseQuickAdapter<QuestionListResp.QuestionDetail, BaseViewHolder> {

    private Map<Long, String> answers;
    private List<QuestionListResp> sections;
    private int sectionIndex;

    public QBdatikaQuestionListAdapter(List<QuestionListResp> sections, int sectionIndex,
                                       List<QuestionListResp.QuestionDetail> data, Map<Long, String> answers) {
        super(R.layout.list_item_qb_datika_question_item, data);
        this.answers = answers;
        this.sections = sections;
        this.sectionIndex = sectionIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListResp.QuestionDetail item) {
        bindQuestion(helper, item);
    }

    protected void bindQuestion(BaseViewHolder holder, QuestionListResp.QuestionDetail item) {
        TextView tvNum = holder.getView(R.id.tv_qb_datika_question_num);
        int index = 0;
        // With earlier sections of 4 and 6 questions and sectionIndex 2, the offset is 10, so this
        // grid's first cell reads 11; a negative section index gives offset 0.
        for (int i = 0; i < sections.size() && i < sectionIndex; i++) {
            index += sections.get(i).getList().size();
        }
        tvNum.setText(String.valueOf(index + holder.getAdapterPosition() + 1));

        // The outline is blue only when the map holds a non-empty answer for this id; a null map,
        // a missing key, a null value or an empty string all give gray.
        if (answers != null && answers.containsKey(item.getId()) && !TextUtils.isEmpty(answers.get(item.getId()))) {
            tvNum.setBackgroundResource(R.drawable.oval_34_line_blue);
        } else {
            tvNum.setBackgroundResource(R.drawable.oval_34_line_gray);
        }
    }
}
