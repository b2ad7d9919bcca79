/*
 * Builds its content in code rather than from a layout: one centred TextView reading the reset
 * label followed by the "telephone" extra.
 */
package com.soldador.finance.register;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.soldador.finance.ui.BaseActivity;

/**
 * Stand-in for the password-reset screen: resetting a password belongs to the sign-in service,
 * which is not rebuilt. It only shows the phone number it was handed (extra "telephone").
 */
public class ForgetPasswordActivityNew extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // String concatenation shows a missing extra as the text null after the label.
        text.setText("找回密码 " + getIntent().getStringExtra("telephone"));
        setContentView(text);
    }
}
