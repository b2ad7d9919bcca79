/*
 * Binds one Message into views found on a whole Activity rather than on a row view, so
 * build(Activity) must be called before setData, or the view fields are still null.
 */
package com.soldador.finance.message;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.Message;
import com.soldador.finance.utils.DateFormatUtil;

/**
 * Fills the message detail screen's own layout; build(Activity) finds its views.
 */
public class MessageDetailHolder implements Holder<Message> {
    private TextView title;
    private TextView date;
    private TextView content;

    /**
     * Not used on this screen; build(Activity) does the binding.
     */
    @Override
    public Holder build(View view) {
        return null;
    }

    /**
     * Looks the views up by the same ids the list row uses, so the detail layout must keep those
     * ids.
     */
    public void build(Activity ac) {
        title = (TextView) ac.findViewById(R.id.messageTitle);
        date = (TextView) ac.findViewById(R.id.messageDate);
        content = (TextView) ac.findViewById(R.id.messageContent);
    }

    @Override
    public void setData(Message data) {
        title.setText(data.getTitle());
        // Shows the date with minutes, which is finer than the list row's day-only text.
        date.setText(DateFormatUtil.date2String(data.getCreateDate(), "yyyy-MM-dd HH:mm"));
        content.setText(data.getContent());
    }
}
