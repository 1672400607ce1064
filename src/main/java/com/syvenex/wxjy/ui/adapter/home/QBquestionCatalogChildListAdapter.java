/*
 * Binds each chapter unit row inside an expanded catalogue chapter: its title, a status bar and a
 * cached-questions marker. If the unit's status is 0, the adapter looks in CacheManager under
 * "chapter" plus the id for saved answer JSON. When found, it parses that with Gson and copies the
 * saved status into the item. It then checks under "chapter_unit_id" plus the id whether the
 * unit's questions are cached.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.Logger;
import com.syvenex.wxjy.util.cache.CacheManager;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionCatalogListResp;

import java.util.List;

public class QBquestionCatalogChildListAdapter extends BaseQuickAdapter<QuestionCatalogListResp.CatalogInfo, BaseViewHolder> {

    public QBquestionCatalogChildListAdapter(List<QuestionCatalogListResp.CatalogInfo> data) {
        super(R.layout.list_item_qb_question_catalog_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionCatalogListResp.CatalogInfo item) {
        bindChild(helper, item);
    }

    protected void bindChild(BaseViewHolder holder, QuestionCatalogListResp.CatalogInfo item) {
        // Null entries in the child list are skipped, which leaves whatever the recycled view
        // showed before.
        if (item == null) return;

        holder.setText(R.id.tv_qb_catalog_child_name, item.getTitle());
        final View vStatus = holder.getView(R.id.v_catalog_child_status);

        // Hidden by default on each bind; statuses other than 0, 1 and 2 keep it hidden.
        vStatus.setVisibility(View.INVISIBLE);
        if (item.getStatus() == 0) {
            String answerPaperId = "chapter" + item.getId();
            String jsonPaper = CacheManager.getInstance().getString(answerPaperId, "answer");
            if (!TextUtils.isEmpty(jsonPaper)) {
                Gson gson = new Gson();
                ExamSubmitResp.Info paper = gson.fromJson(jsonPaper, ExamSubmitResp.Info.class);
                // The recovered status is stored on the data item, so later binds of a unit that
                // now has a nonzero status do not read the cache again.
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

        TextView tvDownload = holder.getView(R.id.tv_qb_catalog_child_download);
        // The question cache key uses its own prefix, separate from the answer key above; the raw
        // value is logged even when it is null or empty.
        String ques = CacheManager.getInstance().getString("chapter_unit_id" + item.getId(), "question");
        Logger.info("章节缓存" + ques);
        if (TextUtils.isEmpty(ques)) {
            tvDownload.setVisibility(View.GONE);
        } else {
            tvDownload.setVisibility(View.VISIBLE);
        }
    }
}
