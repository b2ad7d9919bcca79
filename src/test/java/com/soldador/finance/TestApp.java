/*
 * Test helpers that run the app as a device would: launch resolves and builds the launcher
 * activity, next builds whatever activity a screen started, and waitUntil and pageBeyondTheLast
 * pump the main looper. dragDown feeds synthetic touch events and then forces pending animations
 * to finish. All of them act on the main looper of the current Robolectric sandbox.
 */
package com.soldador.finance;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as its host does: starts the launcher activity from the manifest, answers its
 * permission request as a user would, and runs the main looper while the network answers.
 */
public final class TestApp {
    private TestApp() {
    }

    /** Starts the manifest's launcher activity and grants what it asks for. */
    public static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; get(0) throws IndexOutOfBoundsException if the manifest declares
        // no launcher activity for the package.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // Gives the intent the resolved component, so the activity receives an explicit launcher
        // intent.
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup runs create, start, postCreate, resume and visible, so any permission request made
        // in those steps is already recorded.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, main).setup();
        Activity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Granting in the shadow application first means permission checks made from the
            // callback see the grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Every permission is reported granted, in the order it was requested.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            // Removes one queued started-activity intent, if any, so a later next or peek won't
            // return it.
            shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline of ten seconds; each pass idles, checks, then sleeps 20 ms so
        // background threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idle runs only the tasks due now; it does not advance the looper's clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // fail throws an AssertionError naming what was awaited.
        fail("timed out waiting for " + what);
    }

    /** The activity that the given one started last, built and shown. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // fail throws, so the code below never sees a null intent.
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Each call builds a fresh activity through setup, whatever the intent's flags.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger dragged down from the top of the view, through the activity's view tree. */
    public static void dragDown(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch starts at the view's horizontal centre, 5 px below its top, in the window
        // coordinates the decor view dispatches in.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 5;
        long time = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px, one every 20 ms, reach 400 px below the start at 200 ms; the up
        // event at 220 ms lands at that same point.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, y + 400, 0));
        finishAnimations(root);
    }

    /**
     * Runs the views' animations to their end and tells each view so, as the host's drawing of the
     * last frame does; Robolectric draws no frames and only clears the animation.
     */
    private static void finishAnimations(View root) {
        List<View> animating = new ArrayList<View>();
        // Collected before idling because the views' animations are cleared once the looper has
        // run them past their end.
        collectAnimating(root, animating);
        // Advancing the clock by one second lets animations of that length or shorter run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            // onAnimationEnd is protected in View, so it is reached by reflection with
            // setAccessible.
            Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            onAnimationEnd.setAccessible(true);
            for (View view : animating) {
                onAnimationEnd.invoke(view);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A final idle runs whatever the end callbacks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectAnimating(View view, List<View> animating) {
        if (view.getAnimation() != null) {
            animating.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAnimating(((ViewGroup) view).getChildAt(i), animating);
            }
        }
    }

    /** Pages to the last page and drags on past it, as a user does. */
    public static void pageBeyondTheLast(android.support.v4.view.ViewPager pager) {
        // Jumps without smooth scrolling to the last index, 3 for a 4-page adapter.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        pager.beginFakeDrag();
        // A -50 px fake drag moves towards a next page that doesn't exist, the swipe a user makes
        // past the end.
        pager.fakeDragBy(-50);
        pager.endFakeDrag();
        // The idle runs the callbacks the drag posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
