/*
 * Builds the list of empty form fields used in a message.
 */
package com.soldador.finance.utils;

import android.text.TextUtils;

/**
 * Small checks shared by the forms.
 */
public class BaseUtils {

    /**
     * The names of the fields whose value is empty, joined with "、" in the given order; "" when
     * every field is filled. names[i] names data[i].
     */
    public static String getNullString(String[] names, String[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // Null and "" both count as empty. For example, names {"name","phone","card"} with
            // data {"x","",null} give "phone、card".
            if (TextUtils.isEmpty(data[i])) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(names[i]);
            }
        }
        return sb.toString();
    }
}
