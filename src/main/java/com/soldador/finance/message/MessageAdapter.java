/*
 * Binds the message list to rows. transferData pulls the messages entry out of a reply,
 * getLayoutId and getViewHolder supply the row layout and holder, and a row click opens
 * MessageDetailActivity with that message's id.
 */
package com.soldador.finance.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldador.finance.R;
import com.soldador.finance.base.BaseViewHolder;
import com.soldador.finance.base.CommonRecyclerViewAdapter;
import com.soldador.finance.entity.Message;
import com.soldador.finance.entity.ResultData;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends CommonRecyclerViewAdapter<Message> {

    public MessageAdapter(ResultData response, RecyclerView recyclerView, Context context) {
        super(response, recyclerView, context);

        recyclerView.setClickable(true);
    }

    @Override
    public List<Message> transferData(ResultData response) {
        Map<String, Object> rs = (Map<String, Object>) response.getData();
        Object messages = rs.get("messages");
        // Round-tripping through JSON with a TypeToken turns the generic list of maps into typed
        // Message objects.
        return gson.fromJson(gson.toJson(messages), new TypeToken<List<Message>>(){}.getType());
    }

    @Override
    public int getLayoutId() {
        return R.layout.mesage_item;
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new MessageViewHolder(view);
    }

    @Override
    public void itemClickEvent(View view, int position) {
        // Positions arrive one ahead of the item index, so position 1 reads items.get(0).
        Message message = items.get(position - 1);

        Context context = view.getContext();
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("id", message.getMsgId());
        context.startActivity(intent);
    }
}
