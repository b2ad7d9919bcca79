package com.umeng.socialize.utils;

/**
 * Stand-in for Umeng's share SDK (com.umeng.socialize, served by no registry): its logger, writing
 * to Android's log.
 */
public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
