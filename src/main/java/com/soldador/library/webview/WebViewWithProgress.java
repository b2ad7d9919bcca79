/*
 * Extends WebView with a horizontal ProgressBar added as a child, ranging 0 to 100 so it can take
 * WebChromeClient progress values directly; callers reach it through getProgressBar and set its
 * progress themselves.
 */
package com.soldador.library.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a horizontal progress bar along its top.
 */
public class WebViewWithProgress extends WebView {
    private ProgressBar progressBar;

    public WebViewWithProgress(Context context) {
        super(context);
        init(context);
    }

    public WebViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // A fixed 6 px height keeps the bar a thin strip across the full width.
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
