/*
 * Bundles a status code with a list of service message beans. The list reference is stored as
 * given, so later changes made through it also show in getMessages.
 */
package com.syvenex.wxjy.model2;

import com.alnorex.android.httplibrary.bean.custom.ServiceMessageBean;

import java.util.List;

/**
 * 消息结果类
 */
public class MessageListResult {

    private int code;
    private List<ServiceMessageBean> messages;

    public MessageListResult(int code,List<ServiceMessageBean> messages){
        this.code = code;
        this.messages = messages;
    }


    public int getCode() {
        return code;
    }

    public List<ServiceMessageBean> getMessages() {
        return messages;
    }
}
