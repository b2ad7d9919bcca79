/*
 * Shows the wallet summary screen: onCreate inflates the layout and sets the header, and each
 * onStart sends a request for the logged-in user's current info. The response goes through
 * CurrentWalletAdapter into CurrentWalletHolder, so the figures reload every time the screen comes
 * back to the foreground.
 */
package com.soldador.finance.wallet.currentinfo;

import android.os.Bundle;

import com.soldador.finance.R;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.GsonRequest;

public class CurrentWalletActivity extends HeadMenuActivity{

    private String reqUrl =
            "https://api.wallet-app.example/api/user/currentInfo";
    private String reqProUrl =
            "https://api.wallet-app.example/api/product/list";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_purse);
        initView();
        setHeadTitleName("初见钱包");
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    private void initData() {

        // The adapter gets no ListView; it only hands the parsed result to the holder, which binds
        // views found on this activity.
        CurrentWalletAdapter adapter = new CurrentWalletAdapter(this,new CurrentWalletHolder(this),null);
        GsonRequest request = new GsonRequest(reqUrl,adapter);
        request.withRequestParams("userId",app.getLoginUserId().toString());
        addRequest(request);

    }
}
