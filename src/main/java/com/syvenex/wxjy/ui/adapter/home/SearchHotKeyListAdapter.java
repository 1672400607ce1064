/*
 * Binds each hot-keyword row with its name and a rank badge that counts from 1. The badge's
 * background color depends on the rank.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.HotKeyBean;

import java.util.List;

/**
 * 搜索热门关键字列表的适配器
 */

public class SearchHotKeyListAdapter extends BaseQuickAdapter {


    public SearchHotKeyListAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        HotKeyBean hotKeyBean = (HotKeyBean) item;
        bindHotKeyItem(helper, hotKeyBean);
    }

    protected void bindHotKeyItem(BaseViewHolder helper, HotKeyBean hotKeyBean) {

        TextView idText = helper.getView(R.id.tv_home_search_hot_key_id);
        // This is the RecyclerView position counting from 0, so any header rows shift it; the
        // badge shows it plus one.
        int viewId = helper.getAdapterPosition();
        idText.setText((viewId + 1) + "");
        // Position 0 gets the first color, positions 1 and 2 the second, and every later position
        // the third; for example, the fourth row shows 4 on the third color.
        if (viewId == 0) {
            idText.setBackgroundColor(Color.parseColor("#FF0030"));
        } else if (viewId == 1 || viewId == 2) {
            idText.setBackgroundColor(Color.parseColor("#FFA638"));
        } else {
            idText.setBackgroundColor(Color.parseColor("#B7B7B7"));
        }

        helper.setText(R.id.tv_home_search_hot_key_word, hotKeyBean.getName());
    }
}
