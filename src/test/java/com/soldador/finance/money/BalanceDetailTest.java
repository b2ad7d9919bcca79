/*
 * Checks the balance detail list: a withdrawal record is added to the stub's balanceDetails list
 * for user 2 beside the record already there, then the screen is opened as that user and each
 * row's text, sign, colour and date are read by asking the adapter for its views directly.
 * Money.closeAll runs after the test.
 */
package com.soldador.finance.money;

import android.widget.ListView;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.balance.BalanceDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class BalanceDetailTest {

    @After
    public void close() {
        Money.closeAll();
    }

    @Test
    public void listsDetailsSignedAndColouredByKind() throws Exception {
        Map<String, Object> withdrawal = new LinkedHashMap<String, Object>();
        withdrawal.put("userId", 2.0);
        withdrawal.put("info", "余额提现");
        withdrawal.put("amt", 300.0);
        withdrawal.put("date", 1736078400000.0); // 2025-01-05 12:00 UTC
        // The record must be in the stub list before login and start, since the screen loads the
        // list when it opens.
        Money.backend().list("balanceDetails").add(withdrawal);
        Money.login(2);
        final BalanceDetailActivity detail = Money.start(BalanceDetailActivity.class, null);
        final ListView list = (ListView) detail.findViewById(R.id.list_view);
        TestApp.waitUntil("details", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // Two rows: the added withdrawal and the stub's existing top-up.
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, so rows can be checked without
        // laying out the list.
        android.view.View newest = list.getAdapter().getView(0, null, list);
        assertEquals("余额提现", ((TextView) newest.findViewById(R.id.tv_info)).getText().toString());
        TextView amt = (TextView) newest.findViewById(R.id.tv_amt);
        // A withdrawal shows its amount with a minus sign in jade, a top-up with a plus sign in
        // main_color.
        assertEquals("-300.0", amt.getText().toString());
        assertEquals(detail.getResources().getColor(R.color.jade), amt.getCurrentTextColor());
        // Noon UTC keeps the shown day the same for any offset from -12 hours to just under +12
        // hours.
        assertEquals("2025-01-05", ((TextView) newest.findViewById(R.id.tv_time)).getText().toString());
        TextView topUp = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_amt);
        assertEquals("+5000.0", topUp.getText().toString());
        assertEquals(detail.getResources().getColor(R.color.main_color), topUp.getCurrentTextColor());
    }
}
