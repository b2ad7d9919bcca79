/*
 * Exercises the product tabs of MainTabActivity against the stub backend. Pages are found through
 * the child fragment manager by the pager's fragment tag. Because Robolectric's main looper does
 * not advance on its own, frames moves it 200 ms forward and every poll calls it. The tests cover
 * the tab labels and colours, the status filter of each tab, paging with a footer row,
 * pull-to-refresh and the detail intent. They also cover an empty product list, a failed first
 * load with retry, and a failed further page that is asked for again. Stopping and restarting the
 * shared backend is how the failures are made.
 */
package com.soldador.finance.products;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.ui.MainTabActivity;
import com.soldador.finance.wallet.product.WalletProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ProductTabTest {

    /** The main tabs on 理财产品, as PayHandler.newBill and HostJsScope.fetchToProductList start them. */
    private FragmentActivity open() {
        // The mainTab extra opens the product tab directly. The other test reaches it by clicking
        // tab_product instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("mainTab", "理财产品");
        FragmentActivity activity = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        frames();
        return activity;
    }

    private static void frames() {
        // Moves the main looper 200 ms of virtual time forward, so delayed posts such as
        // smooth-scroll steps and animations run, not just the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static Fragment page(FragmentActivity activity, int tab) {
        // The page fragment has the tag "android:switcher:<pager id>:<position>" inside the
        // product fragment's child manager. It is null until the pager has created that page.
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.view_pager);
        return activity.getSupportFragmentManager().findFragmentByTag("理财产品").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
    }

    private static RecyclerView list(FragmentActivity activity, int tab) {
        return (RecyclerView) page(activity, tab).getView().findViewById(R.id.recycle_view);
    }

    /**
     * Collects the text of visible TextViews depth-first in layout order. Hidden views are
     * skipped, so the list matches what is on screen.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void waitRows(final RecyclerView list) throws Exception {
        TestApp.waitUntil("product rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                return list.getAdapter() != null && list.getChildCount() > 0;
            }
        });
    }

    private static void scrollToEnd(RecyclerView list) {
        // The last adapter position is the footer row, so scrolling to it starts loading the next
        // page. Two frames let both the scroll and the load it starts run.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        frames();
        frames();
    }

    private static String footer(RecyclerView list) {
        // Read from the footer's own view, which is null if that position is not laid out, so
        // callers scroll to the end first.
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return ((TextView) last.findViewById(R.id.foot_view_item_tv)).getText().toString();
    }

    @Test
    public void tabsListTheProductsOfTheirStatus() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        activity.findViewById(R.id.tab_product).performClick();
        frames();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.view_pager_tab);
        // Four tabs in this order. The selected first tab has the highlight colour and a larger
        // text size than an unselected one.
        assertEquals("[热卖, 已兑付, 已售完, 预售中]", texts(tabs).toString());
        TextView hot = (TextView) tabs.getTabAt(0).getCustomView();
        TextView cashed = (TextView) tabs.getTabAt(1).getCustomView();
        assertEquals(activity.getResources().getColor(R.color.main_color), hot.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.tabNormal), cashed.getCurrentTextColor());
        assertTrue(hot.getTextSize() > cashed.getTextSize());

        // each tab lists only the products of its status (销售中, 已兑付, 售完, 待上架 in the data)
        String[] names = {"稳盈", "季季红", "安心宝", "新春专享"};
        for (int tab = 0; tab < 4; tab++) {
            tabs.getTabAt(tab).select();
            frames();
            RecyclerView list = list(activity, tab);
            waitRows(list);
            // The loop stops before the last adapter item, the footer row, and only checks rows
            // that are laid out.
            for (int row = 0; row < list.getChildCount() && row < list.getAdapter().getItemCount() - 1; row++) {
                assertTrue(texts(list.getChildAt(row)).get(0).startsWith(names[tab]));
            }
        }
        // Selecting the last tab moves the highlight to it and returns the first tab to the normal
        // colour.
        assertEquals(activity.getResources().getColor(R.color.main_color), ((TextView) tabs.getTabAt(3).getCustomView()).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.tabNormal), hot.getCurrentTextColor());
    }

    @Test
    public void listPagesRefreshesAndOpensTheDetail() throws Exception {
        FragmentActivity activity = open();
        ((TabLayout) activity.findViewById(R.id.view_pager_tab)).getTabAt(1).select();
        frames();
        final RecyclerView list = list(activity, 1);
        waitRows(list);
        // The count includes the footer row, which is why paging is judged by the item count.
        assertEquals(6, list.getAdapter().getItemCount());
        // 季季红3号: 6.5 + 0.5 extra, type 0 (月度), nothing left, 30 days
        assertEquals("[季季红3号, 月度, 7, %, 0, 剩余金额(元), 30, 期限(天)]", texts(list.getChildAt(2)).toString());

        // The first pull to the end loads page two (8 items), and the second pull finds nothing
        // more, so the footer shows the end text.
        scrollToEnd(list);
        TestApp.waitUntil("second page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                return list.getAdapter().getItemCount() == 8;
            }
        });
        scrollToEnd(list);
        TestApp.waitUntil("end of list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                return "没有更多数据了".equals(footer(list));
            }
        });

        ((SwipeRefreshLayout.OnRefreshListener) page(activity, 1)).onRefresh();
        TestApp.waitUntil("first page again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                return list.getAdapter().getItemCount() == 6;
            }
        });

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletProductActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 opens the product detail with that product's id, 4.
        assertEquals(4, detail.getIntExtra("id", 0));
    }

    @Test
    public void failedFurtherPageIsAskedForAgain() throws Exception {
        FragmentActivity activity = open();
        ((TabLayout) activity.findViewById(R.id.view_pager_tab)).getTabAt(1).select();
        frames();
        final RecyclerView list = list(activity, 1);
        waitRows(list);
        assertEquals(6, list.getAdapter().getItemCount());

        // Stopping the backend makes the second page request fail. The footer then returns to its
        // pull-up text and the count stays at 6.
        Backend.start().stop();
        scrollToEnd(list);
        TestApp.waitUntil("the footer back to pull up", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                return "上拉加载更多...".equals(footer(list));
            }
        });
        assertEquals(6, list.getAdapter().getItemCount());

        // the next pull to the end asks for the page that failed, the second one
        Backend.start();
        // Scrolls away and back to the end so the load is triggered again. It must ask for page
        // two, because the failure did not advance the page.
        list.scrollToPosition(0);
        frames();
        scrollToEnd(list);
        TestApp.waitUntil("second page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                return list.getAdapter().getItemCount() == 8;
            }
        });
    }

    private static void waitText(final FragmentActivity activity, final String text) throws Exception {
        TestApp.waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                return texts(page(activity, 0).getView()).contains(text);
            }
        });
    }

    @Test
    public void noProductsShowsTheEmptyView() throws Exception {
        // Emptied before the screen opens, so the very first load returns nothing.
        Backend.start().list("products").clear();
        FragmentActivity activity = open();
        waitText(activity, "暂无数据");
        // The empty view shows, and the adapter has no footer row, so its count is 0.
        assertEquals(View.VISIBLE, page(activity, 0).getView().findViewById(R.id.post_page).getVisibility());
        // the empty first page has no load-more row either
        assertEquals(0, list(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void failedLoadShowsRetryWhichReloads() throws Exception {
        // Stopped before the screen opens, so the first load fails and the retry view shows.
        // Retrying after the restart loads rows and hides post_page.
        Backend.start().stop();
        FragmentActivity activity = open();
        waitText(activity, "加载失败");
        Backend.start();
        page(activity, 0).getView().findViewById(R.id.id_btn_retry).performClick();
        waitRows(list(activity, 0));
        assertEquals(View.GONE, page(activity, 0).getView().findViewById(R.id.post_page).getVisibility());
    }
}
