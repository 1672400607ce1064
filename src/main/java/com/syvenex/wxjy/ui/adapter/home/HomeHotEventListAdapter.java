/*
 * Shows each AdInfoBean in a list row as a single image loaded from its src value.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.ruffian.library.widget.RImageView;
import com.alnorex.android.httplibrary.bean.custom.AdInfoBean;

import java.util.List;

public class HomeHotEventListAdapter extends BaseQuickAdapter<AdInfoBean, BaseViewHolder> {

    public HomeHotEventListAdapter(int layoutResId, @Nullable List<AdInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdInfoBean item) {
        bindHotEvent(helper, item);
    }

    protected void bindHotEvent(BaseViewHolder helper, AdInfoBean item) {
        RImageView imageView = helper.getView(R.id.riv_home_hot_event_img);
        // No empty check or placeholder is used here: whatever src holds is passed to ImageLoader
        // together with the row's own context.
        ImageLoader.loadImage(helper.getConvertView().getContext(), item.getSrc(), imageView);
    }
}
