/*
 * Checks the pay result screen in both outcomes, finding labels and buttons by their exact visible
 * text. A failure shows the backend's message and offers buying again on the 理财产品 tab; a success
 * offers the unpaid orders.
 */
package com.soldador.finance.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.capital.UnpayCapitalActivity;
import com.soldador.finance.pay.PayCompleteActivity;
import com.soldador.finance.ui.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PayResultTest {

    /**
     * Searches depth first for the first TextView whose text equals the argument and that is
     * shown, meaning it and all its ancestors are visible and attached. A label in a hidden branch
     * therefore does not count. Returns null when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A failed payment shows its message; buying again goes to the 理财产品 tab. */
    @Test
    public void failureShowsMessageAndBuyAgainOpensProducts() {
        Activity result = Robolectric.buildActivity(PayCompleteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayCompleteActivity.class)
                        .putExtra("isSucc", false).putExtra("msg", "剩余可投金额不足")).setup().get();
        View root = result.getWindow().getDecorView();
        assertNotNull(find(root, "剩余可投金额不足"));
        assertNotNull(find(root, "购买失败"));
        // If the button were missing, find would return null and this click would throw, failing
        // the test.
        find(root, "重新购买").performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // Buying again reopens MainTabActivity with a mainTab extra naming the products tab, and
        // MainTabActivity uses that extra to choose its tab.
        assertEquals("理财产品", next.getStringExtra("mainTab"));
    }

    @Test
    public void successOffersUnpaidOrders() {
        Activity result = Robolectric.buildActivity(PayCompleteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayCompleteActivity.class).putExtra("isSucc", true)).setup().get();
        View root = result.getWindow().getDecorView();
        assertNotNull(find(root, "购买成功"));
        find(root, "查看待付款订单").performClick();
        assertEquals(UnpayCapitalActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
