package com.soldador.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Smallest version for issue 9 (CustomerActivity only names the type); the full view is issue 3's.
 */
public class CountDownView extends View {
    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
