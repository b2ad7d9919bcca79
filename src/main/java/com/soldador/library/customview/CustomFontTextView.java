/*
 * Plain TextView subclass with no behaviour of its own; its three constructors forward to TextView
 * so it can be created in code or inflated from XML, with or without a default style.
 */
package com.soldador.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view for figures (product rates and status labels).
 */
public class CustomFontTextView extends TextView {
    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
