/*
 * Robolectric tests of the investment records screens, CapitalActivity and CapitalActivityBak.
 * Each test logs in seed user 1 through Records and opens a screen, then polls with
 * TestApp.waitUntil until asynchronous answers have reached the views before it asserts anything.
 * The counts arrive as RadioGroup tab labels, and the lists arrive through the ListView adapter
 * inside each pager fragment. One test wraps the backend handler for the investment endpoint and
 * restores it in a finally block so that later tests get the normal answers. The text helper is
 * shared with UnpayCapitalTest.
 */
package com.soldador.finance.records;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.capital.CapitalActivity;
import com.soldador.finance.capital.CapitalActivityBak;
import com.soldador.finance.details.DealDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the investment records, both statuses with their counts, and the bar to the deal details.
 */
@RunWith(AppTestRunner.class)
public class CapitalTest {

    @Test
    public void showsBothStatusesWithTheirCounts() throws Exception {
        Records.login(1);
        final CapitalActivity activity = Records.open(CapitalActivity.class);
        final RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.tabRadioGroup);
        // The tab labels change only when the count requests answer, so reading them right after
        // setup would see the initial text; both labels are checked in one condition so that the
        // wait ends only when both counts are in.
        TestApp.waitUntil("the counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RadioButton) tabs.getChildAt(0)).getText().toString().equals("持有中(2)")
                        && ((RadioButton) tabs.getChildAt(1)).getText().toString().equals("已兑付(1)");
            }
        });
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tabViewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // Page 0 of the pager holds the held list and page 1 the repaid list; each page's fragment
        // view has its own capitalList, so the same id is looked up in two different views.
        final ListView held = (ListView) adapter.getItem(0).getView().findViewById(R.id.capitalList);
        final ListView repaid = (ListView) adapter.getItem(1).getView().findViewById(R.id.capitalList);
        // The expected counts of 2 and 1 match the counts in the tab labels awaited above, so the
        // lists and the labels agree for the seed data.
        TestApp.waitUntil("both lists", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return held.getAdapter() != null && held.getAdapter().getCount() == 2
                        && repaid.getAdapter() != null && repaid.getAdapter().getCount() == 1;
            }
        });
        // getView with a null convertView builds a new row from the first repaid item, so its
        // texts can be read without laying out the list.
        assertEquals("季季红3号", text(repaid.getAdapter().getView(0, null, repaid), R.id.productName));
        assertEquals("收益 1.92元", text(repaid.getAdapter().getView(0, null, repaid), R.id.profit));

        // Under Robolectric the click only records the start intent, and getNextStartedActivity
        // reads it back, so the target class is checked without the detail screen being launched.
        activity.findViewById(R.id.dealDetailBar).performClick();
        assertEquals(DealDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBackupScreenLabelsItsTabsWhenTheCountsArrive() throws Exception {
        Records.login(1);
        CapitalActivityBak activity = Records.open(CapitalActivityBak.class);
        final RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.tabRadioGroup);
        TestApp.waitUntil("both counts", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // labelled returns a Callable, and calling it at once reuses its search over all
                // tabs inside this single poll; a label counts wherever it sits, and the positions
                // are asserted afterwards.
                return labelled(tabs, "持有中(2)").call() && labelled(tabs, "已兑付(1)").call();
            }
        });
        assertEquals("持有中(2)", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("已兑付(1)", ((RadioButton) tabs.getChildAt(1)).getText().toString());
    }

    /** A held count that fails leaves each tab over its own list: the repaid count labels the second. */
    @Test
    public void theBackupScreenKeepsTheRepaidCountOnItsOwnTab() throws Exception {
        Records.login(1);
        Backend backend = Backend.start();
        final AtomicBoolean failed = new AtomicBoolean();
        // The one-element array lets the anonymous handler reach the value that register returns,
        // which is assigned only after the handler object already exists.
        final Backend.Api[] investments = new Backend.Api[1];
        // The code takes register's return value as the handler being replaced, and the wrapper
        // delegates to it, so every call except the first held-count call gets the usual answer.
        investments[0] = backend.register("/api/user/invest/product", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                // the first call, the held count, fails
                if ("待还款".equals(call.param("status")) && failed.compareAndSet(false, true)) {
                    return Backend.Answer.fail("1", "系统繁忙");
                }
                // Every call other than the first held-count call goes through unchanged,
                // including a later held-count retry, because compareAndSet succeeds only once.
                return investments[0].handle(call);
            }
        });
        final RadioGroup tabs;
        // The finally block puts the previous handler back even if the wait times out, so a
        // failure here cannot leave the failing wrapper in place for other tests.
        try {
            tabs = (RadioGroup) Records.open(CapitalActivityBak.class).findViewById(R.id.tabRadioGroup);
            // Only the repaid label is awaited, because the held count's request was made to fail
            // and that label may never get a count.
            TestApp.waitUntil("the repaid count", labelled(tabs, "已兑付(1)"));
        } finally {
            backend.register("/api/user/invest/product", investments[0]);
        }
        // There are still two tabs and the repaid count sits on the second one, so a failed held
        // count neither removes a tab nor moves the repaid label onto the first.
        assertEquals(2, tabs.getChildCount());
        assertEquals("已兑付(1)", ((RadioButton) tabs.getChildAt(1)).getText().toString());
    }

    /** The records and their counts are asked for over HTTPS. */
    @Test
    public void recordsAreAskedForOverHttps() throws Exception {
        Records.login(1);
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        // The listener on the shared Volley queue records the URL of every finished request; it
        // runs off the test thread, so the list is synchronized.
        CustomApplication.mQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                asked.add(request.getUrl());
            }
        });
        Records.open(CapitalActivity.class);
        TestApp.waitUntil("both counts and both lists", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The four requests are the two counts and the two lists; waiting until exactly
                // four have finished makes the loop below check all of them.
                return asked.size() == 4;
            }
        });
        for (String url : asked) {
            assertTrue(url, url.startsWith("https://"));
        }
    }

    /**
     * Builds a wait condition that is true when any radio button in the group shows the label; it
     * reads the group's current children on each call, so tabs labelled later still count.
     */
    private static Callable<Boolean> labelled(final RadioGroup tabs, final String label) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    if (((RadioButton) tabs.getChildAt(i)).getText().toString().equals(label)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Reads the text of the TextView with the given id inside a row; an id that belongs to another
     * kind of view fails with a ClassCastException.
     */
    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
