/*
 * Exposes a single method to page JavaScript and turns each call into an EventBus event, so
 * whichever subscriber handles tag "004" decides what happens.
 */
package com.ralnevex.finance.welfare;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.soldador.finance.eventbus.EventObject;

import org.greenrobot.eventbus.EventBus;

/**
 * The page's JavaScript object "android": a call from the page, android.call(name, argument), is
 * handed on to the web screen as an EventObject tagged "004" carrying {name, argument}.
 */
public class WebJsBridge {
    private final Activity activity;

    public WebJsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Without this annotation the method is not reachable from JavaScript; it runs on a WebView
     * background thread, not the main thread.
     */
    @JavascriptInterface
    public void call(String name, String argument) {
        // Posted from that background thread, so a subscriber that touches views must ask for
        // main-thread delivery.
        EventBus.getDefault().post(new EventObject("004", new String[]{name, argument}));
    }
}
