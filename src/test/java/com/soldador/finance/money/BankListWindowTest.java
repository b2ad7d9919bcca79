/*
 * Opens the bank list popup over the balance screen and checks its rows: a header at position 0,
 * then five banks with name, icon and limits text, and that the close button dismisses the window.
 * Rows are read through the RecyclerView's view holders, so the test waits until they have been
 * bound.
 */
package com.soldador.finance.money;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.balance.BalanceActivity;
import com.soldador.finance.bank.BankListWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(AppTestRunner.class)
public class BankListWindowTest {

    @After
    public void close() {
        Money.closeAll();
    }

    @Test
    public void listsTheBanksWithIconNameAndLimitsAndCloses() throws Exception {
        Money.login(2);
        Activity screen = Money.start(BalanceActivity.class, null);
        BankListWindow window = new BankListWindow(screen, null);
        // Showing the window at the bottom of the decor view lays out its content so the rows can
        // be built.
        window.showAtLocation(screen.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        final RecyclerView list = (RecyclerView) window.getContentView().findViewById(R.id.listView);
        TestApp.waitUntil("banks", new Callable<Boolean>() {
            public Boolean call() {
                // Position 3 is the furthest row checked, so once its holder exists the rows read
                // below are bound.
                return list.getAdapter() != null && list.findViewHolderForAdapterPosition(3) != null;
            }
        });
        // the header row stands at position 0, the five banks after it
        assertEquals(6, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("中国工商银行", ((TextView) first.findViewById(R.id.bankName)).getText().toString());
        // The limits text joins three caps in one line; row 3 shows the same layout with a
        // fractional first cap.
        assertEquals("限额 5万/笔 20万/日 100万/月", ((TextView) first.findViewById(R.id.bankLimitAmt)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.bankICO)).getDrawable());
        View third = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("限额 0.5万/笔 5万/日 30万/月", ((TextView) third.findViewById(R.id.bankLimitAmt)).getText().toString());

        Money.click(window.getContentView().findViewById(R.id.closeBankListButton));
        // The close button dismisses the popup.
        assertFalse(window.isShowing());
    }
}
