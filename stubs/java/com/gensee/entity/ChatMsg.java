// Stand-in for the Gensee SDK's com.gensee.entity.ChatMsg: one chat message of a class or replay.
package com.gensee.entity;

public class ChatMsg {
    private final String sender;
    private final long senderId;
    private final String richText;
    private final long timeStamp;

    /**
     * richText is HTML; timeStamp is the offset in ms from the start of the recording.
     */
    public ChatMsg(String sender, long senderId, String richText, long timeStamp) {
        this.sender = sender;
        this.senderId = senderId;
        this.richText = richText;
        this.timeStamp = timeStamp;
    }

    public String getSender() {
        return sender;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getRichText() {
        return richText;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
