/*
 * List row holder for a Product: initView caches three text views from the row, and setData writes
 * the product name and the formatted rate with a percent sign.
 */
package com.soldador.finance.wallet.product;

import android.view.View;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.BaseViewHolder;
import com.soldador.finance.entity.Product;
import com.soldador.finance.utils.NumberUtils;

public class WalletViewHolder extends BaseViewHolder<Product> {

    private TextView mWalletName, mWalletRate, mWalletDeclare;

    public WalletViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Must run before setData, which dereferences these fields.
     */
    @Override
    public void initView(View view) {
        mWalletName = (TextView) view.findViewById(R.id.wallet_name);
        mWalletRate = (TextView) view.findViewById(R.id.wallet_rate);
        mWalletDeclare = (TextView) view.findViewById(R.id.wallet_declare);
    }

    @Override
    public void setData(Product product) {
        mWalletName.setText(product.getName());
        mWalletRate.setText(NumberUtils.formatNumber(product.getRate()) + "%");
    }
}
