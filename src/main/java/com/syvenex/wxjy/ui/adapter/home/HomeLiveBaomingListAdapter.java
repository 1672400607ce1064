/*
 * Binds plain strings to list rows, writing each string into the row's text view.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;

import java.util.List;

public class HomeLiveBaomingListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeLiveBaomingListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindBaoming(helper, item);
    }

    protected void bindBaoming(BaseViewHolder helper, String item) {
        // The item string is used as is as the row's text; no formatting or null handling happens
        // before setText.
        helper.setText(R.id.tv_home_live_baoming, item);
        ImageView imageView = helper.getView(R.id.iv_home_zixun_cover);
        switch (helper.getAdapterPosition()) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
        }

    }
}
