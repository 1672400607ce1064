/*
 * Binds discipline rows from DisciplineListBean items and styles them in a three-row cycle.
 * bindItem sets the title and description text, then uses the adapter position modulo 3 to choose
 * the row background plus one color shared by the title text and the divider view.
 */
package com.syvenex.wxjy.ui.adapter.sel;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;

import java.util.List;

public class SelDiscipLineListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        DisciplineListBean data = (DisciplineListBean) item;
        bindItem(helper, data);
    }

    public SelDiscipLineListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, DisciplineListBean data) {
        TextView tv_title = helper.getView(R.id.tv_selec_list_course_name);
        // Despite the name linear, this is a TextView; only its background color is changed, so it
        // acts as a colored divider.
        TextView linear = helper.getView(R.id.tv_select_list_line);
        TextView tv_desc = helper.getView(R.id.tv_selec_list_course_descrip);
        tv_title.setText(data.getTitle());
        tv_desc.setText(data.getTitle_desc());
        // Positions 0, 3, 6 take the first background, 1, 4, 7 the second with #16B6D3, and 2, 5,
        // 8 the third; rows 0 and 2 of each cycle share #FD8A7F. Each case sets all three
        // properties, so a recycled row never keeps another row's theme. If the position is -1,
        // the remainder is -1, no case runs, and the row keeps its previous styling.
        switch (helper.getAdapterPosition() % 3){
            case 0:
                helper.convertView.setBackgroundResource(R.mipmap.icon_list_bg_long_first);
                tv_title.setTextColor(Color.parseColor("#FD8A7F"));
                linear.setBackgroundColor(Color.parseColor("#FD8A7F"));
                break;
            case 1:
                helper.convertView.setBackgroundResource(R.mipmap.icon_list_bg_long_second);
                tv_title.setTextColor(Color.parseColor("#16B6D3"));
                linear.setBackgroundColor(Color.parseColor("#16B6D3"));
                break;
            case 2:
                helper.convertView.setBackgroundResource(R.mipmap.icon_list_bg_long_third);
                tv_title.setTextColor(Color.parseColor("#FD8A7F"));
                linear.setBackgroundColor(Color.parseColor("#FD8A7F"));
                break;
        }
    }
}
