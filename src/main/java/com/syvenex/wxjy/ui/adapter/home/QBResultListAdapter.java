/*
 * Builds the result-sheet list one section per row, each row holding its own nested grid of
 * question cells. For every section it creates a QBResultQuestionListAdapter and passes it the
 * whole section list, this row's position and the shared answers map, so cell numbers carry on
 * across sections and cells can be coloured by correctness. The grid has 9 columns. A tap on a
 * cell reaches the listener as (section position, index within section).
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.util.List;
import java.util.Map;

public class QBResultListAdapter extends BaseQuickAdapter<QuestionListResp, BaseViewHolder> {

    /**
     * Maps question id to the answer given; the same map object is handed to each nested adapter,
     * which reads it but does not write to it.
     */
    private Map<Long, String> answers;

    /**
     * 0 gives a title of name plus question count; any other value also appends the section intro
     * after the count.
     */
    private int mode = 0;
    private OnQuestionSelectListener listener;

    public void setListener(OnQuestionSelectListener listener) {
        this.listener = listener;
    }

    public QBResultListAdapter(List<QuestionListResp> data, Map<Long, String> answers, int mode) {
        super(R.layout.list_item_qb_datika, data);
        this.answers = answers;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListResp item) {
        bindSection(helper, item);
    }

    protected void bindSection(final BaseViewHolder holder, QuestionListResp item) {

        // A fresh nested adapter is made on each bind, using the row's current adapter position as
        // its section index for the numbering offset.
        final QBResultQuestionListAdapter adapter = new QBResultQuestionListAdapter(this.getData(), holder.getAdapterPosition(), item.getList(), this.answers);

        holder.setText(R.id.tv_qb_datika_type_title, mode == 0 ? (item.getInfo().getTitle() + "(" + item.getList().size() + "题)") :
                (item.getInfo().getTitle() + "(" + item.getList().size() + "题" + item.getInfo().getIntro() + ")"));

        RecyclerView recyclerView = holder.getView(R.id.rclv_qb_datika_question_list);
        recyclerView.setLayoutManager(new GridLayoutManager(holder.getConvertView().getContext(), 9));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The section position is read when the tap happens, not when the row was bound,
                // so it matches the row's current place in the list.
                if (listener != null) listener.onSelect(holder.getAdapterPosition(), position);
            }
        });
    }

    public interface OnQuestionSelectListener {
        void onSelect(int section, int index);
    }
}
