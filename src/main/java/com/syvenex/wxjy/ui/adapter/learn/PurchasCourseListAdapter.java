/*
 * Binds purchased-course beans to rows showing the resource title, educational level, product
 * title, cover image, an expiry date and a teaching-mode label. The mode label is "直播" when
 * res_name starts with "webcast" and "点播" otherwise.
 */
package com.syvenex.wxjy.ui.adapter.learn;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.PurchasedCourseBean;

import java.util.Date;
import java.util.List;

import org.wlf.filedownloader.util.DateUtil;

/**
 * 已购课程列表适配器
 */
public class PurchasCourseListAdapter extends BaseQuickAdapter {

    public PurchasCourseListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPurchasedCourse(helper, (PurchasedCourseBean) item);
    }

    protected void bindPurchasedCourse(BaseViewHolder viewHolder, PurchasedCourseBean purchasedCourse) {
        ImageView cover = viewHolder.getView(R.id.tv_learn_purchas_course_cover);

        viewHolder.setText(R.id.tv_learn_purchas_course_kind, purchasedCourse.getRes_title());
        viewHolder.setText(R.id.tv_learn_purchas_course_type, purchasedCourse.getEducational_level());
        viewHolder.setText(R.id.tv_learn_purchas_course_name, purchasedCourse.getProduct_title());
        ImageLoader.loadImage(viewHolder.getConvertView().getContext(), purchasedCourse.getCover(), cover);

        // expire is a boxed Long in seconds. Multiplying by 1000 gives the milliseconds that Date
        // expects, e.g. 1500 becomes 1500000.
        Long expire = purchasedCourse.getExpire();
        String date = DateUtil.date2String_yyyy_MM_dd_HH_mm_ss(new Date(expire * 1000));
        // An empty formatted string is shown as empty text.
        viewHolder.setText(R.id.tv_learn_purchas_course_date, TextUtils.isEmpty(date) ? "" : date);

        // This is a prefix match, so any res_name beginning with "webcast" counts as live.
        if (purchasedCourse.getRes_name().startsWith("webcast")) {
            viewHolder.setText(R.id.tv_learn_purchas_course_teching_type, "直播");
        } else {
            viewHolder.setText(R.id.tv_learn_purchas_course_teching_type, "点播");
        }
    }
}
