/*
 * Drives the bank-branch screen in Robolectric against the stub backend, as user 2. The first test
 * fills a branch in first-time mode (status 0): it picks the region on the region screen and hands
 * that screen's result back by hand, then saves. It then reopens the screen in edit mode (status
 * 1), finds the saved values loaded back and changes the branch. The second test seeds a saved
 * branch and records the URL of every finished Volley request during a load and a change. Screens
 * are started through Money, which tracks them so the @After hook can destroy them.
 */
package com.soldador.finance.money;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.changebank.ChangeBankActivity;
import com.soldador.finance.region.RegionSelectActivity;
import com.soldador.finance.withdraw.WithdrawActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ChangeBankTest {

    /**
     * Runs after every test, so no screen from one test is still alive when the next test starts.
     */
    @After
    public void close() {
        Money.closeAll();
    }

    /**
     * The status extra picks the mode. With 0, saving moves on to the withdraw screen. With 1, the
     * saved region and branch are loaded into the fields.
     */
    private static ChangeBankActivity open(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeBankActivity.class);
        intent.putExtra("status", status);
        return Money.start(ChangeBankActivity.class, intent);
    }

    @Test
    public void branchIsSavedWithTheRegionPickedAndReloaded() throws Exception {
        Money.login(2);
        ChangeBankActivity bind = open(0);
        // Blocks until the card request has answered, so the bank name field holds the loaded
        // card's bank rather than an empty value.
        Money.waitLoaded("card");
        assertEquals("中国工商银行", Money.text(bind, R.id.tv_bank_name));
        // With the region and the branch still empty, the click only raises the validation toast.
        Money.click(bind.findViewById(R.id.btn_sure));
        assertEquals("请填入完整信息", Money.toast());

        Money.click(bind.findViewById(R.id.ll_choose_region));
        // The shadow records the intent for a result instead of running it, so the test starts the
        // region screen itself with that same intent.
        ShadowActivity.IntentForResult asked = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(RegionSelectActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity region = Money.start(RegionSelectActivity.class, asked.intent);
        ListView list = (ListView) region.findViewById(R.id.lv_region);
        // Each click picks one level on the same list: position 2, then 0, then 1. After the third
        // pick the region screen finishes with result code 200.
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        assertTrue(region.isFinishing());
        assertEquals(200, shadowOf(region).getResultCode());
        // Robolectric does not deliver the result to the caller by itself. Once it is handed back,
        // the region field shows the three picks joined by commas.
        shadowOf(bind).receiveResult(asked.intent, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        assertEquals("广东省,广州市,天河区", Money.text(bind, R.id.tv_region));

        ((EditText) bind.findViewById(R.id.et_bank)).setText("天河支行");
        Money.click(bind.findViewById(R.id.btn_sure));
        final Activity bound = bind;
        // Saving is a network round trip, so the test polls until the screen finishes instead of
        // asserting at once.
        TestApp.waitUntil("saved", new Callable<Boolean>() {
            public Boolean call() {
                return bound.isFinishing();
            }
        });
        assertEquals(WithdrawActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        // A second instance in edit mode, which must read the branch back from the backend and not
        // from the first screen.
        final ChangeBankActivity change = open(1);
        TestApp.waitUntil("branch reloaded", new Callable<Boolean>() {
            public Boolean call() {
                return Money.text(change, R.id.et_bank).equals("天河支行");
            }
        });
        assertEquals("广东省,广州市,天河区", Money.text(change, R.id.tv_region));
        // Nothing was edited, so the click raises the no-change toast and sends no request.
        Money.click(change.findViewById(R.id.btn_sure));
        assertEquals("无任何修改", Money.toast());
        ((EditText) change.findViewById(R.id.et_bank)).setText("珠江新城支行");
        Money.click(change.findViewById(R.id.btn_sure));
        TestApp.waitUntil("changed", new Callable<Boolean>() {
            public Boolean call() {
                return "修改成功".equals(Money.toast());
            }
        });
        // Checks the stub backend's record, which proves the change reached the server and did not
        // only show on the screen.
        assertEquals("珠江新城支行", Money.backend().find("bankAddrs", "userId", 2).get("addr"));
    }

    /** The card, the branch and its change travel over HTTPS. */
    @Test
    public void bankDetailsTravelOverHttps() throws Exception {
        Money.login(2);
        // Seeds the saved branch directly, so edit mode has something to load without the first
        // test having run.
        Map<String, Object> addr = new LinkedHashMap<String, Object>();
        addr.put("userId", 2);
        addr.put("province", "广东省");
        addr.put("city", "广州市");
        addr.put("region", "天河区");
        addr.put("addr", "天河支行");
        Money.backend().list("bankAddrs").add(addr);
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        // The listener is on the application's shared queue, so it sees every request the screen
        // sends. The list is synchronized because the callback and the test's own reads need not
        // share a thread.
        CustomApplication.mQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                asked.add(request.getUrl());
            }
        });
        final ChangeBankActivity change = open(1);
        TestApp.waitUntil("branch loaded", new Callable<Boolean>() {
            public Boolean call() {
                return Money.text(change, R.id.et_bank).equals("天河支行");
            }
        });
        ((EditText) change.findViewById(R.id.et_bank)).setText("珠江新城支行");
        Money.click(change.findViewById(R.id.btn_sure));
        TestApp.waitUntil("changed", new Callable<Boolean>() {
            public Boolean call() {
                return "修改成功".equals(Money.toast());
            }
        });
        // Three matches the card load, the branch load and the change. Any extra or missing
        // request fails here before the URL scheme is checked.
        assertEquals(3, asked.size());
        for (String url : asked) {
            assertTrue(url, url.startsWith("https://"));
        }
    }
}
