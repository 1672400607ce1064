/*
 * Binds hot-course rows from ProductSkuBean items. convert casts each item and passes it to
 * bindItem, which fills two name views, a fixed kind label, the education level and the price,
 * then loads the cover image.
 */
package com.syvenex.wxjy.ui.adapter.sel;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CommonUtils;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;

import java.util.List;

public class SelHotCourseListAdapter extends BaseQuickAdapter{
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ProductSkuBean data = (ProductSkuBean) item;
        bindItem(helper, data);
    }

    public SelHotCourseListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, ProductSkuBean data) {
        // Both name views receive the same product title.
        helper.setText(R.id.tv_hot_course_name1, data.getProduct_title());
        helper.setText(R.id.tv_hot_course_name2, data.getProduct_title());
        // Every row gets the fixed label 热门课程 instead of a value from the bean.
        helper.setText(R.id.tv_hot_course_kind, "热门课程");
        helper.setText(R.id.tv_hot_course_type, data.getEducational_level());
        // current_price is divided by 100.0 before formatting, so 2990 becomes 29.9.
        helper.setText(R.id.tv_hot_course_price, CommonUtils.formatNumber(data.getCurrent_price()/100.0));
        ImageView image = helper.getView(R.id.iv_select_shiting_cover);
        ImageLoader.loadImage(helper.convertView.getContext(), data.getCover(), image);
    }
}
