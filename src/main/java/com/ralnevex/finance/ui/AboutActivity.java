package com.ralnevex.finance.ui;

import android.os.Bundle;

import com.ralnevex.finance.R;

public class AboutActivity extends HeadMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_collection);
        initView();
        setHeadTitle("关于云帆");
    }
}
