/*
 * Reads an asset line by line as UTF-8 and joins the lines into one string.
 */
package com.soldador.finance.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a JSON file from the app's assets.
 */
public class GetJsonDataUtil {

    /** The text of the asset file, "" when it cannot be read. */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(fileName), "UTF-8"));
            try {
                String line;
                // readLine drops line ends, so the joined text has no newlines; JSON does not need
                // them between tokens.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // A failure is only logged, and the lines read before it are returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
