/*
 * Builds an answer-sheet list in which each row is a section: a numbered heading plus a
 * nine-column grid of that section's questions. A nested QBDetailedatikaQuestionListAdapter fills
 * each grid and marks a question as answered when the answers map holds non-empty text for its id.
 * Taps in a grid become a section index and a question index, which go to the listener set through
 * setListener. The answers map is passed by reference to every nested adapter, so changes to it
 * show once the rows rebind.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.FormatUtils;
import com.alnorex.android.httplibrary.bean.custom.AnswerSheetResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.util.List;
import java.util.Map;

/*
 * 答题卡列表适配器
 */
public class QBDetailedatikaListAdapter extends BaseQuickAdapter<AnswerSheetResp.AnswerQuestionList, BaseViewHolder> {

    /**
     * Question id to answer text, keyed the same way as the ids in each section's list.
     */
    private Map<Long, String> answers;
    private OnSectionAnswerListener listener;
    private List<QuestionListResp.QuestionDetail> questionDetails;
    //显示模式：0时标题不显示题型说明
    private int displayMode = 0;

    /**
     * The row layout is fixed here, so callers only supply the sections and the answers map.
     */
    public QBDetailedatikaListAdapter(List<AnswerSheetResp.AnswerQuestionList> data, Map<Long, String> answers) {
        super(R.layout.list_item_qb_datika, data);
        this.answers = answers;
    }

    public void setListener(OnSectionAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerSheetResp.AnswerQuestionList item) {
        bindSection(helper, item);

    }

    protected void bindSection(BaseViewHolder holder, AnswerSheetResp.AnswerQuestionList item) {
        //设置适配器，把题目都展开显示
        final QBDetailedatikaQuestionListAdapter adapter = new QBDetailedatikaQuestionListAdapter(getData(),
                holder.getAdapterPosition(), item.getList(), answers, questionDetails);
        String title;
        if (displayMode == 0) {
            // Headings number sections in Chinese numerals from position + 1; for example,
            // position 1 gives toChineseNumeral(2), then the section title and its question count.
            // Mode 0 leaves out the intro text, while any other mode appends it after the count.
            title = FormatUtils.toChineseNumeral(holder.getAdapterPosition() + 1) + "、" + item.getInfo().getTitle() +
                    "(" + item.getList().size() + "题" + ")";
        } else {
            title = FormatUtils.toChineseNumeral(holder.getAdapterPosition() + 1) + "、" + item.getInfo().getTitle() +
                    "(" + item.getList().size() + "题" + item.getInfo().getIntro() + ")";
        }
        holder.setText(R.id.tv_qb_datika_type_title, title);
        RecyclerView rclv = holder.getView(R.id.rclv_qb_datika_question_list);
        // Nine columns per grid row, so a section of 20 questions fills three grid rows of 9, 9
        // and 2.
        rclv.setLayoutManager(new GridLayoutManager(holder.getConvertView().getContext(), 9));
        rclv.setAdapter(adapter);

        // A fresh nested adapter and click listener are made on every bind. The handler reads
        // holder.getAdapterPosition() at click time, so the section index stays current even if
        // rows have moved since binding.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onAnswerClick(holder.getAdapterPosition(), position);
                }
            }
        });
    }

    /**
     * sectionIndex is the row in this list, and questionIndex is the position inside that
     * section's grid, not the number shown on the circle.
     */
    public interface OnSectionAnswerListener {
        void onAnswerClick(int sectionIndex, int questionIndex);
    }

}
