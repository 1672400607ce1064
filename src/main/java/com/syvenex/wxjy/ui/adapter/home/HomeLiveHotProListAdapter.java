/*
 * Binds DisciplineListBean items to rows that show a title over a background image loaded from the
 * item's cover URL.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;

import java.util.List;

public class HomeLiveHotProListAdapter extends BaseQuickAdapter<DisciplineListBean, BaseViewHolder> {

    public HomeLiveHotProListAdapter(int layoutResId, @Nullable List<DisciplineListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisciplineListBean item) {
        bindHotPro(helper, item);
    }

    protected void bindHotPro(BaseViewHolder helper, DisciplineListBean item) {
        helper.setText(R.id.tv_home_live_hot_pro_title, item.getTitle());
        ImageView bgImg = helper.getView(R.id.iv_hot_pro_bg);
        // The cover is loaded without a placeholder, using the context of the row's own view.
        ImageLoader.loadImage(helper.getConvertView().getContext(),item.getCover(),bgImg);

    }
}
