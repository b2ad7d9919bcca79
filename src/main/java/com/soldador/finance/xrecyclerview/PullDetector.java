/*
 * Records the raw Y of each ACTION_DOWN. On the matching ACTION_UP it reports a pull when the
 * finger moved down past the threshold and the view was at its top. CANCEL and UP both reset the
 * stored position.
 */
package com.soldador.finance.xrecyclerview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a pull down from a list's top: a touch released more than 60dp below where it went down,
 * while the list cannot scroll up. Lists feed it from dispatchTouchEvent, as a row that takes the
 * touch keeps it from onTouchEvent.
 */
public class PullDetector {
    private final View list;
    private final int pullDistance;
    private float downY = -1;

    public PullDetector(View list) {
        this.list = list;
        // 60dp in pixels: at density 3 it is 180px, so a release 200px below the down point counts
        // as a pull.
        pullDistance = (int) (60 * list.getResources().getDisplayMetrics().density);
    }

    /** Whether this event ends a pull. */
    public boolean isPull(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A downY of -1 means no down was seen since the last reset, so a stray up is
                // ignored; a cancel never counts as a pull.
                boolean pulled = e.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0
                        && !list.canScrollVertically(-1) && e.getRawY() - downY > pullDistance;
                downY = -1;
                return pulled;
            default:
                return false;
        }
    }
}
