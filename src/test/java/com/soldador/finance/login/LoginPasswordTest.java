/*
 * Tests the password login screen with the stub backend behind it: a right password logs the user
 * in and closes both login screens, a login started from a product detail goes on to the purchase
 * screen, three wrong passwords raise the stored failure count to 3 and bring up the captcha row
 * and picture, and the login button follows the password length. The first test reaches this
 * screen the way a buyer does, from the purchase screen through the phone screen, reusing
 * LoginPhoneTest's type and next helpers.
 */
package com.soldador.finance.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.loginversiontwo.LoginActivity;
import com.soldador.finance.loginversiontwo.LoginPasswordActivity;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: the password screen: logging in, the captcha after failures, the button's rule.
 */
@RunWith(AppTestRunner.class)
public class LoginPasswordTest {

    /**
     * Builds the screen and runs it through setup to the resumed state with the given intent.
     */
    static LoginPasswordActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();
    }

    /**
     * The phone number travels in the username extra, as the phone screen sends it.
     */
    static Intent intentFor(String phone) {
        return new Intent(RuntimeEnvironment.getApplication(), LoginPasswordActivity.class).putExtra("username", phone);
    }

    @Test
    public void rightPasswordLogsInAndClosesTheScreens() throws Exception {
        // job 3: the purchase screen sends the logged-out buyer to LoginActivity
        ((CustomApplication) RuntimeEnvironment.getApplication()).removeUser();
        // With no user logged in, opening the purchase screen is expected to start the phone login
        // screen.
        Activity pay = Robolectric.buildActivity(WalletPayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletPayDetailActivity.class)).setup().get();
        LoginActivity phone = (LoginActivity) TestApp.next(pay);
        LoginPhoneTest.type((EditText) phone.findViewById(R.id.username_et), "13800000002");
        phone.findViewById(R.id.next_step_btn).performClick();
        // next peeks the phone screen's started intent without removing it, and that intent builds
        // the password screen.
        final LoginPasswordActivity activity = open(LoginPhoneTest.next(phone));

        ((EditText) activity.findViewById(R.id.password)).setText("secret99");
        activity.findViewById(R.id.loginBtn).performClick();
        TestApp.waitUntil("the screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        // The number 13800000002 with secret99 is the stub's user 2, whose token is token-2.
        assertEquals(Integer.valueOf(2), app.getLoginUserId());
        assertEquals("token-2", app.getLoginUser().getAccessToken());
        // Logging in also finishes the phone screen that led here.
        assertTrue(phone.isFinishing());
    }

    @Test
    public void fromProductGoesToPurchaseWithProduct() throws Exception {
        final LoginPasswordActivity activity = open(intentFor("13800000001")
                .putExtra("fromProductDetail", true).putExtra("productId", 7));
        ((EditText) activity.findViewById(R.id.password)).setText("pass1234");
        activity.findViewById(R.id.loginBtn).performClick();
        // After logging in, the screen's next start carries the productId it was given, so the
        // purchase screen opens on product 7.
        Intent intent = LoginPhoneTest.next(activity);
        assertEquals(WalletPayDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("productId", -1));
    }

    @Test
    public void threeWrongPasswordsBringTheCaptcha() throws Exception {
        final LoginPasswordActivity activity = open(intentFor("13800000001"));
        final View captcha = activity.findViewById(R.id.img_code_rl);
        EditText password = (EditText) activity.findViewById(R.id.password);
        password.setText("wrong-one");
        for (int i = 1; i <= 3; i++) {
            activity.findViewById(R.id.loginBtn).performClick();
            // failures is copied into a final local so the anonymous Callable can read it.
            final int failures = i;
            // Waiting for the stub's badCount to reach i before the next click keeps the three
            // requests from overlapping, so each click counts exactly once.
            TestApp.waitUntil("failure " + i + " counted", new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return Backend.same(Backend.start().find("users", "id", 1).get("badCount"), failures);
                }
            });
        }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The captcha row appears only after the third failure has been answered.
        TestApp.waitUntil("the captcha row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return captcha.getVisibility() == View.VISIBLE;
            }
        });
        final ImageView codeImg = (ImageView) activity.findViewById(R.id.code_img);
        TestApp.waitUntil("the captcha picture", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the placeholder and the error picture are the shape yanzhengma_background
                return !(codeImg.getDrawable() instanceof GradientDrawable);
            }
        });
    }

    @Test
    public void passwordOutside6To16KeepsButtonDisabled() throws Exception {
        LoginPasswordActivity activity = open(intentFor("13800000001"));
        View loginBtn = activity.findViewById(R.id.loginBtn);
        // Empty leaves the button disabled; five characters keep it disabled, six enable it and
        // seventeen disable it again.
        assertFalse(loginBtn.isEnabled());
        EditText password = (EditText) activity.findViewById(R.id.password);
        password.setText("12345");
        assertFalse(loginBtn.isEnabled());
        password.setText("123456");
        assertTrue(loginBtn.isEnabled());
        password.setText("12345678901234567");
        assertFalse(loginBtn.isEnabled());
    }
}
