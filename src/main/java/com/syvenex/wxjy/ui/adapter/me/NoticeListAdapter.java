/*
 * Binds notices to rows showing a title, a creation date and a title colour that depends on read
 * state. created_at is split at a space into a date part and a time part. Notices more than 7 days
 * old show only the date part. Newer notices show the weekday name from CommonUtils plus the time
 * part.
 */
package com.syvenex.wxjy.ui.adapter.me;

import android.graphics.Color;
import android.widget.TextView;

import cn.qqtheme.framework.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CommonUtils;
import com.alnorex.android.httplibrary.bean.custom.NoticeListBean;

import java.util.Date;
import java.util.List;

/**
 * 通知消息列表数据适配器
 */
public class NoticeListAdapter extends BaseQuickAdapter {

    public NoticeListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNoticeItem(helper, (NoticeListBean) item);
    }

    protected void bindNoticeItem(BaseViewHolder viewHolder, NoticeListBean notice) {
        TextView title = viewHolder.getView(R.id.tv_list_notice_title);
        viewHolder.setText(R.id.tv_list_notice_title, notice.getTitle());
        String dateTime = notice.getCreated_at();
        Date date = DateUtils.parseDate(dateTime);
        String date_format = "";
        // E.g. 8 days since shows the text before the first space, while 3 days shows the weekday
        // plus the text after it. A created_at with no space makes index 1 throw
        // ArrayIndexOutOfBoundsException in the recent branch.
        if (CommonUtils.daysSince(date) > 7) {
            date_format = dateTime.split(" ")[0];
        } else {
            date_format = CommonUtils.weekdayName(date) + " " + dateTime.split(" ")[1];
        }
        viewHolder.setText(R.id.tv_list_notice_date, date_format);

        // is_read 2 gets the lighter grey title; every other value gets the darker one.
        if (notice.getIs_read() == 2) {
            title.setTextColor(Color.parseColor("#ff757575"));
        } else {
            title.setTextColor(Color.parseColor("#ff0f0f0f"));
        }

    }
}
