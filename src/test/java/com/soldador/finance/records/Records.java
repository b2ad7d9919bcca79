/*
 * Shared helpers for the records tests. login puts a User with the given id and a token derived
 * from it on CustomApplication, and open builds an activity from an explicit intent and takes it
 * through the full Robolectric setup.
 */
package com.soldador.finance.records;

import android.app.Activity;
import android.content.Intent;

import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.entity.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Logs in a user of the seed data and opens a screen by intent, as the app does.
 */
final class Records {
    private Records() {
    }

    static void login(int id) {
        User user = new User();
        user.setId(id);
        // The token is derived from the id, so login(1) gives "token-1", the value the other tests
        // expect to see sent.
        user.setAccessToken("token-" + id);
        ((CustomApplication) RuntimeEnvironment.getApplication()).setUser(user);
    }

    static <T extends Activity> T open(Class<T> cls) {
        // setup takes the activity through create, start, resume and visible, so its views exist
        // and its first requests have been sent when it is returned.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }
}
