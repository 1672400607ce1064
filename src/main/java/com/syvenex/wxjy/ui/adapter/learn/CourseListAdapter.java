/*
 * Binds each course row by showing the DiscipLineBean title and registering the see button as a
 * child click target.
 */
package com.syvenex.wxjy.ui.adapter.learn;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.DiscipLineBean;

import java.util.List;

/**
 * 课程列表适配器
 */

public class CourseListAdapter extends BaseQuickAdapter {

    public CourseListAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be DiscipLineBean objects, or the cast throws.
        DiscipLineBean discipLineBean = (DiscipLineBean) item;
        bindCourseItem(helper, discipLineBean);
    }


    protected void bindCourseItem(BaseViewHolder helper, DiscipLineBean bookListBean) {
        helper.setText(R.id.tv_learn_course_title, bookListBean.getTitle());
        helper.addOnClickListener(R.id.tv_learn_course_see);
    }
}
