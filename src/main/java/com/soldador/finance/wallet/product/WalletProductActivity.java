/*
 * Product detail screen. onCreate reads the product id from the launching intent, and each onStart
 * queues a detail request for that id. The result goes through a WalletDetailAdapter into a
 * WalletDetailViewHolder. Because the request is built in onStart, the screen fetches again each
 * time it returns to the foreground.
 */
package com.soldador.finance.wallet.product;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldador.finance.R;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.GsonRequest;

public class WalletProductActivity extends HeadMenuActivity{

    @Bind(R.id.to_buy_wallet_btn)
    TextView buyBtn;

    private String reqUrl = "https://api.walletapp.example/api/product/detail";
    private String assetDetailUrl = "http://m.walletapp.example/product/assetdetail/";
    Integer productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_wallet_details);
        initView();
        setHeadTitleName("初见钱包");
        ButterKnife.bind(this);
        // If the "id" extra is missing this is 0, and 0 is still sent as the request id.
        productId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The ListView is null because the adapter fills the Activity's own views through the
        // holder rather than a list.
        WalletDetailAdapter adapter = new WalletDetailAdapter(this, new WalletDetailViewHolder(), null);
        GsonRequest request = new GsonRequest(reqUrl, adapter);
        request.withRequestParams("id", productId.toString());
        addRequest(request);
    }
}
