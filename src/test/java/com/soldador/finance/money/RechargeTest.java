/*
 * Walks the top-up flow against the stub backend and a test double of the FyPay SDK. User 1 has no
 * card and binds one on RechargeActivity, picking the bank from a wheel popup and the region from
 * a three-list dialog; the test then checks the stored card and the amount screen. User 2 already
 * has a card, so RechargeActivity checks it, finishes and hands over to the amount screen. There
 * an order is placed, the SDK answers unpaid, and in the third test it later answers paid, which
 * closes the screen and refreshes the balance screen. The last test checks that both screens
 * switch the SDK out of dev mode.
 */
package com.soldador.finance.money;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fuiou.mobile.FyPay;
import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.balance.BalanceActivity;
import com.soldador.finance.recharge.RechargeActivity;
import com.soldador.finance.recharge.RechargeActivityNew;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RechargeTest {

    @After
    public void close() {
        Money.closeAll();
    }

    @Test
    public void userWithoutCardBindsOneOnTheTopUpScreenAndReachesTheAmountScreen() throws Exception {
        // User 1 starts without a card, so the screen must stay open for binding and not forward
        // to the amount screen.
        Money.login(1);
        final RechargeActivity recharge = Money.start(RechargeActivity.class, null);
        Money.waitLoaded("card status");
        assertTrue(recharge.findViewById(R.id.btn_recharge).isEnabled());
        assertFalse(recharge.isFinishing());
        assertNull(shadowOf(recharge).getNextStartedActivity());

        // Every field is still empty, so the click only raises the all-fields-required toast.
        Money.click(recharge.findViewById(R.id.btn_recharge));
        assertEquals("姓名、身份证号、银行卡号、电话号码、开户行、开户行地址 不能为空", Money.toast());

        ((EditText) recharge.findViewById(R.id.et_name)).setText("张三");
        ((EditText) recharge.findViewById(R.id.et_card_id)).setText("110101199001011111");
        ((EditText) recharge.findViewById(R.id.et_bank_num)).setText("6217000000005678");
        ((EditText) recharge.findViewById(R.id.et_phone_num)).setText("13800000001");

        // The bank list is loaded over the network, so the click is repeated inside the poll until
        // a popup is showing. A click before the data arrives may open nothing.
        TestApp.waitUntil("bank list popup", new Callable<Boolean>() {
            public Boolean call() {
                Money.click(recharge.findViewById(R.id.tv_choose_bankname));
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing();
            }
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = (WheelView) popup.getContentView().findViewById(R.id.wheelview);
        // Picks wheel item 1. tv_finish copies that pick into the bank name field.
        wheel.performItemClick(null, 1, 1);
        Money.click(popup.getContentView().findViewById(R.id.tv_finish));
        assertEquals("中国建设银行", Money.text(recharge, R.id.tv_choose_bankname));

        // The picker's lists fill asynchronously, so the poll reopens it until its first list has
        // rows.
        TestApp.waitUntil("region picker", new Callable<Boolean>() {
            public Boolean call() {
                Money.click(recharge.findViewById(R.id.tv_choose_address));
                Dialog picker = Money.lastDialog();
                return picker != null && Money.find(picker.getWindow().getDecorView(), ListView.class).get(0).getCount() > 0;
            }
        });
        Dialog picker = Money.lastDialog();
        List<ListView> wheels = Money.find(picker.getWindow().getDecorView(), ListView.class);
        // Positions 2, 1 and 1 on the three lists. The picker's confirm button is found by its
        // label, since the code here looks it up by type and not by id.
        wheels.get(0).performItemClick(null, 2, 2);
        wheels.get(1).performItemClick(null, 1, 1);
        wheels.get(2).performItemClick(null, 1, 1);
        for (Button button : Money.find(picker.getWindow().getDecorView(), Button.class)) {
            if (button.getText().toString().equals("确定")) {
                Money.click(button);
            }
        }
        // The region appears here joined by spaces, unlike the comma-joined region on the branch
        // screen.
        assertEquals("广东省 深圳市 南山区", Money.text(recharge, R.id.tv_choose_address));

        Money.click(recharge.findViewById(R.id.btn_recharge));
        // Binding is followed by a new card check. The screen finishes only once that check
        // passes, which is why finishing is the signal.
        TestApp.waitUntil("bound and re-checked", new Callable<Boolean>() {
            public Boolean call() {
                return recharge.isFinishing();
            }
        });
        Map<String, Object> card = Money.backend().find("cards", "userId", 1);
        // The stored card carries the bank code and the city chosen in the pickers, which proves
        // the picks were sent and not only shown.
        assertEquals("CCB", card.get("bankCode"));
        assertEquals("深圳市", card.get("city"));
        Activity amountScreen = Money.next(recharge);
        assertTrue(amountScreen instanceof RechargeActivityNew);
        assertEquals("中国建设银行", Money.text(amountScreen, R.id.tv_bank_name));
        // The tail 5678 is the last four digits of the number typed into et_bank_num.
        assertEquals("(尾号5678的储蓄卡）", Money.text(amountScreen, R.id.tv_card_num));
    }

    @Test
    public void topUpReachesThePaySdkWhichAnswersUnpaid() throws Exception {
        // User 2 already has a card, so the screen verifies it, finishes by itself and starts the
        // amount screen.
        Money.login(2);
        final RechargeActivity recharge = Money.start(RechargeActivity.class, null);
        TestApp.waitUntil("verified card", new Callable<Boolean>() {
            public Boolean call() {
                return recharge.isFinishing();
            }
        });
        final Activity topUp = Money.next(recharge);
        assertEquals("中国工商银行", Money.text(topUp, R.id.tv_bank_name));
        assertEquals("(尾号1234的储蓄卡）", Money.text(topUp, R.id.tv_card_num));
        assertEquals("限额(元)：单笔5.0万/单日20.0万/单月100.0万", Money.text(topUp, R.id.tv_limit));
        assertNotNull(((ImageView) topUp.findViewById(R.id.iv_bank_icon)).getDrawable());

        EditText amount = (EditText) topUp.findViewById(R.id.et_mony);
        // The field keeps two decimals by cutting the third one, not by rounding: 100.456 becomes
        // 100.45.
        amount.setText("100.456");
        assertEquals("100.45", amount.getText().toString());
        Money.click(topUp.findViewById(R.id.btn_recharge));
        // The SDK double answers unpaid first. Its message arriving as a toast shows the order
        // request completed and the SDK was invoked.
        TestApp.waitUntil("pay SDK answer", new Callable<Boolean>() {
            public Boolean call() {
                return FyPay.UNPAID_MSG.equals(Money.toast());
            }
        });
        // Exactly one order of 100.45 is created, still UNPAID. The balance stays at 5000.0 and
        // the screen stays open, because nothing is credited before payment.
        List<Map<String, Object>> orders = Money.backend().list("payOrders");
        assertEquals(1, orders.size());
        assertEquals(100.45, ((Number) orders.get(0).get("amt")).doubleValue(), 0.001);
        assertEquals("UNPAID", orders.get(0).get("status"));
        assertEquals(5000.0, ((Number) Money.balanceOf(2).get("totalAmt")).doubleValue(), 0.001);
        assertFalse(topUp.isFinishing());
    }

    @Test
    public void paidBackMessageClosesTopUpAndRefreshesTheBalance() throws Exception {
        Money.login(2);
        // Starting from the balance screen makes the later refresh visible there.
        final BalanceActivity balance = Money.start(BalanceActivity.class, null);
        Money.waitLoaded("balance");
        Money.click(balance.findViewById(R.id.ll_recharge));
        final Activity recharge = Money.next(balance);
        TestApp.waitUntil("verified card", new Callable<Boolean>() {
            public Boolean call() {
                return recharge.isFinishing();
            }
        });
        final Activity topUp = Money.next(recharge);
        ((EditText) topUp.findViewById(R.id.et_mony)).setText("200");
        Money.click(topUp.findViewById(R.id.btn_recharge));
        TestApp.waitUntil("pay SDK answer", new Callable<Boolean>() {
            public Boolean call() {
                return FyPay.UNPAID_MSG.equals(Money.toast());
            }
        });
        // the pay platform's notice credits the balance on the server; then the SDK's paid answer
        Money.balanceOf(2).put("totalAmt", 5200.0);
        // Delivers the SDK's paid answer, and idling runs its handling. The screen then shows the
        // success toast, finishes, and the balance screen reloads 5200.0 from the backend.
        FyPay.answerPaid();
        Money.idle();
        assertEquals("支付成功", Money.toast());
        assertTrue(topUp.isFinishing());
        TestApp.waitUntil("balance refreshed", new Callable<Boolean>() {
            public Boolean call() {
                return Money.text(balance, R.id.tv_balance).equals("5200.0");
            }
        });
    }

    /** Both top-up screens run the pay SDK in its production environment. */
    @Test
    public void topUpScreensRunThePaySdkInProduction() throws Exception {
        Money.login(2);
        // Dev mode is set to true before each start, so the later assertion proves the screen
        // itself switched it off and not that it was already off.
        FyPay.setDev(true);
        Money.start(RechargeActivity.class, null);
        assertFalse(FyPay.isDev());
        FyPay.setDev(true);
        Money.start(RechargeActivityNew.class, null);
        assertFalse(FyPay.isDev());
    }
}
