/*
 * Gives header screens a shared setup. onCreate keeps the application, and initView wires the back
 * button and applies any title stored earlier, so setHeadTitleName works before or after it.
 * Requests passed to addRequest are tagged with the screen and put on the application's static
 * queue. onDestroy dismisses the progress dialog and cancels every request with that tag, so
 * Volley delivers no answer to a destroyed screen.
 */
package com.soldador.finance.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soldador.finance.R;
import com.soldador.finance.base.AddRequestQueueInterface;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.utils.DateSerializerUtil;
import com.soldador.finance.utils.GsonRequest;

import java.text.DateFormat;
import java.util.Date;

/**
 * A screen with the common header (title_layout): back button, title and a link on the right.
 * Requests go onto the application's queue tagged with this screen and are cancelled with it.
 */
public class HeadMenuActivity extends BaseActivity implements AddRequestQueueInterface {
    protected CustomApplication app;
    /**
     * Reads and writes Date fields through DateSerializerUtil, as epoch milliseconds.
     */
    protected Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateSerializerUtil())
            .setDateFormat(DateFormat.LONG)
            .create();
    /**
     * Created with the screen on the main thread, so work posted to it runs on that thread.
     */
    protected Handler handler = new Handler();
    protected GsonRequest request;
    private String headTitleName;
    private CustomProgress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast to CustomApplication, so the application object must be one.
        app = (CustomApplication) getApplication();
    }

    /**
     * Finds the header's views in the layout that is set; call after setContentView.
     */
    protected void initView() {
        View back = findViewById(R.id.headBackBtn);
        // Layouts without the back button are allowed.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }
        // Applies a title that was set before the layout existed.
        if (headTitleName != null) {
            setHeadTitleName(headTitleName);
        }
    }

    /**
     * The header's back action; finishes the screen.
     */
    protected void onBackClick() {
        finish();
    }

    /**
     * Sets the header title; before initView it is kept and shown there.
     */
    public void setHeadTitleName(String name) {
        // Stored so that initView can apply it when the title view does not exist yet.
        headTitleName = name;
        TextView titleText = (TextView) findViewById(R.id.titleText);
        if (titleText != null) {
            titleText.setText(name);
        }
    }

    public void showErrMsg(final String msg) {
        // Posts to the UI thread, so callers on any thread may use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HeadMenuActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showProgress() {
        // Only one dialog at a time: a call while one is showing keeps that one.
        if (progress == null || !progress.isShowing()) {
            progress = CustomProgress.show(this);
        }
    }

    public void dissProgress() {
        // The field keeps the dismissed dialog; showProgress makes a new one because it is no
        // longer showing.
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void addRequest(Request request) {
        // This tag is what cancelAll in onDestroy matches.
        request.setTag(this);
        CustomApplication.mQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Dismissed first, because a dialog still showing when its screen is destroyed leaks its
        // window.
        dissProgress();
        CustomApplication.mQueue.cancelAll(this);
        super.onDestroy();
    }
}
