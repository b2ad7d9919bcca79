/*
 * Activity that shows its layout and has ButterKnife inject tvText from it.
 */
package com.soldador.finance.http;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldador.finance.R;

/**
 * 影片展示
 * 
 */
public class MovieActivity extends Activity{

    String baseUrl = "https://api.finance.example/api/product/";

    @Bind(R.id.tv_text)
    TextView tvText;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaaaa);
        // Must run after setContentView, because the binder looks tv_text up in the layout that
        // call has just inflated.
        ButterKnife.bind(this);
    }


}
