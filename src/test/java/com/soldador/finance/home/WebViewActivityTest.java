/*
 * Exercises the web screen directly through the web view's shadow clients. It checks that the
 * start url and same-host links get the logged-in user's token, that progress reaches the bar,
 * that the back button finishes the screen, that a missing url does not close it, and that a file
 * chosen for the page is passed back to the page's callback.
 */
package com.soldador.finance.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.entity.User;
import com.soldador.finance.ui.WebViewActivity;
import com.soldador.library.webview.WebViewWithProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsPageWithTokenShowsProgressAndBackCloses() {
        // The user with token-1 is set before the activity is built, since the first url is loaded
        // during setup.
        User user = new User();
        user.setId(1);
        user.setAccessToken("token-1");
        ((CustomApplication) RuntimeEnvironment.getApplication()).setUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://m.app.example/activity?from=home");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebViewWithProgress wv = (WebViewWithProgress) activity.findViewById(R.id.wv);
        // The start url already has a query, so the token is joined with &.
        assertEquals("http://m.app.example/activity?from=home&accessToken=token-1", shadowOf(wv).getLastLoadedUrl());

        // links on the start page's host carry the token, others do not
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://m.app.example/plan");
        // This link has no query, so the token is joined with ?.
        assertEquals("http://m.app.example/plan?accessToken=token-1", shadowOf(wv).getLastLoadedUrl());
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://m.walletapp.example/x");
        // A link to another host is loaded unchanged.
        assertEquals("http://m.walletapp.example/x", shadowOf(wv).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(wv).getWebChromeClient();
        ProgressBar bar = wv.getProgressBar();
        chrome.onProgressChanged(wv, 10);
        assertEquals(10, bar.getProgress());
        chrome.onProgressChanged(wv, 100);
        // At 100 the bar is hidden as INVISIBLE, keeping its space in the layout.
        assertEquals(android.view.View.INVISIBLE, bar.getVisibility());

        activity.findViewById(R.id.headBackBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openedWithoutUrlDoesNotCrash() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)).setup().get();
        // With no url extra the screen stays open rather than finishing.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fileChosenForThePageIsHandedBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://m.app.example/activity");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView wv = (WebView) activity.findViewById(R.id.wv);
        final Uri[][] chosen = new Uri[1][];
        // The chooser is called with null params; returning true means the screen takes the
        // request and will answer the callback later.
        assertTrue(shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null));
        // The picker must have been started for a result, since its answer comes back through
        // receiveResult.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // receiveResult feeds the picker's result back to the activity, and the page's callback
        // should get the data uri as a one-element array.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, chosen[0]);
    }
}
