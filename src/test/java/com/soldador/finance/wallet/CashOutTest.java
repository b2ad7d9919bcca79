/*
 * Checks the wallet's cash-out screen against the Backend. The cases are a full withdrawal
 * confirmed by the SMS code, amounts below the minimum or off the allowed steps corrected with a
 * toast, and the success screen's link to investment records. Each test logs in user 1, then
 * cash() opens the screen and waits until the balance has loaded. The corpus checks read the
 * Backend's wallets record for that user, so the backend state is what proves the withdrawal.
 */
package com.soldador.finance.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.capital.CapitalActivity;
import com.soldador.finance.wallet.cash.CashWalletActivity;
import com.soldador.finance.wallet.currentinfo.PresentWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CashOutTest {

    /**
     * Loading counts as done once the corpus view holds any text. Before that the balance is empty
     * and checks on it would race the request.
     */
    private static Activity cash() throws Exception {
        final Activity cash = Robolectric.buildActivity(CashWalletActivity.class).setup().get();
        TestApp.waitUntil("cash info", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) cash.findViewById(R.id.corpus)).getText().length() > 0;
            }
        });
        return cash;
    }

    /** A cash-out with the right code lowers the corpus and shows the success screen. */
    @Test
    public void cashOutWithRightCodeLowersCorpus() throws Exception {
        WalletTestSupport.login(1);
        final Activity cash = cash();
        // The corpus of user 1's wallet is shown with grouping and two decimals, as 10,000.00.
        assertEquals("10,000.00", ((TextView) cash.findViewById(R.id.corpus)).getText().toString());
        ((EditText) cash.findViewById(R.id.cash_num)).setText("300");
        cash.findViewById(R.id.next).performClick();
        // The code is typed on the keyboard that appears after next and is taken from the last SMS
        // the Backend sent.
        WalletTestSupport.type(WalletTestSupport.keyboard(), WalletTestSupport.lastSmsCode());
        TestApp.waitUntil("cash result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(cash).peekNextStartedActivity() != null;
            }
        });
        // 10,000 minus the 300 withdrawn leaves 9700 in the Backend record. The 0.001 delta allows
        // for double rounding.
        assertEquals(9700.0, ((Number) Backend.start().find("wallets", "userId", 1).get("corpus")).doubleValue(), 0.001);
        Activity present = TestApp.next(cash);
        assertEquals(PresentWalletActivity.class, present.getClass());
        assertNotNull(present.findViewById(R.id.present));
        // The success layout has no prompt_error view at all.
        assertEquals(null, present.findViewById(R.id.prompt_error));
    }

    @Test
    public void amountBelowMinimumIsRaised() throws Exception {
        WalletTestSupport.login(1);
        Activity cash = cash();
        ((EditText) cash.findViewById(R.id.cash_num)).setText("50");
        cash.findViewById(R.id.next).performClick();
        TestApp.waitUntil("toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // 50 is below the 100 minimum, so the field is raised to 100 and a toast says so.
        assertEquals("最少提现100", ShadowToast.getTextOfLatestToast());
        assertEquals("100", ((EditText) cash.findViewById(R.id.cash_num)).getText().toString());
    }

    /** An amount off the steps whose next step passes the balance goes to the step below. */
    @Test
    public void amountOffTheStepsStaysWithinTheBalance() throws Exception {
        WalletTestSupport.login(1);
        // With a balance of 10050, an input of 10020 is off the steps of 100. The step above,
        // 10100, passes the balance, so the field is set to the step below, 10000.
        Backend.start().find("wallets", "userId", 1).put("corpus", 10050);
        Activity cash = cash();
        ((EditText) cash.findViewById(R.id.cash_num)).setText("10020");
        cash.findViewById(R.id.next).performClick();
        TestApp.waitUntil("toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("请输入100+100的整数倍", ShadowToast.getTextOfLatestToast());
        assertEquals("10000", ((EditText) cash.findViewById(R.id.cash_num)).getText().toString());
        cash.findViewById(R.id.next).performClick();
        // A second click with the corrected 10000 is expected to reach the code keyboard; the
        // returned view is not used.
        WalletTestSupport.keyboard();
    }

    /** The success screen's second button opens the investment records. */
    @Test
    public void successScreenOpensTheInvestmentRecords() {
        Activity present = Robolectric.buildActivity(PresentWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PresentWalletActivity.class).putExtra("isSucc", true))
                .setup().get();
        present.findViewById(R.id.present_success).performClick();
        assertEquals(CapitalActivity.class.getName(),
                shadowOf(present).getNextStartedActivity().getComponent().getClassName());
    }
}
