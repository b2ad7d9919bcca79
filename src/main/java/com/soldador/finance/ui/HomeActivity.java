/*
 * Plain activity that only inflates the person_conter layout, with no behavior of its own.
 */
package com.soldador.finance.ui;

import android.app.Activity;
import android.os.Bundle;

import com.soldador.finance.R;

public class HomeActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_conter);


    }
}
