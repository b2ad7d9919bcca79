/*
 * Turns text into a JSONObject without throwing on bad input, and shows a one-button alert dialog.
 */
package com.soldador.finance.utils;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the pay screens' result messages.
 */
public class BaseHelper {

    /** The JSON object in the text; an empty one when the text is not a JSON object. */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            // For example, "[1]" or "abc" is not a JSON object and yields {}, so later lookups
            // find no keys.
            return new JSONObject();
        }
    }

    /** A plain dialog with an icon, a title, the message and an OK button. */
    public static void showDialog(Context context, String title, String message, int icon) {
        // A null listener on OK just closes the dialog; the context must be able to show a window.
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
