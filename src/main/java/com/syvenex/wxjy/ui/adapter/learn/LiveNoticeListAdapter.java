/*
 * Binds live-session notices to list rows showing a title, the date and start time joined by a
 * space, a status label and a styled action button. The live_status code picks one of five
 * branches. Only status 2 gets a filled, highlighted button with no border and a coloured label.
 * Codes 0, 1, 3 and any other value get a white button with a grey border and a grey label. Clicks
 * on the action button go to the adapter's child-click listener.
 */
package com.syvenex.wxjy.ui.adapter.learn;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.ruffian.library.widget.RTextView;
import com.alnorex.android.httplibrary.bean.custom.LiveNoticeBean;

import java.util.List;

/**
 * 直播通知列表数据适配器
 */
public class LiveNoticeListAdapter extends BaseQuickAdapter {

    public LiveNoticeListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLiveNotice(helper, (LiveNoticeBean) item);
    }

    protected void bindLiveNotice(BaseViewHolder viewHolder, LiveNoticeBean liveNotice) {
        // The date and start time are joined with a single space, so a missing start time still
        // leaves the trailing space.
        viewHolder
                .setText(R.id.tv_live_notice_title, liveNotice.getTitle())
                .setText(R.id.tv_live_notice_date, liveNotice.getDate()+" "+liveNotice.getStart_time());
        TextView status = viewHolder.getView(R.id.tv_live_notice_status);
        RTextView doRText = viewHolder.getView(R.id.tv_live_notice_do);
        //0:直播未开始，1：即将直播，2:正在直播，3:直播结束
        if (liveNotice.getLive_status() == 0) {
            // The colour, background, border colour, border width and label are set in every
            // branch, so a recycled row never keeps another status's look.
            doRText.setTextColor(Color.parseColor("#666666"));
            doRText.getHelper().setBackgroundColorNormal(Color.parseColor("#ffffff"));
            doRText.getHelper().setBorderColorNormal(Color.parseColor("#666666"));
            doRText.getHelper().setBorderWidthNormal(1);
            status.setText("未开始");
            status.setTextColor(Color.parseColor("#666666"));
        } else if (liveNotice.getLive_status() == 1) {
            doRText.setTextColor(Color.parseColor("#666666"));
            doRText.getHelper().setBackgroundColorNormal(Color.parseColor("#ffffff"));
            doRText.getHelper().setBorderColorNormal(Color.parseColor("#666666"));
            doRText.getHelper().setBorderWidthNormal(1);
            status.setText("即将开始");
            status.setTextColor(Color.parseColor("#666666"));
        } else if (liveNotice.getLive_status() == 2) {
            // setEnabled is called only in this branch; the other branches leave the button's
            // enabled state as it is.
            doRText.setEnabled(true);
            doRText.setTextColor(Color.parseColor("#ffffff"));
            doRText.getHelper().setBackgroundColorNormal(Color.parseColor("#007AFF"));//007AFF 蓝色
            doRText.getHelper().setBorderColorNormal(Color.parseColor("#ffffff"));
            // Width 0 removes the border that a recycled row may still have from another branch.
            doRText.getHelper().setBorderWidthNormal(0);
            status.setText("正在直播");
            status.setTextColor(Color.parseColor("#007AFF"));
        } else if (liveNotice.getLive_status() == 3) {
            doRText.setTextColor(Color.parseColor("#666666"));
            doRText.getHelper().setBackgroundColorNormal(Color.parseColor("#ffffff"));
            doRText.getHelper().setBorderColorNormal(Color.parseColor("#666666"));
            doRText.getHelper().setBorderWidthNormal(1);
            status.setText("已经结束");
            status.setTextColor(Color.parseColor("#666666"));
        } else {
            doRText.setTextColor(Color.parseColor("#666666"));
            doRText.getHelper().setBackgroundColorNormal(Color.parseColor("#ffffff"));
            doRText.getHelper().setBorderColorNormal(Color.parseColor("#666666"));
            doRText.getHelper().setBorderWidthNormal(1);
            status.setText("即将开始");
            status.setTextColor(Color.parseColor("#666666"));
        }
        // Registered in every branch, whatever the status.
        viewHolder.addOnClickListener(R.id.tv_live_notice_do);
    }
}
