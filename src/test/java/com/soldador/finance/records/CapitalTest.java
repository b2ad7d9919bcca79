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
import com.soldador.finance.capital.CapitalActivity;
import com.soldador.finance.capital.CapitalActivityBak;
import com.soldador.finance.details.DealDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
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
        TestApp.waitUntil("the counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RadioButton) tabs.getChildAt(0)).getText().toString().equals("持有中(2)")
                        && ((RadioButton) tabs.getChildAt(1)).getText().toString().equals("已兑付(1)");
            }
        });
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tabViewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        final ListView held = (ListView) adapter.getItem(0).getView().findViewById(R.id.capitalList);
        final ListView repaid = (ListView) adapter.getItem(1).getView().findViewById(R.id.capitalList);
        TestApp.waitUntil("both lists", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return held.getAdapter() != null && held.getAdapter().getCount() == 2
                        && repaid.getAdapter() != null && repaid.getAdapter().getCount() == 1;
            }
        });
        assertEquals("季季红3号", text(repaid.getAdapter().getView(0, null, repaid), R.id.productName));
        assertEquals("收益 1.92元", text(repaid.getAdapter().getView(0, null, repaid), R.id.profit));

        activity.findViewById(R.id.dealDetailBar).performClick();
        assertEquals(DealDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBackupScreenAddsItsTabsWhenTheCountsArrive() throws Exception {
        Records.login(1);
        CapitalActivityBak activity = Records.open(CapitalActivityBak.class);
        final RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.tabRadioGroup);
        TestApp.waitUntil("both tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getChildCount() == 2;
            }
        });
        Set<String> labels = new HashSet<String>();
        for (int i = 0; i < 2; i++) {
            labels.add(((RadioButton) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(new HashSet<String>(Arrays.asList("持有中(2)", "已兑付(1)")), labels);
    }

    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
