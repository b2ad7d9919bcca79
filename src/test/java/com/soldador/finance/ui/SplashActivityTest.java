/*
 * Drives the splash screen against the Backend and checks that every path ends by starting
 * MainTabActivity. The paths are one banner with a three-second countdown, no banners, a denied
 * phone-state permission, a backend that is down, and several banners paged past the last. Tests
 * change the Backend's startupBanners list before launch so the splash sees the changed list.
 * Waiting polls conditions with TestApp.waitUntil, and started only peeks at the next started
 * intent, so a later getNextStartedActivity or TestApp.next can still take it.
 */
package com.soldador.finance.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    private static Callable<Boolean> started(final Activity from) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the intent queued. getNextStartedActivity here would consume it,
                // and the check made after the wait would find nothing.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        };
    }

    @Test
    public void oneBannerIsShownThenTheMainTabsOpen() throws Exception {
        final Activity splash = TestApp.launch();
        assertTrue(splash instanceof SplashActivity);
        TestApp.waitUntil("the countdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The skip view turning visible is taken as the sign that the countdown has begun.
                return splash.findViewById(R.id.id_tv_splashacty_skip).getVisibility() == View.VISIBLE;
            }
        });
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals("3", ((TextView) splash.findViewById(R.id.time_view)).getText().toString());
        // Three seconds of looper time runs the countdown from 3 to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.waitUntil("main tabs", started(splash));
        assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noBannersGoOnAtOnce() throws Exception {
        // Emptying the list makes the Backend answer with no banners, and the splash is expected
        // to go on without a countdown.
        Backend.start().list("startupBanners").clear();
        Activity splash = TestApp.launch();
        TestApp.waitUntil("main tabs", started(splash));
        assertTrue(TestApp.next(splash) instanceof MainTabActivity);
    }

    @Test
    public void aDeniedPhoneStateGoesOnToTheMainTabs() throws Exception {
        Backend.start().list("startupBanners").clear();
        // Built directly, not through TestApp.launch, so the permission request made during setup
        // can be read and answered.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // assertSame shows that no new permission request followed the denial.
        assertSame(request, shadowOf(splash).getLastRequestedPermission());
        shadowOf(splash).getNextStartedActivity(); // the permission dialog
        TestApp.waitUntil("main tabs", started(splash));
        assertTrue(TestApp.next(splash) instanceof MainTabActivity);
    }

    @Test
    public void aBackendThatIsDownGoesOnToTheMainTabs() throws Exception {
        // Stopping the Backend makes its requests fail, and the failure path must still reach the
        // main tabs.
        Backend.start().stop();
        Activity splash = TestApp.launch();
        TestApp.waitUntil("main tabs", started(splash));
        assertTrue(TestApp.next(splash) instanceof MainTabActivity);
    }

    @Test
    public void severalBannersArePagedAndGoOnPastTheLast() throws Exception {
        // Copies the first banner so that changing imageName leaves the original unchanged. Adding
        // the copy gives the pager two pages.
        Map<String, Object> second = new java.util.HashMap<String, Object>(Backend.start().list("startupBanners").get(0));
        second.put("imageName", "http://api.app.example/img/splash2.png");
        Backend.start().list("startupBanners").add(second);
        final Activity splash = TestApp.launch();
        final ViewPager pager = (ViewPager) splash.findViewById(com.soldador.finance.R.id.view_pager);
        TestApp.waitUntil("banner pages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
            }
        });
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Moving past the last page, with no countdown involved, is expected to start the main
        // tabs.
        TestApp.pageBeyondTheLast(pager);
        assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
