/*
 * Robolectric tests of the wallet history screen. Each test logs user 1 in, builds
 * CurrentWalletDetailActivity, then polls with TestApp.waitUntil until a tab's adapter holds rows,
 * because rows only appear once the backend has answered. Row counts are read through the
 * fragment's private adapter field. The expected counts and texts depend on the lines the
 * backend's data file holds for user 1.
 */
package com.soldador.finance.wallet;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.wallet.currentinfo.CurrentWalletDetailActivity;
import com.soldador.finance.wallet.currentinfo.CurrentWalletDetailAdapter;
import com.soldador.finance.wallet.currentinfo.CurrentWalletDetailFragment;
import com.soldador.finance.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class WalletHistoryTest {

    /**
     * Reads the private field named adapter by reflection, so renaming that field makes every test
     * here fail with NoSuchFieldException. A null adapter counts as 0 rows, which lets the polls
     * below start before the fragment has made one.
     */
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
        // Takes the first fragment the manager holds to be the 全部 tab.
        final CurrentWalletDetailFragment all = (CurrentWalletDetailFragment) history.getSupportFragmentManager().getFragments().get(0);
        TestApp.waitUntil("first page", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows(all) > 0;
            }
        });
        // The first page holds 20 rows; the load-more below brings the total to 22, so the second
        // page adds only 2 rows.
        assertEquals(20, rows(all));
        // Called directly rather than by scrolling the list to its end.
        all.loadMore();
        TestApp.waitUntil("second page", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows(all) > 20;
            }
        });
        assertEquals(22, rows(all));

        // a row fills the list: its date at one side, the running total at the other
        final XRecyclerView list = (XRecyclerView) all.getView().findViewById(R.id.xrecyclerView);
        // The view holder at position 1 must already be laid out; a null holder fails here with
        // NullPointerException.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(list.getWidth(), row.getWidth());
        View date = row.findViewById(R.id.list_date);
        View total = row.findViewById(R.id.list_totalCurrentAmt);
        // The date must end at or before the point where the total begins, so the two never
        // overlap.
        assertTrue(date.getRight() <= total.getLeft());
        // The total's right edge equals its parent's width, so it sits flush against the parent's
        // right end.
        assertEquals(((View) total.getParent()).getWidth(), total.getRight());

        // a line added since is shown on top after a drag down from the top of the list
        Map<String, Object> line = new LinkedHashMap<String, Object>();
        line.put("userId", 1);
        line.put("info", "新到账");
        line.put("status", 1);
        line.put("date", System.currentTimeMillis());
        // Backend.start() returns the backend already running in this JVM, so adding to its
        // walletDetails list changes what the next request reads.
        Backend.start().list("walletDetails").add(line);
        // Pulls the list down from its top, which starts the swipe refresh.
        TestApp.dragDown(history, list);
        TestApp.waitUntil("the new line", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Position 1 is read as the top line of the history.
                View first = list.findViewHolderForAdapterPosition(1).itemView;
                return "新到账".equals(((TextView) first.findViewById(R.id.list_info)).getText().toString());
            }
        });
        // Once the new line shows, the refresh indicator must have been turned off again.
        assertFalse(((SwipeRefreshLayout) all.getView().findViewById(R.id.swiptLayout)).isRefreshing());
    }

    /** A tab made again by the system (a rotation) keeps its filter: 提现 lists withdrawals only. */
    @Test
    public void aRecreatedTabKeepsItsFilter() throws Exception {
        WalletTestSupport.login(1);
        ActivityController<CurrentWalletDetailActivity> controller = Robolectric.buildActivity(CurrentWalletDetailActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.tabViewPager)).setCurrentItem(3);
        // Runs what the tab switch posted to the main looper, so tab 3 exists before the activity
        // is recreated.
        ShadowLooper.idleMainLooper();
        // Destroys the activity and builds a new one from its saved state, as a rotation does; the
        // fragment manager restores the tab, so its filter must survive in the fragment's saved
        // arguments or state.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // The tag has the form FragmentPagerAdapter gives its pages, so this lookup returns null
        // unless the pager's adapter is of that kind.
        final CurrentWalletDetailFragment withdrawals = (CurrentWalletDetailFragment) controller.get()
                .getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tabViewPager + ":3");
        TestApp.waitUntil("the withdrawals", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows(withdrawals) > 0;
            }
        });
        // Exactly one row, while the 全部 tab of the first test shows 22, so a tab that lost its
        // filter would show more.
        assertEquals(1, rows(withdrawals));
    }
}
