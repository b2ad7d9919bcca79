/*
 * Creates a focusable PopupWindow around the given view and shows it on the activity's decor view,
 * at the bottom edge with no offset.
 */
package com.soldador.finance.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Pop-up helper: shows a view as a window at the bottom of a screen.
 */
public class BaseView {

    /**
     * Shows contentView full width at the bottom of the activity's window and returns the window;
     * a tap outside or Back dismisses it. parentLayout names the screen's layout it is shown over;
     * the window is anchored to the activity's own window.
     */
    public static PopupWindow showPopupWindow(View contentView, Activity activity, int parentLayout) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background together with outside touch lets a tap outside the window dismiss it; the
        // colour is opaque white.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        // The decor view must already be attached to its window, so this cannot run before the
        // screen's window is shown.
        View parent = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
}
