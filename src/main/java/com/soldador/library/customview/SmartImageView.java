/*
 * Plain ImageView subclass with no behaviour of its own; its three constructors forward to
 * ImageView so it can be created in code or inflated from XML, with or without a style.
 */
package com.soldador.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view (used for the home banner placeholder).
 */
public class SmartImageView extends ImageView {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
