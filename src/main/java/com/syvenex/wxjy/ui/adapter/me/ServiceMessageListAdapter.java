/*
 * Binds service-chat messages to one of two layouts chosen by item type: type 1 uses the left-hand
 * layout, and type 2 uses the right-hand layout with the avatar from UserSession. Each row shows
 * the message content, an optional image and a created_at label. The label is shown only when this
 * message was created more than five minutes after the item just before it in the adapter's data,
 * so the first row never shows it. Image clicks go to the adapter's child-click listener.
 */
package com.syvenex.wxjy.ui.adapter.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.util.DateUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.adapter.ServiceMessageItem;

import java.util.Date;
import java.util.List;

/**
 * 服务消息列表数据适配器
 */
public class ServiceMessageListAdapter extends BaseMultiItemQuickAdapter {


    public ServiceMessageListAdapter(List data) {
        super(data);
        // Types 1 and 2 are the only values the switch in bindServiceMessage handles; other types
        // bind nothing.
        addItemType(1, R.layout.list_item_service_message_left);
        addItemType(2, R.layout.list_item_service_message_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindServiceMessage(helper, (ServiceMessageItem) item);
    }

    protected void bindServiceMessage(BaseViewHolder viewHolder, ServiceMessageItem message) {

        boolean shouldShowDate = false;//是否显示日期
        // Position 0, or an unset position, has no predecessor, so the comparison is skipped and
        // the date stays hidden.
        if (viewHolder.getAdapterPosition() > 0) {
            String date1Str = message.getMessage().getCreated_at();
            // The previous message is read from getData() at adapter position minus one, so this
            // relies on the data order matching the display order.
            String date2Str = ((ServiceMessageItem) getData().get(viewHolder.getAdapterPosition() - 1)).getMessage().getCreated_at();

            Date date1 = DateUtils.parseDate(date1Str);
            Date date2 = DateUtils.parseDate(date2Str);

            // Positive only when the current message is later; an equal or earlier time keeps the
            // date hidden.
            long diff = date1.getTime() - date2.getTime();

            // 5 * 60 * 1000 = 300000 ms. E.g. a 6-minute gap (360000) shows the date, while a
            // 4-minute gap (240000) does not.
            if (diff > 5 * 60 * 1000) {
                shouldShowDate = true;
            }
        }


        switch (viewHolder.getItemViewType()) {
            case 1:
                ImageView leftImage = viewHolder.getView(R.id.iv_service_left_img);
                viewHolder.setText(R.id.tv_service_message_left_contentr, message.getMessage().getContent());

                String img_url_left = message.getMessage().getImg_urls();
                // Visibility is set in both branches because rows are recycled; a null or empty
                // URL hides the image.
                if (!TextUtils.isEmpty(img_url_left)) {
                    leftImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(viewHolder.getConvertView().getContext(), img_url_left, leftImage);
                } else {
                    leftImage.setVisibility(View.GONE);
                }
                // Registered even when the image is hidden.
                viewHolder.addOnClickListener(R.id.iv_service_left_img);
                TextView tv_service_left_date = viewHolder.getView(R.id.tv_service_message_left_date);
                // The raw created_at string is shown without reformatting.
                tv_service_left_date.setText(message.getMessage().getCreated_at());
                if (shouldShowDate) {
                    tv_service_left_date.setVisibility(View.VISIBLE);
                } else {
                    tv_service_left_date.setVisibility(View.GONE);
                }
                break;
            case 2:

                ImageView rightImage = viewHolder.getView(R.id.iv_service_right_img);
                String img_url_right = message.getMessage().getImg_urls();
                if (!TextUtils.isEmpty(img_url_right)) {
                    rightImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(viewHolder.getConvertView().getContext(), img_url_right, rightImage);
                } else {
                    rightImage.setVisibility(View.GONE);
                }
                viewHolder.addOnClickListener(R.id.iv_service_right_img);

                viewHolder.setText(R.id.tv_service_message_right_contentr, message.getMessage().getContent());
                ImageView rightHead = viewHolder.getView(R.id.iv_service_message_right_avatar);
                // The avatar comes from UserSession rather than from the message itself.
                ImageLoader.loadImage(viewHolder.getConvertView().getContext(), UserSession.getAvatar(), rightHead);
                TextView tv_service_right_date = viewHolder.getView(R.id.tv_service_message_right_date);
                tv_service_right_date.setText(message.getMessage().getCreated_at());

                // Same rule as the left branch: the date is shown only after a gap of more than
                // five minutes.
                if (shouldShowDate) {
                    tv_service_right_date.setVisibility(View.VISIBLE);
                } else {
                    tv_service_right_date.setVisibility(View.GONE);
                }
                break;
        }

    }
}
