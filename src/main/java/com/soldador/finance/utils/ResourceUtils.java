package com.soldador.finance.utils;

/**
 * Resource ids looked up by name.
 */
public class ResourceUtils {

    /** The id of R.mipmap.&lt;name&gt;, or 0 (no image) when there is none. */
    public static int getMipmapResourceByReflect(String name) {
        try {
            return Class.forName("com.soldador.finance.R$mipmap").getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
