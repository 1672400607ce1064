/*
 * Draws one numbered cell in the result grid and colours it by how the stored answer compares with
 * the question's answer1. The number is global: the sizes of all earlier sections are added to the
 * cell's own position. Objective questions (is_normal 1) can turn green or red. Questions with no
 * answer1, unanswered ones and all other question types get a gray outline with title-coloured
 * text.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.util.List;
import java.util.Map;

public class QBResultQuestionListAdapter extends BaseQuickAdapter<QuestionListResp.QuestionDetail, BaseViewHolder> {

    private Map<Long, String> answers;
    private QuestionClickListener clickListener;

    public void setClickListener(QuestionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The full section list and this section's index are used only to work out the numbering
     * offset for this grid.
     */
    private List<QuestionListResp> sections;
    private int sectionIndex;

    public QBResultQuestionListAdapter(List<QuestionListResp> sections, int sectionIndex,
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
        // Adds up the sizes of earlier sections; with sections of 5 and 3 questions and
        // sectionIndex 2 the offset is 8, so the first cell shows 9. A negative index, such as -1
        // when the row had no position, skips the loop and gives offset 0.
        int index = 0;
        for (int i = 0; i < sections.size() && i < sectionIndex; i++) {
            index += sections.get(i).getList().size();
        }
        tvNum.setText(String.valueOf(index + holder.getAdapterPosition() + 1));
        // White text is the default and is kept only on the solid green and red backgrounds; every
        // gray branch sets the title colour instead.
        tvNum.setTextColor(Color.WHITE);
        if (item.getIs_normal() == 1) {
            // 客观题
            if (TextUtils.isEmpty(item.getAnswer1())) {
                // 不批改
                tvNum.setTextColor(holder.convertView.getContext().getResources().getColor(R.color.color_text_title));
                // Without a reference answer, the question is shown as ungraded before any
                // comparison runs.
                tvNum.setBackgroundResource(R.drawable.oval_34_line_gray);
            } else if (answers != null && answers.containsKey(item.getId()) && TextUtils.isEmpty(answers.get(item.getId()))) {
                // 未做
                tvNum.setTextColor(holder.convertView.getContext().getResources().getColor(R.color.color_text_title));
                // A key stored with a null or empty value counts as not done, so the equals checks
                // below only ever see a non-empty answer.
                tvNum.setBackgroundResource(R.drawable.oval_34_line_gray);
            } else if (answers != null && answers.containsKey(item.getId()) && answers.get(item.getId()).equals(item.getAnswer1())) {
                // 对
                tvNum.setBackgroundResource(R.drawable.oval_34_solid_green);
            } else if (answers != null && answers.containsKey(item.getId()) && !answers.get(item.getId()).equals(item.getAnswer1())) {
                // 错
                tvNum.setBackgroundResource(R.drawable.oval_34_solid_red);
            } else {
                // Reached when the map is null or has no entry for this id.
                tvNum.setTextColor(holder.convertView.getContext().getResources().getColor(R.color.color_text_title));
                tvNum.setBackgroundResource(R.drawable.oval_34_line_gray);
            }
        } else {
            // 不批改
            tvNum.setTextColor(holder.convertView.getContext().getResources().getColor(R.color.color_text_title));
            tvNum.setBackgroundResource(R.drawable.oval_34_line_gray);
        }
    }

    public interface QuestionClickListener {

    }
}
