/*
 * Tests the balance screen against the stub backend: the balance shown for user 2, the three
 * entries that open top-up, withdrawal and detail, the toast that stops user 1 from withdrawing
 * before topping up, and the reload when an event is posted on the default EventBus. Each test
 * logs in through Money first, and Money.closeAll runs after it.
 */
package com.soldador.finance.money;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.balance.BalanceActivity;
import com.soldador.finance.balance.BalanceDetailActivity;
import com.soldador.finance.eventbus.EventObject;
import com.soldador.finance.recharge.RechargeActivity;
import com.soldador.finance.withdraw.WithdrawActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BalanceTest {

    @After
    public void close() {
        Money.closeAll();
    }

    @Test
    public void showsBalanceAndOpensItsScreens() throws Exception {
        Money.login(2);
        final BalanceActivity balance = Money.start(BalanceActivity.class, null);
        TestApp.waitUntil("balance", new Callable<Boolean>() {
            public Boolean call() {
                return Money.text(balance, R.id.tv_balance).equals("5000.0");
            }
        });
        // getNextStartedActivity removes each intent from the queue, so each assertion sees only
        // the screen its own click opened.
        Money.click(balance.findViewById(R.id.ll_recharge));
        assertEquals(RechargeActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
        Money.click(balance.findViewById(R.id.ll_withdraw));
        assertEquals(WithdrawActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
        Money.click(balance.findViewById(R.id.ll_balance_detail));
        assertEquals(BalanceDetailActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unverifiedUserIsToldToTopUpFirst() throws Exception {
        Money.login(1);
        final BalanceActivity balance = Money.start(BalanceActivity.class, null);
        // The withdraw check depends on the card status, so the click waits until it has loaded.
        Money.waitLoaded("card status");
        Money.click(balance.findViewById(R.id.ll_withdraw));
        assertEquals("请先充值！", Money.toast());
        // Nothing is started after the toast.
        assertNull(shadowOf(balance).getNextStartedActivity());
    }

    @Test
    public void reloadsWhenTopUpOrWithdrawalIsPosted() throws Exception {
        Money.login(2);
        final BalanceActivity balance = Money.start(BalanceActivity.class, null);
        TestApp.waitUntil("balance", new Callable<Boolean>() {
            public Boolean call() {
                return Money.text(balance, R.id.tv_balance).equals("5000.0");
            }
        });
        // The stub balance is changed first, so the reload triggered by the event shows as 5200.0.
        Money.balanceOf(2).put("totalAmt", 5200.0);
        // The test expects this event on the default bus to make the screen reload its balance.
        EventBus.getDefault().post(new EventObject("001", 1));
        TestApp.waitUntil("reloaded balance", new Callable<Boolean>() {
            public Boolean call() {
                return Money.text(balance, R.id.tv_balance).equals("5200.0");
            }
        });
    }
}
