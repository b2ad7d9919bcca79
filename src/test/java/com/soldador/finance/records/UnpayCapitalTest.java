/*
 * Robolectric tests of the unpaid orders screen. One test waits for the single seed order, checks
 * its amount and taps it to check the payment screen's intent and extras. The other adds an order
 * to the stub backend's unpaidOrders list and drives a pull-down gesture with raw touch events
 * until the list shows two rows. waitForRows polls for an exact row count.
 */
package com.soldador.finance.records;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.capital.UnpayCapitalActivity;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: the unpaid orders; a tap resumes the order's payment, a pull reloads the list.
 */
@RunWith(AppTestRunner.class)
public class UnpayCapitalTest {

    @Test
    public void anOrdersTapResumesItsPayment() throws Exception {
        Records.login(1);
        UnpayCapitalActivity activity = Records.open(UnpayCapitalActivity.class);
        ListView list = waitForRows(activity, 1);
        // The amount is shown with two decimals followed by a unit; it reuses CapitalTest.text to
        // read the row.
        assertEquals("2000.00元", CapitalTest.text(list.getAdapter().getView(0, null, list), R.id.investAmt));

        // The click goes to a row built by getView, so the row view handles its own tap rather
        // than the list's item-click path.
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletPayDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing productId extra fail the check instead of reading as
        // 0.
        assertEquals(1, intent.getIntExtra("productId", -1));
        assertEquals("U202612100001", intent.getStringExtra("orderId"));
    }

    @Test
    public void pullingDownShowsANewOrder() throws Exception {
        Records.login(1);
        UnpayCapitalActivity activity = Records.open(UnpayCapitalActivity.class);
        ListView list = waitForRows(activity, 1);
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("userId", 1);
        order.put("orderId", "U202612150001");
        order.put("productId", 1);
        order.put("productName", "稳盈1号");
        order.put("amt", 800);
        order.put("createDate", 1797300000000L);
        // The new order goes straight into the backend's list, so only a reload can show it.
        Backend.start().list("unpaidOrders").add(order);

        // All three events share the same down time; the finger moves from y 10 to y 300 and lifts
        // at y 400, a downward drag from near the top of the list that starts a refresh.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 100, 400, 0));
        waitForRows(activity, 2);
    }

    /**
     * Waits until the listView adapter exists and holds exactly the given number of orders, then
     * returns the list for further checks.
     */
    static ListView waitForRows(UnpayCapitalActivity activity, final int rows) throws Exception {
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        TestApp.waitUntil(rows + " orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
        return list;
    }
}
