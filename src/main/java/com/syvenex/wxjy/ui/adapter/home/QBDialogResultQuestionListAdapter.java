/*
 * Binds one section's question ids to numbered circles in a result grid, numbering them across all
 * sections the same way as the answer-sheet grid. Each circle is coloured by its QbAnswerBean:
 * solid green when isIs_right is true, solid red when isIs_wrong is true. Otherwise it gets a grey
 * outline with title-coloured text. The results map is shared with the parent section list.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.AnswerSheetResp;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QBDialogResultQuestionListAdapter extends BaseQuickAdapter<Long, BaseViewHolder> {

    private Map<Long, QbAnswerBean> answerResults;
    private List<AnswerSheetResp.AnswerQuestionList> sections; //题目集合(以分组保存)
    /**
     * Index of this grid's section; only sections before it add to the number offset.
     */
    private int sectionIndex = 0; //段落索引


    @Override
    protected void convert(BaseViewHolder helper, Long item) {
        bindQuestion(helper, item);
    }

    public QBDialogResultQuestionListAdapter(List<AnswerSheetResp.AnswerQuestionList> sections, int sectionIndex, List<Long> data, HashMap<Long, QbAnswerBean>
            answerResults) {
        super(R.layout.list_item_qb_datika_question_item, data);
        this.answerResults = answerResults;
        this.sections = sections;
        this.sectionIndex = sectionIndex;
    }

    protected void bindQuestion(BaseViewHolder holder, Long itemId) {
        TextView tv = holder.getView(R.id.tv_qb_datika_question_num);
        int qNum = 0;
        // Example: sections of 10 and 6 questions with sectionIndex 1 give qNum = 10, so the item
        // at position 3 shows 10 + 3 + 1 = 14.
        for (int i = 0; i < sections.size(); i++) {
            if (i < sectionIndex) {
                qNum += sections.get(i).getList().size();
            }
        }
        holder.setText(R.id.tv_qb_datika_question_num, String.valueOf(qNum + holder.getAdapterPosition() + 1));
        // White text is set first for the solid green and red circles, and the grey branches
        // override it. Every path therefore sets both text colour and background on a recycled
        // view.
        tv.setTextColor(Color.WHITE);
        if (answerResults != null && answerResults.containsKey(itemId)) {
            // isIs_right is checked before isIs_wrong, so a result with both flags true shows
            // green. A result with neither flag is drawn like an unanswered question.
            if (answerResults.get(itemId).isIs_right()) {
                //答对
                tv.setBackgroundResource(R.drawable.oval_34_solid_green);
            } else if (answerResults.get(itemId).isIs_wrong()) {
                //答错
                tv.setBackgroundResource(R.drawable.oval_34_solid_red);
            } else {
                //未作答
                tv.setTextColor(holder.convertView.getContext().getResources().getColor(R.color.color_text_title));
                // The grey outline with title-coloured text marks a question whose result says
                // neither right nor wrong.
                tv.setBackgroundResource(R.drawable.oval_34_line_gray);
            }
        } else {
            //无答案记录或其他
            tv.setTextColor(holder.convertView.getContext().getResources().getColor(R.color.color_text_title));
            // Ids with no entry, or a null results map, get the same grey style as an unanswered
            // question.
            tv.setBackgroundResource(R.drawable.oval_34_line_gray);
        }


    }

}
