/*
 * Binds each question-type row: the title, a status bar and a marker for cached questions, all
 * keyed by question_desc_id rather than an id field. If the type's status is 0, the adapter reads
 * saved answer JSON from CacheManager under "qtype" plus that id, parses it with Gson and copies
 * the status back into the item. The bar is then set from status 0, 1 or 2. The cached-questions
 * check uses the key "id" plus the same question_desc_id.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.cache.CacheManager;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionTypeListResp;

import java.util.List;

public class QBquestionTypeListAdapter extends BaseQuickAdapter<QuestionTypeListResp.QuestionType, BaseViewHolder> {

    public QBquestionTypeListAdapter(List<QuestionTypeListResp.QuestionType> data) {
        super(R.layout.list_item_qb_question_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTypeListResp.QuestionType item) {
        bindType(helper, item);
    }

    protected void bindType(BaseViewHolder holder, QuestionTypeListResp.QuestionType item) {

        holder.setText(R.id.tv_qb_type_name, item.getTitle());
        final View vStatus = holder.getView(R.id.v_status);

        // Reset on each bind so a recycled row does not keep the previous type's bar; statuses
        // outside 0 to 2 leave it invisible.
        vStatus.setVisibility(View.INVISIBLE);
        if (item.getStatus() == 0) {
            String answerPaperId = "qtype" + item.getQuestion_desc_id();
            String jsonPaper = CacheManager.getInstance().getString(answerPaperId, "answer");
            if (!TextUtils.isEmpty(jsonPaper)) {
                Gson gson = new Gson();
                ExamSubmitResp.Info paper = gson.fromJson(jsonPaper, ExamSubmitResp.Info.class);
                // Writing into the item means a type that now has a nonzero status does not hit
                // the cache on later binds; a cached status of 0 keeps the lookup running.
                item.setStatus(paper.getStatus());
            }
        }
        switch (item.getStatus()) {
            case 0:
                vStatus.setVisibility(View.INVISIBLE);
                break;
            case 1:
                vStatus.setVisibility(View.VISIBLE);
                vStatus.setBackgroundColor(holder.getConvertView().getContext().getResources().getColor(R.color.color_qb_weiwancheng));
                break;
            case 2:
                vStatus.setVisibility(View.VISIBLE);
                vStatus.setBackgroundColor(holder.getConvertView().getContext().getResources().getColor(R.color.color_qb_yizuo));
                break;
        }

        TextView tvDownload = holder.getView(R.id.tv_qb_type_download);
        // The marker is shown only when the question cache for this type holds a non-empty string;
        // a null or empty value hides it.
        String ques = CacheManager.getInstance().getString("id" + item.getQuestion_desc_id(), "question");
        if (TextUtils.isEmpty(ques)) {
            tvDownload.setVisibility(View.GONE);
        } else {
            tvDownload.setVisibility(View.VISIBLE);
        }
    }
}
