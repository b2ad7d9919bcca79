package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng's share SDK (com.umeng.socialize, served by no registry): the screen Weibo
 * returns to after a share; it has nothing to show and closes.
 */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Umeng's activity passes Weibo's reply on to the share callback, while this one closes
        // without reading its intent.
        finish();
    }
}
