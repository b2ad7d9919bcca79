/*
 * Tests the phone-number login screen. The number is typed one character at a time so the field's
 * formatting and the next button's rule react as they would to a keyboard, and the tap on next is
 * checked by the screen it starts: password login for a known number, registration for an unknown
 * one. The open, type and next helpers are shared with LoginPasswordTest.
 */
package com.soldador.finance.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.loginversiontwo.LoginActivity;
import com.soldador.finance.loginversiontwo.LoginPasswordActivity;
import com.soldador.finance.register.RegisterActivtity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the phone-number screen, started as the purchase screen starts it.
 */
@RunWith(AppTestRunner.class)
public class LoginPhoneTest {

    static LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the digits one by one, as the keyboard does. */
    static void type(EditText field, String digits) {
        // Appending to the Editable one character at a time fires the field's text watchers once
        // per character, so formatting such as the spaces checked below is applied as it would be
        // while typing.
        for (char c : digits.toCharArray()) {
            field.getText().append(c);
        }
    }

    /**
     * Polls until the activity has started something and returns that intent;
     * peekNextStartedActivity leaves it in the queue, so a later getNextStartedActivity still sees
     * it.
     */
    static Intent next(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        TestApp.waitUntil("the next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).peekNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    @Test
    public void registeredNumberGoesToPassword() throws Exception {
        LoginActivity activity = open();
        EditText field = (EditText) activity.findViewById(R.id.username_et);
        Button nextBtn = (Button) activity.findViewById(R.id.next_step_btn);
        type(field, "1380000000");
        // Ten digits show grouped 3-4-3 and leave the button disabled; the eleventh digit enables
        // it.
        assertEquals("138 0000 000", field.getText().toString());
        assertFalse(nextBtn.isEnabled());
        type(field, "1");
        assertTrue(nextBtn.isEnabled());

        nextBtn.performClick();
        Intent intent = next(activity);
        assertEquals(LoginPasswordActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the bare digits, without the display spaces.
        assertEquals("13800000001", intent.getStringExtra("username"));
    }

    @Test
    public void unknownNumberGoesToRegister() throws Exception {
        LoginActivity activity = open();
        type((EditText) activity.findViewById(R.id.username_et), "13912345678");
        activity.findViewById(R.id.next_step_btn).performClick();
        Intent intent = next(activity);
        // An unknown number also goes on, to the register screen, with the number passed along.
        assertEquals(RegisterActivtity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13912345678", intent.getStringExtra("username"));
    }

    @Test
    public void clearIconEmptiesAndDisables() {
        LoginActivity activity = open();
        EditText field = (EditText) activity.findViewById(R.id.username_et);
        type(field, "13800000001");
        // The delete icon clears the field, and the button goes back to disabled.
        activity.findViewById(R.id.delete).performClick();
        assertEquals("", field.getText().toString());
        assertFalse(activity.findViewById(R.id.next_step_btn).isEnabled());
    }
}
