/*
 * Shows a list of plain strings, one per row, each in the title view of the title-with-arrow row
 * layout.
 */
package com.syvenex.wxjy.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;

import java.util.List;

/**
 * 书籍内容目录的列表适配器
 */

public class StringListAdapter extends BaseQuickAdapter {

    public StringListAdapter(List data) {
        super(R.layout.list_item_title_arrow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a String or the cast throws.
        String titleStr = (String) item;
        bindTitleItem(helper, titleStr);
    }

    protected void bindTitleItem(BaseViewHolder helper, String titleStr) {
        helper.setText(R.id.tv_title, titleStr);
    }

}
