/*
 * Reuses ActiveActivity, whose onCreate first sets the action-center layout, which is then
 * replaced with the SMS layout.
 */
package com.soldador.finance.ui;

import android.os.Bundle;

import com.soldador.finance.R;

public class SmsActivity extends ActiveActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms);
    }
}
