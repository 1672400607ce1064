/*
 * Builds the question catalogue one chapter per row: the title, an expand arrow and a nested
 * vertical list of the chapter's units drawn by QBquestionCatalogChildListAdapter. The nested list
 * is shown or hidden from the chapter's isOpen flag, which this adapter never changes itself. A
 * tap on a unit is sent to the listener as (chapter position, unit index).
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.QuestionCatalogListResp;

import java.util.List;

public class QBquestionCatalogListAdapter extends BaseQuickAdapter<QuestionCatalogListResp.Catalog, BaseViewHolder> {

    /**
     * Optional; when it is not set, unit taps are ignored.
     */
    private OnChapterSelectListener listener;

    public QBquestionCatalogListAdapter(List<QuestionCatalogListResp.Catalog> data) {
        super(R.layout.list_item_qb_question_catalog, data);
    }

    public void setOnChapterSelectListener(OnChapterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionCatalogListResp.Catalog item) {
        bindCatalog(helper, item);
    }

    protected void bindCatalog(final BaseViewHolder holder, QuestionCatalogListResp.Catalog item) {
        // A null chapter entry binds nothing.
        if (item == null) return;

        holder.setText(R.id.tv_catalog_title, item.getInfo().getTitle());

        ImageView imgExpand = holder.getView(R.id.iv_catalog_expand);
        final RecyclerView recyclerView = holder.getView(R.id.rclv_catalog_child);
        // A new layout manager is attached each time the row is bound, so the nested list is
        // always set up for the current chapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.convertView.getContext()));

        // Expand and collapse follow only the item's flag, so a toggle has to flip isOpen and
        // rebind the row before it shows.
        if (item.isOpen()) {
            imgExpand.setImageResource(R.mipmap.icon_qb_catalog_expand_open);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            imgExpand.setImageResource(R.mipmap.icon_qb_catalog_expand_close);
            recyclerView.setVisibility(View.GONE);
        }

        // A chapter with a null unit list gets no nested adapter and no unit click handling.
        if (item.getList() != null) {
            QBquestionCatalogChildListAdapter adapter
                    = new QBquestionCatalogChildListAdapter(item.getList());

            recyclerView.setAdapter(adapter);

            //设置点击事件
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // i is the unit's position in this chapter's list; the chapter position is
                    // read when the tap happens.
                    if (listener != null) listener.onSelect(holder.getAdapterPosition(), i);
                }
            });
        }
    }

    public interface OnChapterSelectListener {
        void onSelect(int position, int index);
    }
}
