/*
 * Robolectric tests of the wallet screens: the wallet with user 1 logged in, a product's detail
 * opened by its id, and the property purse title. The first two wait through TestApp.waitUntil
 * until a figure's text is no longer empty, since figures appear only after the backend answers.
 * They then check the figures' formatting and the intent a button starts.
 */
package com.soldador.finance.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.wallet.currentinfo.CurrentWalletActivity;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;
import com.soldador.finance.wallet.product.PropertyPurseActivity;
import com.soldador.finance.wallet.product.WalletProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WalletOverviewTest {

    /**
     * The found view is cast to TextView, so a missing id gives a NullPointerException rather than
     * a failed assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The wallet shows its figures and its deposit button opens the wallet product. */
    @Test
    public void walletShowsFiguresAndDepositOpensProduct() throws Exception {
        WalletTestSupport.login(1);
        final Activity wallet = Robolectric.buildActivity(CurrentWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CurrentWalletActivity.class)).setup().get();
        TestApp.waitUntil("wallet figures", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(wallet, R.id.current_money).length() > 0;
            }
        });
        // Money is shown with thousands separators and two decimals, for example 10,022.14 here
        // and 10,000.00 under corpus_money.
        assertEquals("10,022.14", text(wallet, R.id.current_money));
        assertEquals("10,000.00", text(wallet, R.id.corpus_money));
        assertEquals("1.23", text(wallet, R.id.yesterday_inconme));

        wallet.findViewById(R.id.deposit).performClick();
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity below,
        // which removes it.
        Intent deposit = shadowOf(wallet).peekNextStartedActivity();
        assertEquals(WalletProductActivity.class.getName(), deposit.getComponent().getClassName());
        // The default 0 keeps a missing extra from matching the expected product id 14.
        assertEquals(14, deposit.getIntExtra("id", 0));
    }

    /** A product's detail shows its rate and what remains, and buy leads to the purchase screen. */
    @Test
    public void productDetailLeadsToPurchase() throws Exception {
        // The product id travels as the int extra id, and the screen asks for product 3 with it.
        final Activity detail = Robolectric.buildActivity(WalletProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletProductActivity.class).putExtra("id", 3)).setup().get();
        TestApp.waitUntil("product detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.residual).length() > 0;
            }
        });
        assertEquals("7.80%", text(detail, R.id.rate));
        assertEquals("40,000.00", text(detail, R.id.residual));

        detail.findViewById(R.id.to_buy_wallet_btn).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(WalletPayDetailActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase screen gets the same product id under productId; the default -1 keeps a
        // missing extra from passing.
        assertEquals(3, buy.getIntExtra("productId", -1));
    }

    @Test
    public void propertyPurseShowsItsTitle() {
        // The title is checked at once, with no wait, so it must be set during setup itself rather
        // than after a backend answer.
        Activity purse = Robolectric.buildActivity(PropertyPurseActivity.class).setup().get();
        assertEquals("初见钱包", text(purse, R.id.titleText));
    }
}
