/*
 * Shows the purse screen: it inflates its layout, binds annotated views with ButterKnife, runs the
 * inherited initView setup and sets the header title.
 */
package com.soldador.finance.wallet.product;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.soldador.finance.R;
import com.soldador.finance.ui.FragmentHeadMenuActivity;

public class PropertyPurseActivity extends FragmentHeadMenuActivity implements View.OnClickListener{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_purse);
        // Binding has to come after setContentView, because ButterKnife finds views in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        initView();
        setHeadTitleName("初见钱包");
    }

    @Override
    public void onClick(View v) {

    }
}
