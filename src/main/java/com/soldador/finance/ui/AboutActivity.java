/*
 * Shows the about layout with the inherited header, calling initView after setContentView and only
 * then setting the title.
 */
package com.soldador.finance.ui;

import android.os.Bundle;

import com.soldador.finance.R;

public class AboutActivity extends HeadMenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_collection);
        initView();
        setHeadTitleName("关于青禾");
    }
}
