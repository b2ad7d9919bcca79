/*
 * login must run before a screen is built, and it puts the user on the application without any
 * request. lastSmsCode and keyboard each poll through TestApp.waitUntil, one for the backend's log
 * and one for the popup. type then clicks a code's digits on the view that keyboard returned.
 */
package com.soldador.finance.wallet;

import android.view.View;
import android.widget.PopupWindow;

import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.entity.User;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the wallet tests: logging a user in, reading the last SMS code from the
 * backend's log and typing a code on the shown SMS keyboard.
 */
final class WalletTestSupport {
    /**
     * Indexed by digit, so KEYS[d] is the key view id for digit d.
     */
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    private WalletTestSupport() {
    }

    static void login(int id) {
        User user = new User();
        user.setId(id);
        // The token is derived from the id, so the same id always gets the same token.
        user.setAccessToken("token-" + id);
        ((CustomApplication) RuntimeEnvironment.getApplication()).setUser(user);
    }

    /** The last SMS code the backend sent, once it has sent one. */
    static String lastSmsCode() throws Exception {
        // A one-element array carries the result out, because the anonymous Callable can capture
        // only final locals.
        final String[] code = new String[1];
        TestApp.waitUntil("an SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The whole log is scanned on every poll, and each match overwrites the last, so
                // the newest code wins. Backend.reset clears the log, so codes sent before a reset
                // are not seen.
                for (String line : Backend.start().log()) {
                    // Matches the label, a space and six digits, the form in which
                    // Backend.sendCode writes its code.
                    Matcher m = Pattern.compile("验证码 (\\d{6})").matcher(line);
                    if (m.find()) {
                        code[0] = m.group(1);
                    }
                }
                return code[0] != null;
            }
        });
        return code[0];
    }

    /** The SMS keyboard once it is shown. */
    static View keyboard() throws Exception {
        TestApp.waitUntil("the SMS keyboard", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest popup counts, so if another popup opens after the keyboard, the
                // wait follows that one.
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing();
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void type(View keyboard, String code) {
        for (char c : code.toCharArray()) {
            // c - '0' turns a digit character into its index; a non-digit character gives an index
            // out of range and throws.
            keyboard.findViewById(KEYS[c - '0']).performClick();
        }
    }
}
