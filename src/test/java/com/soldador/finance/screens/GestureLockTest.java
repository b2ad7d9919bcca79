/*
 * Robolectric tests of the gesture lock screen in OverhandActivity. draw turns grid point numbers
 * into touch events on the line view and idles the main looper afterwards. Drawing the same
 * pattern twice sets the lock; a different second pattern is rejected and its selection is cleared
 * after a delay. The last test scans the log for a given string after a successful set-up.
 */
package com.soldador.finance.screens;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.Overhand.OverhandActivity;
import com.soldador.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GestureLockTest {

    /** Draws through the given points (0-8, row by row) of the grid with one finger. */
    private static void draw(ViewGroup container, int... points) {
        // The container's child 0 is the grid of point views and child 1 is the line view that
        // receives the touches; the grid is assumed to be square.
        ViewGroup grid = (ViewGroup) container.getChildAt(0);
        View line = container.getChildAt(1);
        // Point p lies in column p % 3 and row p / 3 and is touched at the centre of its cell; for
        // example point 5 is column 2, row 1, so x = 2.5 * block and y = 1.5 * block.
        int block = grid.getMeasuredWidth() / 3;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (points[i] % 3) * block + block / 2f;
            float y = (points[i] / 3) * block + block / 2f;
            // Every event uses time t; the first point is a DOWN and the rest are MOVEs along the
            // path.
            line.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                // The UP is sent at the last point, which ends the drawing.
                line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Idling the main looper runs whatever the lift posted, such as the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup open() {
        OverhandActivity activity = Robolectric.buildActivity(OverhandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OverhandActivity.class)).setup().get();
        return (ViewGroup) activity.findViewById(R.id.container);
    }

    @Test
    public void repeatedPatternIsAccepted() {
        ViewGroup container = open();
        draw(container, 0, 1, 2, 5);
        // The second drawing of the same pattern confirms the first.
        draw(container, 0, 1, 2, 5);
        assertEquals("设置手势密码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherPatternIsRejectedAndCleared() {
        ViewGroup container = open();
        draw(container, 0, 1, 2, 5);
        draw(container, 6, 4, 2);
        assertEquals("手势密码输入错误", ShadowToast.getTextOfLatestToast());
        ViewGroup grid = (ViewGroup) container.getChildAt(0);
        // Right after the mismatch, point 4, which lies on the rejected path, is still shown as
        // selected.
        assertTrue(grid.getChildAt(4).isSelected());
        // 1.5 seconds of looper time let the delayed clearing run, after which the point is no
        // longer selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(grid.getChildAt(4).isSelected());
    }

    @Test
    public void drawnCodeIsNotLogged() {
        ViewGroup container = open();
        draw(container, 0, 1, 2, 5);
        draw(container, 0, 1, 2, 5);
        // Every log entry written during both drawings is checked, and a failing check names the
        // entry's tag and message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.tag + ": " + item.msg, String.valueOf(item.msg).contains("1236"));
        }
    }
}
