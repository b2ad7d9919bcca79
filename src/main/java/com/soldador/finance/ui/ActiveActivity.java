/*
 * Plain activity that only shows the action-center layout; SmsActivity extends it and replaces
 * that layout.
 */
package com.soldador.finance.ui;

import android.app.Activity;
import android.os.Bundle;

import com.soldador.finance.R;

public class ActiveActivity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_center);
    }
}
