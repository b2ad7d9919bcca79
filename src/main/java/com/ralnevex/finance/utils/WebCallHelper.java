/*
 * Acts on a call array from the page: "open" starts another AgentWebViewActivity on the given url,
 * and "close" finishes the activity passed in.
 */
package com.ralnevex.finance.utils;

import android.app.Activity;
import android.content.Intent;

import com.ralnevex.finance.ui.AgentWebViewActivity;

/**
 * Carries out a call the web page made through WebJsBridge: {"open", url} opens the link in a new
 * web screen, {"close"} closes this one.
 */
public class WebCallHelper {
    private final Activity activity;

    public WebCallHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * call[0] picks the action; "open" needs a second element, the url, while an unknown or null
     * name does nothing.
     */
    public void handleCall(String[] call) {
        if ("open".equals(call[0])) {
            Intent intent = new Intent(activity, AgentWebViewActivity.class);
            intent.putExtra("url", call[1]);
            activity.startActivity(intent);
        } else if ("close".equals(call[0])) {
            activity.finish();
        }
    }
}
