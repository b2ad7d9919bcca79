/*
 * Read-only message record; MessageViewHolder formats its Date as a day only, and
 * MessageDetailHolder formats it as a day with hours and minutes.
 */
package com.soldador.finance.entity;

import java.util.Date;

/**
 * A message to the user: its id, title, text and when it was sent.
 */
public class Message {
    private int msgId;
    private String title;
    private String content;
    private Date createDate;

    public int getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
