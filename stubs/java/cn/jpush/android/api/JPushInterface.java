package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push service (no registry serves it): the app only reports its screens'
 * pause and resume, which the push service uses for its statistics. Here they are counted.
 */
public class JPushInterface {
    private static int resumed;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }
}
