/*
 * Binds each past-paper row with its title, a coloured status bar and a marker that shows when the
 * paper's questions are cached. If the paper's status is 0, the adapter looks for a saved answer
 * JSON in CacheManager under "paper" plus the id. When one exists, it parses it with Gson as
 * ExamSubmitResp.Info and writes that status into the item. The bar is then chosen from status 0,
 * 1 or 2.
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
import com.alnorex.android.httplibrary.bean.custom.PaperInfo;

import java.util.List;

public class QBZhentiListAdapter extends BaseQuickAdapter<PaperInfo, BaseViewHolder> {

    public QBZhentiListAdapter(List<PaperInfo> data) {
        super(R.layout.list_item_qb_zhenti_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperInfo item) {
        bindPaper(helper, item);
    }

    protected void bindPaper(BaseViewHolder holder, PaperInfo item) {
        holder.setText(R.id.tv_qb_zhenti_name, item.getTitle());

        final View vStatus = holder.getView(R.id.v_status);
        // Resets the bar on every bind because rows are recycled; a status outside 0 to 2 matches
        // no case and leaves the bar invisible.
        vStatus.setVisibility(View.INVISIBLE);
        if (item.getStatus() == 0) {
            String answerPaperId = "paper" + item.getId();
            String jsonPaper = CacheManager.getInstance().getString(answerPaperId, "answer");
            if (!TextUtils.isEmpty(jsonPaper)) {
                Gson gson = new Gson();
                ExamSubmitResp.Info paper = gson.fromJson(jsonPaper, ExamSubmitResp.Info.class);
                // Changing the item itself means that once a nonzero status is found, later binds
                // of the row skip the cache read and JSON parse; a cached status of 0 makes the
                // lookup run again on each bind.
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

        TextView tvDownload = holder.getView(R.id.tv_qb_zhenti_download);
        // The question cache uses the "paper_id" prefix, separate from the "paper" key used for
        // saved answers; the marker is shown only when a non-empty string is stored.
        String ques = CacheManager.getInstance().getString("paper_id" + item.getId(), "question");
        if (TextUtils.isEmpty(ques)) {
            tvDownload.setVisibility(View.GONE);
        } else {
            tvDownload.setVisibility(View.VISIBLE);
        }
    }
}
