/*
 * Binds each search-history row by putting its keyword in the row's text view. That view is also
 * registered as a child click target, so taps reach the adapter's child click listener along with
 * the row position.
 */
package com.syvenex.wxjy.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.entity.HomeSearchHistoryEntity;

import java.util.List;

/**
 * 课程搜索历史列表的适配器
 */

public class SearchHistoryListAdapter extends BaseQuickAdapter {

    public SearchHistoryListAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be HomeSearchHistoryEntity objects; any other type throws ClassCastException.
        HomeSearchHistoryEntity historyEntity = (HomeSearchHistoryEntity) item;
        bindHistoryItem(helper, historyEntity);
    }

    protected void bindHistoryItem(BaseViewHolder helper, HomeSearchHistoryEntity hitsoryEntity) {
        helper.setText(R.id.tv_list_item_tv, hitsoryEntity.getKeyword());
        helper.addOnClickListener(R.id.tv_list_item_tv);
    }
}
