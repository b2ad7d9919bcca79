/*
 * Sends the typed feedback by email on a background HandlerThread that is started in onCreate.
 * Each click creates a handler on that thread's looper and posts a message to it. The handler
 * reads the text and calls sendEmail, which finishes the activity on success or shows an error
 * message on an exception. onDestroy stops the thread.
 */
package com.soldador.finance.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.email.Mail;

public class FankuiActivity extends HeadMenuActivity {

    private Handler mHandler;
    private HandlerThread handlerThread;
    private TextView mfanku;
    private TextView mcontent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        setHeadTitleName("意见反馈");
        initView();
        handlerThread = new HandlerThread("send email thread");
        handlerThread.start();

        mfanku = (TextView) findViewById(R.id.fankuis);
        mcontent = (EditText) findViewById(R.id.add_content);

        mfanku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Handler is made on each click, but all of them share the one looper, so
                // repeated clicks send one email at a time, in order.
                mHandler = new Handler(handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {

                        // The text is read when the message is handled on the background thread,
                        // not at click time.
                        sendEmail(mcontent.getText().toString());
                    }
                };
                mHandler.sendEmptyMessage(1);
            }
        });

    }

    private void sendEmail(String body) {

        Mail email = new Mail(body);
        try {
            // When send returns false, no exception is thrown, so nothing happens: no error is
            // shown and the activity stays open.
            if (email.send()) {
                finish();
            }
        } catch (Exception e) {
            showErrMsg("意见反馈发送失败");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A send already under way still finishes.
        handlerThread.quitSafely();
    }
}
