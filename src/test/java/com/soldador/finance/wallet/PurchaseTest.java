/*
 * Runs the product purchase screen end to end against the Backend: loading a product, confirming
 * with the SMS code on the code keyboard, the result screen, and the backend records the purchase
 * changes. Product 3 starts with 40000 left to invest, and the tests check that figure, the
 * investments and unpaidOrders lists, and the Backend's log of SMS requests. Other tests cover
 * paying an unpaid order again, leaving and returning while a payment settles, a wrong code, a
 * resend after the countdown, amount corrections and a logged-out buyer.
 */
package com.soldador.finance.wallet;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.databinding.PayCompleteBinding;
import com.soldador.finance.loginversiontwo.LoginActivity;
import com.soldador.finance.pay.PayCompleteActivity;
import com.soldador.finance.ui.PayingDialog;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PurchaseTest {

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * with that id exists under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The rate text becoming non-empty marks that the product data has arrived from the Backend.
     */
    private static Activity purchase(int productId) throws Exception {
        final Activity pay = Robolectric.buildActivity(WalletPayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletPayDetailActivity.class).putExtra("productId", productId))
                .setup().get();
        TestApp.waitUntil("purchase data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(pay.getWindow().getDecorView(), R.id.rate).length() > 0;
            }
        });
        return pay;
    }

    /** A purchase with the right SMS code ends in the pay result and lowers what remains. */
    @Test
    public void purchaseWithRightCodeEndsInPayResult() throws Exception {
        WalletTestSupport.login(1);
        final Activity pay = purchase(3);
        ((EditText) pay.findViewById(R.id.investAmt)).setText("500");
        // The profit preview updates as the amount is typed, before next is clicked.
        assertEquals("0.11", text(pay.getWindow().getDecorView(), R.id.profit));
        pay.findViewById(R.id.next).performClick();
        // keyboard() is expected to return the code keyboard shown after next. The code typed is
        // the last one the Backend sent by SMS.
        View keyboard = WalletTestSupport.keyboard();
        WalletTestSupport.type(keyboard, WalletTestSupport.lastSmsCode());
        TestApp.waitUntil("pay result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(pay).peekNextStartedActivity() != null;
            }
        });
        Activity result = TestApp.next(pay);
        assertEquals(PayCompleteActivity.class, result.getClass());
        // 40000 remaining minus the 500 bought leaves 39500.
        assertEquals(39500.0, ((Number) Backend.start().find("products", "id", 3).get("remainAmt")).doubleValue(), 0.001);
        List<Map<String, Object>> investments = Backend.start().list("investments");
        // The newest investment is the last entry in the Backend's list.
        Map<String, Object> bought = investments.get(investments.size() - 1);
        assertEquals("稳盈3号", bought.get("productName"));
        // the figures of the backend's answer are shown
        PayCompleteBinding shown = DataBindingUtil.findBinding(result.findViewById(R.id.title_layout));
        assertTrue(shown.payCapitalCorpus.isShown());
        assertEquals("稳盈3号:", shown.payCapitalName.getText().toString());
        assertEquals("500.00", shown.payCapitalCorpus.getText().toString());
        // 19.23 is the profit figure from the backend's answer, not the 0.11 preview shown on the
        // purchase screen.
        assertEquals("19.23", shown.payCapitalProfit.getText().toString());
        // The repay date is formatted from the stored millisecond value in the default time zone,
        // so the expected day depends on that same zone.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(((Number) bought.get("repayDate")).longValue())),
                shown.repayDate.getText().toString());
    }

    /** An unpaid order is paid again through the repeat endpoints and leaves the unpaid list. */
    @Test
    public void unpaidOrderIsPaidAgain() throws Exception {
        WalletTestSupport.login(1);
        // Opened with an orderId extra instead of productId, so the screen loads the unpaid order,
        // which has a 6.5% rate.
        final Activity pay = Robolectric.buildActivity(WalletPayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletPayDetailActivity.class).putExtra("orderId", "U202612100001"))
                .setup().get();
        TestApp.waitUntil("order data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(pay.getWindow().getDecorView(), R.id.rate).length() > 0;
            }
        });
        assertEquals("6.5%", text(pay.getWindow().getDecorView(), R.id.rate));
        ((EditText) pay.findViewById(R.id.investAmt)).setText("2000");
        pay.findViewById(R.id.next).performClick();
        View keyboard = WalletTestSupport.keyboard();
        WalletTestSupport.type(keyboard, WalletTestSupport.lastSmsCode());
        TestApp.waitUntil("pay result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(pay).peekNextStartedActivity() != null;
            }
        });
        assertTrue(shadowOf(pay).getNextStartedActivity().getBooleanExtra("isSucc", false));
        // find returns null once the order is gone from the Backend's unpaidOrders list.
        assertEquals(null, Backend.start().find("unpaidOrders", "orderId", "U202612100001"));
    }

    /** A buyer who leaves while the payment settles still gets its result on coming back. */
    @Test
    public void payResultShowsAfterLeavingWhileItSettles() throws Exception {
        WalletTestSupport.login(1);
        ActivityController<WalletPayDetailActivity> controller = Robolectric.buildActivity(WalletPayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletPayDetailActivity.class).putExtra("productId", 3))
                .setup();
        final Activity pay = controller.get();
        TestApp.waitUntil("purchase data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(pay.getWindow().getDecorView(), R.id.rate).length() > 0;
            }
        });
        ((EditText) pay.findViewById(R.id.investAmt)).setText("500");
        pay.findViewById(R.id.next).performClick();
        WalletTestSupport.type(WalletTestSupport.keyboard(), WalletTestSupport.lastSmsCode());
        TestApp.waitUntil("paying", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for PayingDialog so the activity leaves while the payment is
                // still in progress.
                return ShadowDialog.getLatestDialog() instanceof PayingDialog;
            }
        });
        // pause then stop sends the screen to the background, and restart then resume brings it
        // back. The result must still be started after that.
        controller.pause().stop();
        controller.restart().resume();
        TestApp.waitUntil("pay result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(pay).peekNextStartedActivity() != null;
            }
        });
        assertEquals(PayCompleteActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefusedInTheKeyboard() throws Exception {
        WalletTestSupport.login(1);
        Activity pay = purchase(3);
        ((EditText) pay.findViewById(R.id.investAmt)).setText("100");
        pay.findViewById(R.id.next).performClick();
        final View keyboard = WalletTestSupport.keyboard();
        String code = WalletTestSupport.lastSmsCode();
        // Picks a code that surely differs from the real one: if the real code is 111111, 222222
        // is typed, otherwise 111111.
        WalletTestSupport.type(keyboard, code.equals("111111") ? "222222" : "111111");
        TestApp.waitUntil("refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(keyboard, R.id.msg_tip).length() > 0;
            }
        });
        assertEquals("验证码错误", text(keyboard, R.id.msg_tip));
        // After the refusal the first code cell is empty, so the entry is expected to have been
        // cleared.
        assertEquals("", text(keyboard, R.id.code_1));
        // The remaining amount stays at 40000, so the refused code bought nothing.
        assertEquals(40000.0, ((Number) Backend.start().find("products", "id", 3).get("remainAmt")).doubleValue(), 0.001);
    }

    /** A new code can be asked for only after the countdown; it comes from pay/sendmsg. */
    @Test
    public void codeIsResentAfterTheCountdown() throws Exception {
        WalletTestSupport.login(1);
        Activity pay = purchase(3);
        ((EditText) pay.findViewById(R.id.investAmt)).setText("100");
        pay.findViewById(R.id.next).performClick();
        View resend = WalletTestSupport.keyboard().findViewById(R.id.resend_code);
        // The first code is read before the clock moves, and resend must be disabled while the
        // countdown runs.
        WalletTestSupport.lastSmsCode();
        assertFalse(resend.isEnabled());
        // 61 seconds of main looper time runs the countdown out so that resend can be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        resend.performClick();
        TestApp.waitUntil("a second code", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Two log entries are expected: the code sent when next was clicked and the one
                // asked for by resend.
                return Backend.start().log().size() == 2;
            }
        });
        // The resend starts a new countdown, so the button is disabled again.
        assertFalse(resend.isEnabled());
    }

    @Test
    public void amountAboveWhatRemainsIsCapped() throws Exception {
        WalletTestSupport.login(1);
        Activity pay = purchase(3);
        ((EditText) pay.findViewById(R.id.investAmt)).setText("50000");
        pay.findViewById(R.id.next).performClick();
        // 50000 passes the 40000 remaining, so the field is set to the remaining amount, written
        // as a double: 40000.0.
        assertEquals("40000.0", ((EditText) pay.findViewById(R.id.investAmt)).getText().toString());
        assertEquals("最多可购买40000.0", ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.investAmt)).setText("250");
        pay.findViewById(R.id.next).performClick();
        // 250 is not a multiple of 100, so it is raised to the next multiple, 300, not lowered to
        // 200.
        assertEquals("300", ((EditText) pay.findViewById(R.id.investAmt)).getText().toString());
        assertEquals("购买金额必须是100的倍数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutBuyerIsSentToLogIn() {
        ((CustomApplication) RuntimeEnvironment.getApplication()).removeUser();
        Activity pay = Robolectric.buildActivity(WalletPayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletPayDetailActivity.class).putExtra("productId", 3))
                .setup().get();
        // Setup alone is enough for the screen to start LoginActivity and finish itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }
}
