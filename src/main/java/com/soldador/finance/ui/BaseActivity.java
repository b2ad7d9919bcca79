/*
 * Every screen built on this class hands itself to the application's addActivity after the
 * framework's onCreate, and to removeActivity before the framework's onDestroy. The application
 * object must be an ActivityManagerApplication, or both casts throw.
 */
package com.soldador.finance.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.soldador.finance.base.ActivityManagerApplication;

/**
 * The base of the app's screens: registers each running screen with the application.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityManagerApplication) getApplication()).addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ((ActivityManagerApplication) getApplication()).removeActivity(this);
        super.onDestroy();
    }
}
