/*
 * Builds a dialog whose only content is an indeterminate ProgressBar; show creates and displays
 * one in a single step. Because it is cancelable, Back dismisses it.
 */
package com.soldador.finance.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain modal progress dialog.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(true);
    }

    public static CustomProgress show(Context context) {
        CustomProgress progress = new CustomProgress(context);
        progress.show();
        return progress;
    }
}
