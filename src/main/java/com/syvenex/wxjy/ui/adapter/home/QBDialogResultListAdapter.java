/*
 * Lists the sections of a graded answer sheet. Each row shows a heading and a nine-column grid of
 * that section's questions, built by QBDialogResultQuestionListAdapter, which colours each
 * question by its entry in answerResults. A tap inside a grid is reported to the
 * OnDialogAnswerListener as the section row and the position within that section.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.AnswerSheetResp;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;

import java.util.HashMap;
import java.util.List;

/*
 * 成绩答题卡列表适配器
 */
public class QBDialogResultListAdapter extends BaseQuickAdapter<AnswerSheetResp.AnswerQuestionList, BaseViewHolder> {
    /**
     * Question id to graded result; the same map instance is handed to every nested grid.
     */
    private HashMap<Long, QbAnswerBean> answerResults;
    private OnDialogAnswerListener listener;

    @Override
    protected void convert(BaseViewHolder helper, AnswerSheetResp.AnswerQuestionList item) {
        bindSection(helper, item);

    }


    public QBDialogResultListAdapter(List<AnswerSheetResp.AnswerQuestionList> data, HashMap<Long, QbAnswerBean> answerResults) {
        super(R.layout.list_item_qb_datika, data);
        this.answerResults = answerResults;
    }

    protected void bindSection(BaseViewHolder holder, AnswerSheetResp.AnswerQuestionList item) {
        //设置适配器，把题目都展开显示
        final QBDialogResultQuestionListAdapter adapter = new QBDialogResultQuestionListAdapter(getData(), holder.getAdapterPosition(), item.getList(), answerResults);
        String title = item.getInfo().getTitle() + "(" + item.getList().size() + "题" + item.getInfo().getIntro() + ")";
        holder.setText(R.id.tv_qb_datika_type_title, title);
        RecyclerView rclv = holder.getView(R.id.rclv_qb_datika_question_list);
        // Nine columns per grid row, as in the answer-sheet list.
        rclv.setLayoutManager(new GridLayoutManager(holder.getConvertView().getContext(), 9));
        rclv.setAdapter(adapter);

        // The section index is read when the tap happens, not when the row is bound, and nothing
        // is reported while no listener is set.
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
     * The field is read at click time, so the listener may be set before or after rows are bound.
     */
    public void setOnAnswerClickListener(OnDialogAnswerListener l) {
        this.listener = l;
    }

    public interface OnDialogAnswerListener {
        void onAnswerClick(int sectionIndex, int questionIndex);
    }
}
