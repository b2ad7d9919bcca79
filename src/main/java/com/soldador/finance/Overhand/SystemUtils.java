/*
 * Reads the current display metrics to size the lock pad; index 0 of the result is the width and
 * index 1 the height.
 */
package com.soldador.finance.Overhand;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Facts about the device the gesture lock is laid out for.
 */
public class SystemUtils {

    /**
     * The screen's width and height in pixels.
     */
    public static int[] getScreenDispaly(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
