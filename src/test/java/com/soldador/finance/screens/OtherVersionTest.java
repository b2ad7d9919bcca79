/*
 * Robolectric tests of the address screens, the AgentWebViewActivity web screen and its
 * WebJsBridge. Before each test a User with id 1 and token "token-1" is put on CustomApplication.
 * The address tests go from the list to an empty form, pick a region through a simulated activity
 * result, save, and check both the shown address and the record stored in the stub backend. The
 * web tests check the loaded URL, the back button against the WebView's history, a page call that
 * opens another web screen, and a JavaScript confirm that is cancelled.
 */
package com.soldador.finance.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevex.finance.ui.AddAddressActivity;
import com.ralnevex.finance.ui.AddressActivity;
import com.ralnevex.finance.ui.AgentWebViewActivity;
import com.ralnevex.finance.welfare.WebJsBridge;
import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.entity.User;
import com.soldador.finance.region.RegionSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class OtherVersionTest {

    /**
     * Logs in user 1 with token "token-1", the same user and token that Records.login(1) sets.
     */
    @Before
    public void logIn() {
        User user = new User();
        user.setId(1);
        user.setAccessToken("token-1");
        ((CustomApplication) RuntimeEnvironment.getApplication()).setUser(user);
    }

    /**
     * Clicks the view and idles the main looper so that any posted UI work has run before the next
     * check.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls until the view with the given id is visible, since it changes only after an
     * asynchronous answer.
     */
    private static void waitShown(final Activity activity, final int id) throws Exception {
        TestApp.waitUntil("view shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** From the address list to the empty address screen, switched to editing. */
    private static Activity openAddressForm() throws Exception {
        // The add button starts the form screen, which TestApp.next returns.
        Activity list = Robolectric.buildActivity(AddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup().get();
        click(list, R.id.btn_add_addr);
        Activity form = TestApp.next(list);
        assertTrue(form instanceof AddAddressActivity);
        // ll_no_data appears when the user has no saved address yet.
        waitShown(form, R.id.ll_no_data);
        // On the empty screen the save button switches the form into editing.
        click(form, R.id.btn_save_addr);
        return form;
    }

    @Test
    public void addressIsSavedAndShownAgain() throws Exception {
        Activity form = openAddressForm();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone_num)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_address)).setText("人民路8号");
        click(form, R.id.ll_province);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(RegionSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The form accepts result code 200 with province, city and area extras as the region
        // picker's answer.
        shadowOf(form).receiveResult(pick, 200, new Intent().putExtra("province", "浙江省").putExtra("city", "杭州市").putExtra("area", "西湖区"));
        // Each region part is shown with a space before it, hence the leading space.
        assertEquals(" 浙江省 杭州市 西湖区", ((TextView) form.findViewById(R.id.tv_province)).getText().toString());
        click(form, R.id.btn_save_addr);
        waitShown(form, R.id.ll_addr_list);
        assertEquals("张三", ((TextView) form.findViewById(R.id.tv_name)).getText().toString());
        // The phone number is shown masked, keeping the first three and last four digits.
        assertEquals("138****0001", ((TextView) form.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("浙江省杭州市西湖区人民路8号", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        // The saved record is looked up in the backend's logistics list by userId; the full phone
        // number and the region joined without spaces are stored.
        Map<String, Object> saved = Backend.start().find("logistics", "userId", 1);
        assertEquals("13800000001", saved.get("telphone"));
        assertEquals("浙江省杭州市西湖区", saved.get("region"));
        // editing shows the whole region again
        click(form, R.id.btn_save_addr);
        // While editing again, the region field shows the stored region without spaces.
        assertEquals("浙江省杭州市西湖区", ((TextView) form.findViewById(R.id.tv_province)).getText().toString());
    }

    @Test
    public void emptyAddressFieldsAreNamed() throws Exception {
        Activity form = openAddressForm();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        click(form, R.id.btn_save_addr);
        // With only the name filled in, one toast names every missing field, and nothing is
        // stored.
        assertEquals("手机号、省市区、详细地址 为必填项!", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.start().find("logistics", "userId", 1) == null);
    }

    private static AgentWebViewActivity openWeb(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentWebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(AgentWebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        // The WebView is child 1 of the ll_webview layout.
        return (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.ll_webview)).getChildAt(1);
    }

    @Test
    public void webScreenLoadsItsUrlAndBackGoesBackInHistory() {
        AgentWebViewActivity activity = openWeb("http://m.app.example/activity");
        WebView web = webView(activity);
        // The user id and token set in logIn are appended to the page URL as query parameters.
        assertEquals("http://m.app.example/activity?userId=1&accessToken=token-1", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView keeps no history of its own: the pages visited are put in it
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        web.loadUrl("http://m.app.example/activity/detail");
        shadowOf(web).pushEntryToHistory("http://m.app.example/activity/detail");
        click(activity, R.id.headBackBtn);
        // The first back press goes back in the WebView's history and keeps the screen open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        click(activity, R.id.headBackBtn);
        // The second back press finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageCallOpensAnotherWebScreen() {
        AgentWebViewActivity activity = openWeb("http://m.app.example/activity");
        ((WebJsBridge) shadowOf(webView(activity)).getJavascriptInterface("android")).call("open", "http://m.app.example/rule");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://m.app.example/rule", next.getStringExtra("url"));
    }

    @Test
    public void confirmDismissedWithTheBackKeyAnswersThePage() {
        AgentWebViewActivity activity = openWeb("http://m.app.example/activity");
        WebView web = webView(activity);
        // A JsResult with no receiver is enough here, because the shadow records whether it was
        // confirmed or cancelled.
        JsResult result = new JsResult(null);
        // Returning true means the client shows its own dialog and will answer the result itself.
        assertTrue(shadowOf(web).getWebChromeClient().onJsConfirm(web, web.getUrl(), "确定领取?", result));
        // what the back key or a tap outside the dialog does
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the dialog must cancel the result, otherwise the page's confirm would never
        // get an answer.
        assertTrue(shadowOf(result).wasCancelled());
    }
}
