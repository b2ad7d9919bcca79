package com.soldador.finance.utils;

import android.text.TextUtils;

/**
 * Smallest version for issue 9 (getNullString only); the class is issue 6's.
 */
public class BaseUtils {

    /**
     * The names of the fields whose value is empty, joined by "、"; empty when all are filled.
     */
    public static String getNullString(String[] names, String[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (TextUtils.isEmpty(values[i])) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(names[i]);
            }
        }
        return sb.toString();
    }
}
