/*
 * Wraps ContextCompat.getColor, which picks the right framework call for the device's API level.
 */
package com.soldador.finance.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Android helpers.
 */
public class AndroidUtils {
    /**
     * The colour of a colour resource.
     */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
