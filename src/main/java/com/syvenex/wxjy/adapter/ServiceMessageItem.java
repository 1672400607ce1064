/*
 * Wraps one service message for a multi-type list adapter. The item type is 2 when the message's
 * cname is empty or null, and 1 otherwise.
 */
package com.syvenex.wxjy.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alnorex.android.httplibrary.bean.custom.ServiceMessageBean;

public class ServiceMessageItem implements MultiItemEntity {

    private ServiceMessageBean message;
    public ServiceMessageItem(ServiceMessageBean message){
        this.message = message;
    }

    @Override
    public int getItemType() {
        // The message must not be null, because getCname is called on it each time the adapter
        // asks for the item type.
        return TextUtils.isEmpty(message.getCname()) ? 2 : 1;
    }

    public ServiceMessageBean getMessage(){
        return message;
    }
}
