/*
 * Binds each ShitingBean to a list row that shows a name and a cover picture.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.ruffian.library.widget.RImageView;
import com.alnorex.android.httplibrary.bean.custom.ShitingResp;

import java.util.List;

public class FreeListAdapter extends BaseQuickAdapter<ShitingResp.ShitingBean, BaseViewHolder> {

    public FreeListAdapter(int layoutResId, @Nullable List<ShitingResp.ShitingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShitingResp.ShitingBean item) {
        // convert only delegates, so a subclass can change the row by overriding bindShitingItem.
        bindShitingItem(helper, item);

    }

    protected void bindShitingItem(BaseViewHolder holder, ShitingResp.ShitingBean shitin) {
        String title = shitin.getTitle();
        // A null or empty title falls back to the course title, so the name view still shows text
        // when the item has no title of its own.
        if (TextUtils.isEmpty(title)) {
            title = shitin.getCourse_title();
        }
        holder.setText(R.id.tv_home_sel_course_shiting_name2, title);
        RImageView imageView = holder.getView(R.id.iv_shiting_cover);
        // Without a cover URL a bundled default picture is set directly; otherwise the loader
        // fetches the URL. Because both branches set an image, a recycled row never keeps the
        // previous item's cover.
        if (TextUtils.isEmpty(shitin.getCover())) {
            imageView.setImageResource(R.drawable.test_icon_default_pic);
        } else {
            ImageLoader.loadImage(holder.getConvertView().getContext(), shitin.getCover(), imageView);
        }
    }

}
