/*
 * Feeds every touch event to a PullDetector before normal dispatch. When the detector reports a
 * finished pull, the list calls the listener once. The refreshing flag then blocks further calls
 * until the owner calls onRefreshComplete.
 */
package com.soldador.finance.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.soldador.finance.xrecyclerview.PullDetector;

/**
 * A ListView that is refreshed by pulling it down from its top: releasing after a pull of more
 * than 60dp calls the listener, and no new refresh starts until onRefreshComplete.
 */
public class FreshenList extends ListView {
    private OnRefreshListener refreshListener;
    /**
     * Set when onRefresh is called and cleared only by onRefreshComplete, so a list whose owner
     * never completes does not refresh again.
     */
    private boolean refreshing;
    private final PullDetector pull;

    public FreshenList(Context context) {
        this(context, null);
    }

    public FreshenList(Context context, AttributeSet attrs) {
        super(context, attrs);
        pull = new PullDetector(this);
    }

    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    /** Watches the gesture here, as a row that takes the touch keeps it from onTouchEvent. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pull.isPull(ev) && refreshListener != null && !refreshing) {
            refreshing = true;
            refreshListener.onRefresh();
        }
        // The pull check never consumes the event, so the list still scrolls and its rows still
        // get their taps.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
