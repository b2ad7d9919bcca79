package com.soldador.finance.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that is refreshed by pulling it down from its top: releasing after a pull of more
 * than 60dp calls the listener, and no new refresh starts until onRefreshComplete.
 */
public class FreshenList extends ListView {
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float downY = -1;
    private final int pullDistance;

    public FreshenList(Context context) {
        this(context, null);
    }

    public FreshenList(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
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
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && refreshListener != null && !refreshing && !canScrollVertically(-1)
                        && ev.getRawY() - downY > pullDistance) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
