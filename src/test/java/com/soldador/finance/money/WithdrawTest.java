/*
 * Covers withdrawal as user 2, whose balance is 5000.0, against the stub backend. A withdrawal
 * asks for a code, and the backend writes the issued code into its log, where issuedCode finds it.
 * The first test sends a wrong code, then the right one, and checks the balance, the refreshed
 * balance screen and the newest detail row. The other tests cover an amount above the balance, for
 * which no code is asked, and the header link to the detail screen.
 */
package com.soldador.finance.money;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.balance.BalanceActivity;
import com.soldador.finance.balance.BalanceDetailActivity;
import com.soldador.finance.withdraw.WithdrawActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WithdrawTest {

    @After
    public void close() {
        Money.closeAll();
    }

    /**
     * Scans the whole log and keeps the last word of the last matching line, so when several codes
     * were issued the newest wins. Returns null when no code was issued.
     */
    private static String issuedCode() throws Exception {
        String code = null;
        for (String line : Money.backend().log()) {
            if (line.contains("withdraw code ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /**
     * The amount must be typed before the click, since asking for a code checks it against the
     * balance.
     */
    private static void getCode(final Activity withdraw, String amount) throws Exception {
        ((EditText) withdraw.findViewById(R.id.et_money)).setText(amount);
        Money.click(withdraw.findViewById(R.id.tv_get_code));
    }

    @Test
    public void withdrawalWithTheRightCodeLowersTheBalanceAndIsListed() throws Exception {
        Money.login(2);
        final BalanceActivity balance = Money.start(BalanceActivity.class, null);
        Money.waitLoaded("balance");
        Money.click(balance.findViewById(R.id.ll_withdraw));
        final Activity withdraw = Money.next(balance);
        Money.waitLoaded("card");
        // Waiting for the card load also covers the balance, which shows 5000.0 followed by the
        // currency suffix.
        assertEquals("5000.0元", Money.text(withdraw, R.id.tv_money));
        assertEquals("中国工商银行(尾号1234)", Money.text(withdraw, R.id.tv_bank_name));

        getCode(withdraw, "100");
        // Right after the request the button is disabled and shows a two-digit value from 50 to
        // 69.
        assertFalse(withdraw.findViewById(R.id.tv_get_code).isEnabled());
        assertTrue(Money.text(withdraw, R.id.tv_get_code).matches("[56][0-9]"));
        TestApp.waitUntil("code issued", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Requires both the logged code and the toast, so the request has been answered on
                // the screen as well as on the backend.
                return issuedCode() != null && "获取中，请稍等".equals(Money.toast());
            }
        });
        String code = issuedCode();
        // Only the first digit changes, so the wrong code has the right length: a leading 9
        // becomes 0, and any other leading digit becomes 9. For example 123456 becomes 923456.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        ((EditText) withdraw.findViewById(R.id.et_code_num)).setText(wrong);
        Money.click(withdraw.findViewById(R.id.btn_withdraw));
        TestApp.waitUntil("refusal", new Callable<Boolean>() {
            public Boolean call() {
                return "验证码错误".equals(Money.toast());
            }
        });
        // After the refusal the balance on the backend is still 5000.0.
        assertEquals(5000.0, ((Number) Money.balanceOf(2).get("totalAmt")).doubleValue(), 0.001);

        ((EditText) withdraw.findViewById(R.id.et_code_num)).setText(code);
        Money.click(withdraw.findViewById(R.id.btn_withdraw));
        TestApp.waitUntil("withdrawal", new Callable<Boolean>() {
            public Boolean call() {
                return withdraw.isFinishing();
            }
        });
        assertEquals("提现成功", Money.toast());
        // 5000.0 minus the 100 withdrawn gives 4900.0. The balance screen learns it only by
        // reloading, hence the poll.
        assertEquals(4900.0, ((Number) Money.balanceOf(2).get("totalAmt")).doubleValue(), 0.001);
        TestApp.waitUntil("balance refreshed", new Callable<Boolean>() {
            public Boolean call() {
                return Money.text(balance, R.id.tv_balance).equals("4900.0");
            }
        });

        Money.click(balance.findViewById(R.id.ll_balance_detail));
        Activity detail = Money.next(balance);
        final ListView list = (ListView) detail.findViewById(R.id.list_view);
        TestApp.waitUntil("details", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // Builds row 0 straight from the adapter, without layout, to read the newest entry: the
        // withdrawal shown as -100.0.
        android.view.View newest = list.getAdapter().getView(0, null, list);
        assertEquals("余额提现", ((TextView) newest.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("-100.0", ((TextView) newest.findViewById(R.id.tv_amt)).getText().toString());
    }

    @Test
    public void noCodeForAnAmountAboveTheBalance() throws Exception {
        Money.login(2);
        Activity withdraw = Money.start(WithdrawActivity.class, null);
        Money.waitLoaded("card");
        // 5000.01 is one cent above the 5000.0 balance. It is refused on the screen, and the
        // button stays enabled.
        getCode(withdraw, "5000.01");
        assertEquals("超出可提现金额", Money.toast());
        assertTrue(withdraw.findViewById(R.id.tv_get_code).isEnabled());
        // Lets any request that might have gone out finish before checking that the backend issued
        // no code.
        Money.waitLoaded("nothing asked");
        assertNull(issuedCode());
    }

    @Test
    public void headerLinkOpensTheBalanceDetail() throws Exception {
        Money.login(2);
        Activity withdraw = Money.start(WithdrawActivity.class, null);
        // The header link opens the balance detail screen.
        Money.click(withdraw.findViewById(R.id.cashRule));
        assertEquals(BalanceDetailActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
    }
}
