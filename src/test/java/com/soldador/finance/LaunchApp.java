/*
 * Drives the app from launch by polling for up to eight seconds: each pass idles the main looper,
 * pages past a visible banner pager, and moves to any newly started activity, which moves the
 * deadline to three seconds from then. Once no new screen appears in time, it walks the decor view
 * for visible texts and renders the view to a PNG.
 */
package com.soldador.finance;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite): starts the stub backend, launches the
 * manifest's launcher activity as the host does, follows the screens it starts (paging past the
 * last start banner as a user does), then prints the
 * screen reached (its activity and visible texts) and saves it as target/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Activity screen = TestApp.launch();
        // Every navigation resets the deadline to 3 s from that moment, so the loop ends once the
        // app stays on one screen that long.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // the app's clock runs with the wall clock, as on a device (the start screen counts down)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager);
            // Only a shown pager with an adapter is paged, so a hidden or empty pager is left
            // alone.
            if (pages != null && pages.getAdapter() != null && pages.isShown()) {
                TestApp.pageBeyondTheLast(pages);
            }
            // peek leaves the intent queued so that next can consume it and build the activity.
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                screen = TestApp.next(screen);
                end = System.currentTimeMillis() + 3000;
            }
            // A real sleep lets wall time advance, so work timed against the clock comes due.
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("SCREEN " + screen.getClass().getName());
        System.out.println("TEXTS " + texts);
        // Sizes are floored at 1 because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        OutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("PNG target/screen.png");
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view's whole subtree is skipped, since none of its descendants count as shown.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so only labels with content appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
