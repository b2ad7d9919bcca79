/*
 * Shows a static about screen: after base setup it loads the layout, runs initView and then sets
 * the header title.
 */
package com.ralnevex.finance.ui;

import android.os.Bundle;

import com.soldador.finance.R;
import com.soldador.finance.ui.HeadMenuActivity;

public class AboutActivity extends HeadMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_collection);
        initView();
        setHeadTitleName("关于云帆");
    }
}
