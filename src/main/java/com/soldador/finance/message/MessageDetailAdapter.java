/*
 * Fills a single message-detail view: attach reads the messageItem entry of a reply into a Message
 * and hands it to the holder through handler.
 */
package com.soldador.finance.message;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.soldador.finance.base.CommonAdapter;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.Message;
import com.soldador.finance.entity.ResultData;

import java.util.Map;

public class MessageDetailAdapter extends CommonAdapter<Message> {

    public MessageDetailAdapter(Context context, Holder<Message> holder, ListView listView) {
        super(context, holder, listView);
    }

    @Override
    public void attach(ResultData response) {
        Map<String, Object> rs = (Map<String, Object>) response.getData();
        Object messageItem = rs.get("messageItem");
        // The map-to-JSON-to-Message round trip gives a typed object from the generic data map.
        final Message messageDetail =  gson.fromJson(gson.toJson(messageItem), Message.class);
        // The adapter's context must be an Activity, because it is cast here and passed to the
        // holder's build.
        final Activity ac = (Activity) context;
        // Building the holder and setting its data are posted together through handler, and build
        // always runs before setData.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((MessageDetailHolder)holder).build(ac);
                holder.setData(messageDetail);
            }
        });
    }
}
