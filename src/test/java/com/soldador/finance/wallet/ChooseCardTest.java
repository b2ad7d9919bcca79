/*
 * Checks the card list opened from the purchase screen. Choosing a row asks for confirmation in a
 * dialog, and once confirmed that card becomes the one the purchase uses; each row also shows its
 * three limits in units of 万. openCardList is the shared path: open product 3, wait for the
 * current card, click the card bar, then wait for the list fragment to show both of user 1's
 * cards.
 */
package com.soldador.finance.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class ChooseCardTest {

    /** A card chosen in the card list and confirmed becomes the purchase's card. */
    @Test
    public void chosenCardIsUsed() throws Exception {
        WalletTestSupport.login(1);
        final WalletPayDetailActivity pay = openCardList();
        final Fragment list = pay.getSupportFragmentManager().findFragmentByTag("ChooseBankCardFragment");
        ListView cards = (ListView) list.getView().findViewById(R.id.listView);
        // Position 1 with id 1 picks the second of the two cards; no row view is passed.
        cards.performItemClick(null, 1, 1);
        TestApp.waitUntil("confirm dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The confirm dialog sits in the list fragment's child fragment manager under the
                // tag dialog, not in the activity's.
                return list.getChildFragmentManager().findFragmentByTag("dialog") != null;
            }
        });
        Dialog dialog = ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertEquals("中国工商银行尾号5678", ((TextView) dialog.findViewById(R.id.card_info)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        TestApp.waitUntil("chosen card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The purchase screen's cardName changing to the chosen bank marks the choice as
                // applied. The card id is then expected to be 12.
                return "中国工商银行".equals(((TextView) pay.findViewById(R.id.cardName)).getText().toString());
            }
        });
        assertEquals(Integer.valueOf(12), pay.getCardId());
    }

    /** A limit of half of 10,000 reads 0.5万, and each limit shows in its own place. */
    @Test
    public void fractionalLimitIsShownAsItIs() throws Exception {
        WalletTestSupport.login(1);
        // Setting card 11's per-purchase limit to 0.5 checks that a fraction shows as 0.5万 and is
        // not rounded. The day and month limits stay at 20万 and 100万.
        Backend.start().find("walletCards", "id", 11).put("oneLimitAmt", 0.5);
        final WalletPayDetailActivity pay = openCardList();
        ListView cards = (ListView) pay.getSupportFragmentManager().findFragmentByTag("ChooseBankCardFragment")
                .getView().findViewById(R.id.listView);
        // getView with a null convertView inflates a fresh row, so the row can be read without
        // laying out the list.
        View row = cards.getAdapter().getView(0, null, cards);
        assertEquals("招商银行", ((TextView) row.findViewById(R.id.cardName)).getText().toString());
        assertEquals("0.5万/笔 20万/日 100万/月", ((TextView) row.findViewById(R.id.purchase_limit)).getText().toString());
    }

    /** The purchase screen of product 3 with its card list open on the user's two cards. */
    private static WalletPayDetailActivity openCardList() throws Exception {
        final WalletPayDetailActivity pay = Robolectric.buildActivity(WalletPayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletPayDetailActivity.class).putExtra("productId", 3))
                .setup().get();
        TestApp.waitUntil("current card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for the current card, 招商银行, makes sure the purchase data has loaded
                // before the card bar is clicked.
                return "招商银行".equals(((TextView) pay.findViewById(R.id.cardName)).getText().toString());
            }
        });
        pay.findViewById(R.id.bindCardBar).performClick();
        TestApp.waitUntil("card list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment list = pay.getSupportFragmentManager().findFragmentByTag("ChooseBankCardFragment");
                // The fragment, its view and a count of 2 are all checked, because the fragment
                // can exist before its view is created or its list is filled.
                return list != null && list.getView() != null
                        && ((ListView) list.getView().findViewById(R.id.listView)).getCount() == 2;
            }
        });
        return pay;
    }
}
