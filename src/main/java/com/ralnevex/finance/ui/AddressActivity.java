/*
 * Shows the user's address screen: it binds views, sets the header title and opens
 * AddAddressActivity when the add button is pressed.
 */
package com.ralnevex.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldador.finance.R;
import com.soldador.finance.ui.HeadMenuActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class AddressActivity extends HeadMenuActivity {
    @Bind(R.id.recycle_view)
    RecyclerView recycleView;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_other_status)
    AutoLinearLayout llOtherStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_activity);
        // Binding comes after setContentView, since the views are found in that layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitleName("我的地址");
    }


    @OnClick({R.id.ll_other_status, R.id.btn_add_addr})
    public void onViewClicked(View view) {
        // Only btn_add_addr has a case; a click on ll_other_status reaches this method but matches
        // nothing.
        switch (view.getId()) {
            case R.id.btn_add_addr:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }
}
