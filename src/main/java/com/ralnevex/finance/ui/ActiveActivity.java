/*
 * A plain Activity that only shows the action_center layout, with no header menu or logic.
 */
package com.ralnevex.finance.ui;

import android.app.Activity;
import android.os.Bundle;

import com.soldador.finance.R;

public class ActiveActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_center);
    }

}
