/*
 * Shows one message: it sets the page's layout first, then builds a request for the id the caller
 * passed, adds the logged-in user's id and queues it; MessageDetailAdapter handles the answer
 * together with MessageDetailHolder.
 */
package com.soldador.finance.message;

import android.os.Bundle;

import com.soldador.finance.R;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.GsonRequest;

/**
 * One message, by the id the message list passes.
 */
public class MessageDetailActivity extends HeadMenuActivity {
    private String reqUrl = "https://api.app.example/api/message/detail";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail);
        initView();
        setHeadTitleName("消息详情");
        MessageDetailAdapter adapter = new MessageDetailAdapter(this, new MessageDetailHolder(), null);
        adapter.withHandler(handler);
        request = new GsonRequest(reqUrl, adapter);
        request.withRequestParams("userId", app.getLoginUserId().toString())
                .withRequestParams("id", String.valueOf(getIntent().getIntExtra("id", -1)));
        addRequest(request);
    }
}
