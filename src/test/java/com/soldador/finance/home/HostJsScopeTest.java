/*
 * Checks the bridge a page inside the web screen uses to call the app: each call is fed straight
 * to the web view's chrome client as the prompt text a page's bridge script would send, and the
 * JSON the client confirms is parsed and checked. One test walks the methods in order, so the
 * login set by syncLogin is what checkNativeLogin then reports and syncLoginOut then clears, and
 * navigation calls are checked by the intent they start.
 */
package com.soldador.finance.home;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.ui.MainTabActivity;
import com.soldador.finance.ui.WebViewActivity;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;
import com.soldador.finance.wallet.product.WalletProductActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HostJsScopeTest {
    /**
     * Set by the test before any call, since call reads it for the chrome client and the page url.
     */
    private WebView wv;

    /** What a page's JsBridge.method(args) sends through prompt(), and the answer it gets. */
    private JSONObject call(String method, String args) throws Exception {
        // A one-element array lets the anonymous receiver hand the string back out.
        final String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                answer[0] = ((JsPromptResult) r).getStringResult();
            }
        });
        // method and args are pasted into the JSON unescaped, so args must be valid JSON array
        // text. The answer is read right after onJsPrompt returns; if the client had not confirmed
        // by then, answer[0] is null and the JSONObject constructor fails.
        shadowOf(wv).getWebChromeClient().onJsPrompt(wv, wv.getUrl(),
                "{\"method\":\"" + method + "\",\"args\":" + args + "}", "", result);
        return new JSONObject(answer[0]);
    }

    private static Intent started() {
        // Reads the next started intent from the application's shadow rather than the activity's;
        // the purchase and detail calls are checked this way.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pageCallsReachHostJsScope() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://m.app.example/activity");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        wv = (WebView) activity.findViewById(R.id.wv);
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();

        assertEquals("ANDROID", call("getPlatformName", "[]").getJSONObject("result").getString("platformName"));
        // Before syncLogin the app is expected to report no native login.
        assertEquals(false, call("checkNativeLogin", "[]").getJSONObject("result").getBoolean("isNativeLogin"));
        call("syncLogin", "[{\"userInfo\":{\"userId\":\"2\",\"accessToken\":\"token-2\"}}]");
        // The string userId "2" sent by the page ends up as the integer 2 on the application.
        assertEquals(Integer.valueOf(2), app.getLoginUserId());
        JSONObject login = call("checkNativeLogin", "[]").getJSONObject("result");
        assertEquals("token-2", login.getJSONObject("userInfo").getString("accessToken"));
        call("syncLoginOut", "[]");
        assertNull(app.getLoginUser());

        call("fetchToProductList", "[]");
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("理财产品", tab.getStringExtra("mainTab"));

        call("fetchToPurchase", "[{\"params\":{\"productId\":9,\"productCategory\":\"随存随取\",\"extraParams\":{},\"callbackUrl\":\"http://m.app.example/cb\"}}]");
        Intent buy = started();
        assertEquals(WalletPayDetailActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(9, buy.getIntExtra("productId", -1));

        call("fetchToProductDetail", "[{\"params\":{\"productId\":7,\"productCategory\":\"常规\",\"extraParams\":{},\"callbackUrl\":\"\"}}]");
        Intent detail = started();
        assertEquals(WalletProductActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("id", -1));

        // An unknown method answers with code 500 instead of throwing.
        assertEquals(500, call("noSuchMethod", "[]").getInt("code"));
        // The injected script is expected to name fetchToCurrentCapital even though no call here
        // uses it.
        assertTrue(((com.soldador.library.webviewbridge.InjectedChromeClient) shadowOf(wv).getWebChromeClient())
                .getInjectedJs().contains("'fetchToCurrentCapital'"));
    }
}
