/*
 * Binds live-stream chat messages to list_item_live_chat rows, each showing the message rich text,
 * the sender name and a send time. The send time is the base time from setBaseTime plus the
 * message's own timestamp, so call setBaseTime before rows are bound or only the raw timestamp is
 * formatted. A message whose sender id equals the id from setUserId is shown as "我" in its own
 * colour.
 */
package com.syvenex.wxjy.ui.adapter.learn;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.entity.ChatMsg;
import com.gensee.view.MyTextViewEx;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.Logger;
import com.syvenex.wxjy.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 直播聊天消息List适配器
 */
public class LiveChatListAdapter extends BaseQuickAdapter {
    /**
     * Epoch milliseconds of the parsed base time; 0 means no base, so each shown time is the
     * message timestamp alone.
     */
    private long baseTime = 0;
    private long userId;

    public LiveChatListAdapter(List data) {
        super(R.layout.list_item_live_chat, data);
    }

    public void setBaseTime(String mbaseTime) {
        if (TextUtils.isEmpty(mbaseTime)) {
            baseTime = 0;
        } else {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // If parsing throws, the stack trace is printed and baseTime keeps its previous value
            // rather than being reset to 0.
            try {
                // 解析出的baseTime加上消息时间就是每条消息显示的发送时间
                baseTime = mSimpleDateFormat.parse(mbaseTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindChatMessage(helper, (ChatMsg) item);
    }

    protected void bindChatMessage(BaseViewHolder viewHolder, ChatMsg chatMessage) {
        MyTextViewEx content;
        content = viewHolder.getView(R.id.tv_live_chat_content);
        content.setRichText(chatMessage.getRichText());
        TextView name = viewHolder.getView(R.id.tv_live_chat_name);
        // The comparison is against 0 until setUserId is called.
        if (chatMessage.getSenderId() == userId) {
            name.setText("我");
            name.setTextColor(viewHolder.getConvertView().getContext().getResources().getColor(R.color.chat_system_message));
        } else {
            name.setTextColor(viewHolder.getConvertView().getContext().getResources().getColor(R.color.colorPrimary));
            name.setText(chatMessage.getSender());
        }
        // E.g. baseTime 1000000 and a timestamp of 2500 give 1002500, which TimeUtils then
        // formats.
        long time = baseTime + chatMessage.getTimeStamp();
        Logger.debug("时间" + time + "");
        viewHolder.setText(R.id.tv_live_chat_date, TimeUtils.formatTimestamp(time));

        // Forwards clicks on the report view to the adapter's child-click listener.
        viewHolder.addOnClickListener(R.id.tv_jubao);
    }


}
