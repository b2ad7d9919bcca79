/*
 * Robolectric tests of the deal detail screen, a ViewPager with one DetailFragment per deal type;
 * the test comments name the pages recharge, invest, repay and withdraw, from 0 to 3. page()
 * selects a tab and idles the main looper so that the tab's fragment and its view exist before
 * they are read. The tests then wait either for an ExpandableListView adapter or for a Volley
 * request tag recorded by a finished-listener, since an empty answer leaves no adapter to wait
 * for. One test recreates the activity and finds the restored fragment by its pager tag.
 */
package com.soldador.finance.records;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.capitaldetail.DetailFragment;
import com.soldador.finance.details.DealDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: the deal details, each type grouped by day, an empty type showing the no-data view.
 */
@RunWith(AppTestRunner.class)
public class DealDetailTest {

    @Test
    public void listsEachTypeGroupedByDay() throws Exception {
        Records.login(1);
        DealDetailActivity activity = Records.open(DealDetailActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tabViewPager);
        // recharge: two days; invest: two lines of one day; repay: one line.
        int[][] expected = {{1, 1}, {2}, {1}};
        for (int tab = 0; tab < 3; tab++) {
            // A tab's fragment view exists only once its page has been shown, so every tab goes
            // through page() in turn.
            final ExpandableListView list = (ExpandableListView) page(pager, tab).findViewById(R.id.dealDetaillist);
            TestApp.waitUntil("the lines of tab " + tab, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The adapter is set only when the tab's lines arrive, so polling for it
                    // stands for waiting on the answer.
                    return list.getExpandableListAdapter() != null;
                }
            });
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            assertEquals(expected[tab].length, adapter.getGroupCount());
            for (int group = 0; group < expected[tab].length; group++) {
                assertEquals(expected[tab][group], adapter.getChildrenCount(group));
            }
            // The first day group of every tab starts expanded.
            assertTrue(list.isGroupExpanded(0));
        }
        ExpandableListAdapter invest = ((ExpandableListView) page(pager, 1).findViewById(R.id.dealDetaillist))
                .getExpandableListAdapter();
        // Builds the first line of the invest tab's first day group with no convertView or parent;
        // an invest amount is shown negative with two decimals.
        View line = invest.getChildView(0, 0, false, null, null);
        assertEquals("-5000.00", ((TextView) line.findViewById(R.id.payInfo)).getText().toString());
    }

    @Test
    public void anEmptyTypeShowsTheNoDataView() throws Exception {
        Records.login(1);
        final List<Object> answered = new ArrayList<Object>();
        // The listener records the tag of each finished request, which is how the withdraw tab's
        // answer is recognised below.
        CustomApplication.mQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                answered.add(request.getTag());
            }
        });
        DealDetailActivity activity = Records.open(DealDetailActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tabViewPager);
        // The withdraw page is shown before the wait so that its fragment exists and sends its
        // request.
        View withdraw = page(pager, 3);
        TestApp.waitUntil("the withdrawals' answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The request tag is the DetailFragment canonical name followed by the type;
                // waiting on the answer is needed because an empty list sets no adapter that a
                // poll could see.
                return answered.contains(DetailFragment.class.getCanonicalName() + "withdraw");
            }
        });
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.notdata).getVisibility());
        // The no-data view is visible and no adapter is ever set, which tells an empty answer
        // apart from lines.
        assertNull(((ExpandableListView) withdraw.findViewById(R.id.dealDetaillist)).getExpandableListAdapter());
    }

    /** Leaving before the lines arrive: their late answers are dropped, not shown in gone views. */
    @Test
    public void leavingBeforeTheLinesArriveDropsTheirAnswers() throws Exception {
        Records.login(1);
        final List<Object> finished = Collections.synchronizedList(new ArrayList<Object>());
        CustomApplication.mQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                finished.add(request.getTag());
            }
        });
        // The activity is set up and then destroyed at once, so the requests of the tabs made
        // during setup answer after their views are gone.
        Robolectric.buildActivity(DealDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealDetailActivity.class)).setup().pause().stop().destroy();
        // The test ends once the two requests of the first two tabs have finished; it passes when
        // handling those late answers throws nothing on the destroyed screen.
        TestApp.waitUntil("the first two tabs' requests", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return finished.size() == 2;
            }
        });
    }

    /** A tab made again by the system (a rotation) still lists its own type. */
    @Test
    public void aRecreatedTabListsItsOwnType() throws Exception {
        Records.login(1);
        ActivityController<DealDetailActivity> controller = Robolectric.buildActivity(DealDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealDetailActivity.class)).setup();
        // Showing tab 1 creates the invest fragment so that it is saved with the activity state
        // and restored by recreate.
        page((ViewPager) controller.get().findViewById(R.id.tabViewPager), 1);
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // The restored fragment is looked up by the tag that FragmentPagerAdapter gives to each
        // page, "android:switcher:" plus the pager id plus the position, rather than through
        // getItem.
        Fragment invest = controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.tabViewPager + ":1");
        final ExpandableListView list = (ExpandableListView) invest.getView().findViewById(R.id.dealDetaillist);
        TestApp.waitUntil("the invest lines", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getExpandableListAdapter() != null;
            }
        });
        // One day group of two lines is the same invest content as in the first test, so the
        // recreated tab shows invest data and not another type's.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    /** The view of the pager's page, shown first so that its fragment is made. */
    static View page(ViewPager pager, int position) {
        // The current item is set and the main looper idled so that the pending fragment
        // transaction runs and getView no longer returns null.
        pager.setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }
}
