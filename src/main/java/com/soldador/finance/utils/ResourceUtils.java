/*
 * Finds a mipmap id by reading the public static field of that name in R.mipmap. Any lookup
 * failure, including a null name, gives 0.
 */
package com.soldador.finance.utils;

import com.soldador.finance.R;

import java.lang.reflect.Field;

/**
 * Looks up resources by name.
 */
public class ResourceUtils {

    /** The id of the mipmap of that name (e.g. a bank code), or 0 when there is none. */
    public static int getMipmapResourceByReflect(String name) {
        try {
            Field field = R.mipmap.class.getField(name);
            return field.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
