package com.soldador.finance.wallet;

import android.support.v4.app.FragmentActivity;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.TestApp;
import com.soldador.finance.wallet.currentinfo.CurrentWalletDetailActivity;
import com.soldador.finance.wallet.currentinfo.CurrentWalletDetailAdapter;
import com.soldador.finance.wallet.currentinfo.CurrentWalletDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class WalletHistoryTest {

    private static int rows(CurrentWalletDetailFragment tab) throws Exception {
        Field field = CurrentWalletDetailFragment.class.getDeclaredField("adapter");
        field.setAccessible(true);
        CurrentWalletDetailAdapter adapter = (CurrentWalletDetailAdapter) field.get(tab);
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The 全部 tab shows the first page of the history and load-more appends the next one. */
    @Test
    public void historyPagesAndLoadsMore() throws Exception {
        WalletTestSupport.login(1);
        FragmentActivity history = Robolectric.buildActivity(CurrentWalletDetailActivity.class).setup().get();
        final CurrentWalletDetailFragment all = (CurrentWalletDetailFragment) history.getSupportFragmentManager().getFragments().get(0);
        TestApp.waitUntil("first page", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows(all) > 0;
            }
        });
        assertEquals(20, rows(all));
        all.loadMore();
        TestApp.waitUntil("second page", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows(all) > 20;
            }
        });
        assertEquals(22, rows(all));
    }
}
