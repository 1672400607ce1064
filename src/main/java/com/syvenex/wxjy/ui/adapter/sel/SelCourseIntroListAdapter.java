/*
 * Shows a list of plain strings, one per row: convert casts each item to String and passes it to
 * bindTitle, which puts the string in the intro title view. A subclass can override bindTitle to
 * change how the string is shown.
 */
package com.syvenex.wxjy.ui.adapter.sel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;

import java.util.List;

public class SelCourseIntroListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw List accepts any element type, so a non-String item throws ClassCastException at
        // this cast.
        String data = (String) item;
        bindTitle(helper, data);
    }

    public SelCourseIntroListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindTitle(BaseViewHolder helper, String data) {
        helper.setText(R.id.tv_sel_course_intro_list_product_title, data);
    }
}
