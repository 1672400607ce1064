/*
 * Fills one course row per ProductSkuBean. convert casts the item and passes it to bindItem, which
 * sets the title, product title, teaching-type label and price text, then loads the cover image
 * into the row's RImageView.
 */
package com.syvenex.wxjy.ui.adapter.sel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CommonUtils;
import com.ruffian.library.widget.RImageView;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;

import java.util.List;

public class SelCourseListAdapter extends BaseQuickAdapter{
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ProductSkuBean data = (ProductSkuBean) item;
        bindItem(helper, data);
    }

    public SelCourseListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, ProductSkuBean data) {
        helper.setText(R.id.tv_sel_course_list_title, data.getTitle());
        helper.setText(R.id.tv_sel_course_list_product_title, data.getProduct_title());
        // A teaching type of 1 shows 直播 and any other value shows 点播. The price is divided by
        // 100.0 before CommonUtils.formatNumber formats it, so a current_price of 12345 becomes
        // 123.45.
        helper.setText(R.id.tv_sel_course_list_product_type, data.getTeaching_type()==1?"直播":"点播")
                .setText(R.id.tv_sel_course_list_product_price, CommonUtils.formatNumber(data.getCurrent_price()/100.0));
        RImageView iv = helper.getView(R.id.iv_sel_course_list_cover);
        // The image loader is given the context of the row's own convert view.
        ImageLoader.loadImage(helper.getConvertView().getContext(), data.getCover(), iv);
    }
}
