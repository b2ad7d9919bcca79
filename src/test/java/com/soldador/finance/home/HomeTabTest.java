/*
 * Drives the home tab of the main tabs screen against the stub backend under Robolectric: it waits
 * for the featured product, banners and notice ticker to load, checks what they show, and taps
 * each entry to check which screen and url it starts. Other cases make the backend answer nothing
 * for some endpoints, check the error and empty states, then re-register the normal handlers and
 * check that retry or pull-to-refresh recovers. Because the loads are asynchronous, every check on
 * loaded data waits behind waitUntil, and the main looper's clock is advanced by hand to make the
 * ticker turn. A last case checks the request parameters built before the phone-state permission
 * is granted.
 */
package com.soldador.finance.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.request.RequestUtil;
import com.soldador.finance.ui.MainTabActivity;
import com.soldador.finance.ui.WebViewActivity;
import com.soldador.finance.wallet.product.WalletProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.backend.Backend;
import stub.backend.HomeApi;

import static com.soldador.finance.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HomeTabTest {

    private Activity openHome() {
        // as the splash does: the main tabs with no extra show 首页
        return Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)).setup().get();
    }

    /**
     * Builds a waitUntil condition that holds once the view is VISIBLE; GONE and INVISIBLE both
     * count as not shown.
     */
    private static Callable<Boolean> shown(final View view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        };
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * layout has no such view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the ticker holds that title (Robolectric's ViewAnimator keeps its own displayed child). */
    private static boolean shows(TextSwitcher ticker, String title) {
        // Every child is checked, not only the displayed one, so the result is true if either of
        // the switcher's views holds the title.
        for (int i = 0; i < ticker.getChildCount(); i++) {
            if (title.equals(((TextView) ticker.getChildAt(i)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Taps the view and takes the intent it started; getNextStartedActivity removes that intent
     * from the queue, so each call sees only its own tap, and it fails with NullPointerException
     * if nothing was started. The extra goes through String.valueOf, so an int id 3 comes back as
     * "3" and a missing extra as "null".
     */
    private static String opened(Activity from, View tapped, Class<?> screen, String extra) {
        tapped.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return String.valueOf(intent.getExtras().get(extra));
    }

    @Test
    public void homeTabShowsNoticesBannersProductAndOpensPages() throws Exception {
        final Activity a = openHome();
        // The rate text stays empty until the product answer has been bound, so a non-empty text
        // is the sign that the load finished.
        waitUntil("product", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(a, R.id.tv_interest_rate).length() > 0;
            }
        });
        assertEquals("7.8%", text(a, R.id.tv_interest_rate));
        assertEquals("+0.5%", text(a, R.id.tv_extraInterest_rate));
        assertEquals("180天期限", text(a, R.id.tv_days));
        assertEquals("100元起投", text(a, R.id.tv_start_money));
        // The first-experience tag is hidden for this product; the retry case below expects it
        // visible once the featured product is flagged as new.
        assertEquals(View.GONE, a.findViewById(R.id.tv_first_exp).getVisibility());
        assertEquals("稳盈3号", text(a, R.id.product_name));

        final ConvenientBanner banner = (ConvenientBanner) a.findViewById(R.id.convenientBanner);
        // The adapter is set only once the banner list has arrived, so a null adapter means the
        // load is still pending.
        waitUntil("banners", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getViewPager().getAdapter() != null;
            }
        });
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        // Clicking the pager's first child opens the web screen with that banner's link.
        assertEquals("http://m.app.example/activity/1",
                opened(a, banner.getViewPager().getChildAt(0), WebViewActivity.class, "url"));

        waitUntil("notices", shown(a.findViewById(R.id.notice)));
        TextSwitcher ticker = (TextSwitcher) a.findViewById(R.id.auto_text);
        // Advancing the looper clock by one second lets the ticker place the first notice title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shows(ticker, "平台上线公告"));
        assertEquals("http://m.app.example/notice/1", opened(a, ticker, WebViewActivity.class, "url"));
        // Three more seconds turn the ticker to the second notice, and a tap now opens the second
        // notice's link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(shows(ticker, "春节期间提现安排"));
        assertEquals("http://m.app.example/notice/2", opened(a, ticker, WebViewActivity.class, "url"));
        // By now the looper clock has moved four seconds in all, and the banner is expected to
        // have turned once, to page 1.
        assertEquals(1, banner.getCurrentItem());

        // tiles and urls are parallel arrays and must keep the same length and order; two pairs of
        // tiles share a link.
        int[] tiles = {R.id.about_jicai, R.id.insurance, R.id.rapessed, R.id.activity_img, R.id.ll_know_more, R.id.ll_novice_welfare};
        String[] urls = {"aboutforus", "safety", "plan", "activity", "aboutforus", "activity"};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals("http://m.app.example/" + urls[i], opened(a, a.findViewById(tiles[i]), WebViewActivity.class, "url"));
        }
        // The next button opens the product detail screen with the featured product's id.
        assertEquals("3", opened(a, a.findViewById(R.id.btn_next), WalletProductActivity.class, "id"));
    }

    @Test
    public void failedProductShowsRetryWhoseTapReloads() throws Exception {
        Backend backend = Backend.start();
        // Both handlers answer null, and the test expects that to put the tab into its error
        // state, with the blank banner shown in place of the banner.
        backend.register("/api/product/indexProduct", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                return null;
            }
        });
        backend.register("/api/banner/homebanner", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                return null;
            }
        });
        // a is assigned inside try; if openHome throws, the exception leaves the method, so a is
        // definitely assigned after the block.
        final Activity a;
        try {
            a = openHome();
            waitUntil("error state", shown(a.findViewById(R.id.id_ll_indexfrg_nodata)));
            waitUntil("blank banner", shown(a.findViewById(R.id.blank_banner)));
            assertEquals(View.GONE, a.findViewById(R.id.convenientBanner).getVisibility());
        } finally {
            // Re-registering the normal handlers in finally keeps the retry below, and later
            // tests, from meeting the null answers even when an assertion above fails.
            HomeApi.register(backend);
        }
        // Pointing the first featured entry at product 1 and flagging that product as new lets the
        // retried load be told apart from the first by its 6.5% rate, empty extra rate and visible
        // first-experience tag.
        backend.list("homeFeatured").get(0).put("productId", 1);
        backend.find("products", "id", 1).put("isNew", "是");
        // Tapping the error view is the retry; it is expected to reload both product and banners.
        a.findViewById(R.id.id_ll_indexfrg_nodata).performClick();
        waitUntil("product after retry", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(a, R.id.tv_interest_rate).equals("6.5%");
            }
        });
        assertEquals(View.GONE, a.findViewById(R.id.id_ll_indexfrg_nodata).getVisibility());
        assertEquals("", text(a, R.id.tv_extraInterest_rate));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_first_exp).getVisibility());
        waitUntil("banners back", shown(a.findViewById(R.id.convenientBanner)));
    }

    @Test
    public void noProductShowsNoData() throws Exception {
        // An empty featured list is a successful answer with no product, so the no-data view shows
        // while the error view stays hidden.
        Backend.start().list("homeFeatured").clear();
        Activity a = openHome();
        waitUntil("no data", shown(a.findViewById(R.id.ll_nodata)));
        assertEquals(View.GONE, a.findViewById(R.id.id_ll_indexfrg_nodata).getVisibility());
    }

    @Test
    public void noticesThatComeAfterTheFirstTickStillTurn() throws Exception {
        Backend backend = Backend.start();
        // Only the notice endpoint answers null, so the product loads while the notice bar stays
        // GONE.
        backend.register("/api/notice/getnotice", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                return null;
            }
        });
        final Activity a;
        try {
            a = openHome();
            waitUntil("product and no notices", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text(a, R.id.tv_interest_rate).length() > 0 && a.findViewById(R.id.notice).getVisibility() == View.GONE;
                }
            });
            // One second of looper time lets the ticker's first tick run while there are still no
            // notices.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        } finally {
            HomeApi.register(backend);
        }
        // Dragging the refresh view down reloads the tab with the normal notice handler back in
        // place.
        TestApp.dragDown(a, a.findViewById(R.id.refresh));
        waitUntil("notices", shown(a.findViewById(R.id.notice)));
        TextSwitcher ticker = (TextSwitcher) a.findViewById(R.id.auto_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Either title is accepted, since which one is current depends on where the ticker's
        // timing stands after the late load; the check is only that the ticker turns.
        assertTrue(shows(ticker, "平台上线公告") || shows(ticker, "春节期间提现安排"));
    }

    @Test
    public void commonParamsBeforeThePhoneStateIsGrantedHoldNoDeviceId() throws Exception {
        Activity a = openHome();
        // as the device answers until the user grants the permission
        shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // commonParam is read after the permission is denied, so deviceId must be absent while
        // osName is still filled.
        Map<String, String> params = RequestUtil.commonParam(a);
        assertEquals("Android", params.get("osName"));
        assertNull(params.get("deviceId"));
        // A non-null last requested permission shows the activity asked for some permission.
        assertNotNull(shadowOf(a).getLastRequestedPermission());
    }
}
