/*
 * Builds the answer-sheet list for an attempt in progress, one section per row, each row holding a
 * 9-column grid of question cells. Every section title begins with a Chinese numeral taken from
 * the row position plus one. Each row creates a QBdatikaQuestionListAdapter and passes it the full
 * section list, this position and the shared answers map, so numbers run across sections and
 * answered cells are marked. A tap on a cell is forwarded as (section position, index within
 * section).
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.FormatUtils;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.util.List;
import java.util.Map;

public class QBdatikaListAdapter extends BaseQuickAdapter<QuestionListResp, BaseViewHolder> {

    /**
     * Question id to answer text; it is shared by reference with the nested adapters so they can
     * mark answered cells.
     */
    private Map<Long, String> answers;
    private OnQuestionSelectListener listener;

    /**
     * 0 leaves the section intro out of the title; any other value adds it after the question
     * count.
     */
    private int mode = 0;

    public void setListener(OnQuestionSelectListener listener) {
        this.listener = listener;
    }

    public QBdatikaListAdapter(List<QuestionListResp> data, Map<Long, String> answers, int mode) {
        super(R.layout.list_item_qb_datika, data);
        this.answers = answers;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListResp item) {
        bindSection(helper, item);
    }

    protected void bindSection(final BaseViewHolder holder, QuestionListResp item) {

        final QBdatikaQuestionListAdapter adapter = new QBdatikaQuestionListAdapter(this.getData(), holder.getAdapterPosition(), item.getList(), this.answers);

        // The row at position 0 gets the numeral FormatUtils.toChineseNumeral returns for 1, then
        // "、", the section title and its question count in brackets.
        holder.setText(R.id.tv_qb_datika_type_title, mode == 0 ?
                (FormatUtils.toChineseNumeral(holder.getAdapterPosition() + 1) + "、" + item.getInfo().getTitle() + "(" + item.getList().size() + "题)") :
                (FormatUtils.toChineseNumeral(holder.getAdapterPosition() + 1) + "、" + item.getInfo().getTitle() + "(" + item.getList().size() + "题" + item.getInfo().getIntro() + ")"));

        RecyclerView recyclerView = holder.getView(R.id.rclv_qb_datika_question_list);
        recyclerView.setLayoutManager(new GridLayoutManager(holder.getConvertView().getContext(), 9));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The holder's position is read at tap time; index is the cell's position inside
                // this section, not its global number.
                if (listener != null) listener.onSelect(holder.getAdapterPosition(), position);
            }
        });
    }

    public interface OnQuestionSelectListener {
        void onSelect(int section, int index);
    }
}
