/*
 * List row for one message: initView looks up the three text views and setData fills them from a
 * Message, so the views must be found before setData runs.
 */
package com.soldador.finance.message;

import android.view.View;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.BaseViewHolder;
import com.soldador.finance.entity.Message;
import com.soldador.finance.utils.DateFormatUtil;

/**
 * A row of the message list: title, date and the start of the text.
 */
public class MessageViewHolder extends BaseViewHolder<Message> {
    private TextView title;
    private TextView date;
    private TextView content;

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        title = (TextView) view.findViewById(R.id.messageTitle);
        date = (TextView) view.findViewById(R.id.messageDate);
        content = (TextView) view.findViewById(R.id.messageContent);
    }

    @Override
    public void setData(Message itemData) {
        title.setText(itemData.getTitle());
        // Shows the day only; the detail screen adds hours and minutes.
        date.setText(DateFormatUtil.date2String(itemData.getCreateDate(), "yyyy-MM-dd"));
        // Sets the full text; any cutting down to its start is left to the row's layout.
        content.setText(itemData.getContent());
    }
}
