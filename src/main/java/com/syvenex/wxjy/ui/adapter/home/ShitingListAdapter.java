/*
 * Binds each free-trial video cell. The title goes into two text views, the kind label is fixed to
 * 免费试听, and the duration fills the type view. The cell background cycles through four images by
 * adapter position.
 */
package com.syvenex.wxjy.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.VodBean;

import java.util.List;

/**
 * 集合课的试听列表的适配器
 */

public class ShitingListAdapter extends BaseQuickAdapter {

    public ShitingListAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        VodBean bean = (VodBean) item;
        bindShitingItem(helper, bean);
    }

    protected void bindShitingItem(BaseViewHolder helper, VodBean bean) {
        helper.setText(R.id.tv_home_sel_course_shiting_name1, bean.getTitle());
        helper.setText(R.id.tv_home_sel_course_shiting_name2, bean.getTitle());
        helper.setText(R.id.tv_home_sel_course_shiping_kind, "免费试听");
        helper.setText(R.id.tv_home_sel_course_shiting_type, bean.getDuration());

        // Position modulo 4 picks the background: rows 0, 4 and 8 get the first image and row 5
        // the second. A position of -1, returned once the holder is unbound, gives remainder -1,
        // matches no case and leaves the background unchanged.
        switch (helper.getAdapterPosition() % 4) {
            case 0:
                helper.getView(R.id.tv_home_sel_course_shiting_item).
                        setBackgroundResource(R.mipmap.icon_grid_item_first_bg);
                break;
            case 1:
                helper.getView(R.id.tv_home_sel_course_shiting_item).
                        setBackgroundResource(R.mipmap.icon_grid_item_second_bg);
                break;
            case 2:
                helper.getView(R.id.tv_home_sel_course_shiting_item).
                        setBackgroundResource(R.mipmap.icon_grid_item_third_bg);
                break;
            case 3:
                helper.getView(R.id.tv_home_sel_course_shiting_item).
                        setBackgroundResource(R.mipmap.icon_grid_item_four_bg);
                break;
        }
    }

}
