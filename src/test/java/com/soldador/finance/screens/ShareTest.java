/*
 * Checks that sharing builds an invite link from the logged-in user's key, passes it to the system
 * chooser and reports success by a toast, and that WBShareActivity closes as soon as it is set up.
 */
package com.soldador.finance.screens;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.soldador.finance.AppTestRunner;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.entity.User;
import com.soldador.finance.ui.AboutActivity;
import com.soldador.finance.utils.UmengShareUtils;
import com.soldador.finance.wbapi.WBShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShareTest {

    @Test
    public void shareHandsTheInviteLinkOnAndReportsIt() {
        ((CustomApplication) RuntimeEnvironment.getApplication()).setUser(new Gson().fromJson("{\"id\":1,\"userKey\":\"key-1\"}", User.class));
        Activity activity = Robolectric.buildActivity(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        new UmengShareUtils(activity).share();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT. With userKey key-1, that
        // intent's text is expected to end in invite?code=key-1.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("invite?code=key-1"));
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
        // WBShareActivity is expected to be finishing right after setup.
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }
}
