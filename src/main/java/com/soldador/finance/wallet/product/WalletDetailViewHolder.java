/*
 * Fills the wallet product detail screen from a ProductDetail and opens the pay screen from the
 * buy button. build(Activity) must run first, because it looks up the views in the Activity and
 * attaches the click handler. setData then writes the rate, amount and remaining amount and sets
 * isCanPay. The click handler reads productDetail and isCanPay when the click happens, so it
 * starts WalletPayDetailActivity with the product id only after setData has seen a positive
 * remaining amount.
 */
package com.soldador.finance.wallet.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.ProductDetail;
import com.soldador.finance.entity.WalletDetail;
import com.soldador.finance.utils.NumberUtils;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;

import java.math.BigDecimal;

public class WalletDetailViewHolder implements Holder<ProductDetail>{


    private TextView mRate, mAmount, mResidual;
    private LinearLayout mProductDetails, mAssetDetails;
    private TextView mIsureExplanin;
    private TextView mToBuyWalletBtn;
    private TextView proLimitAmt;
    private ProductDetail productDetail;
    private WalletDetail walletDetail;


    /**
     * Starts false, so the buy button does nothing until setData runs.
     */
    private Boolean isCanPay = false;
    String rate;
    String residual;


    /**
     * The Holder variant that takes a View returns null; this holder is wired through
     * build(Activity) instead.
     */
    @Override
    public Holder build(View view) {
        return null;
    }

    public void build(final Activity ac){
        mRate = (TextView) ac.findViewById(R.id.rate);
        mAmount = (TextView) ac.findViewById(R.id.amount);
        mResidual = (TextView) ac.findViewById(R.id.residual);
        mProductDetails = (LinearLayout) ac.findViewById(R.id.product_details);
        mAssetDetails = (LinearLayout) ac.findViewById(R.id.asset_details);
        mIsureExplanin = (TextView) ac.findViewById(R.id.isure_explanin_txt);
        mToBuyWalletBtn = (TextView) ac.findViewById(R.id.to_buy_wallet_btn);
        proLimitAmt = (TextView) ac.findViewById(R.id.proLimitAmt);

        mToBuyWalletBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are written by setData, so a click before any data arrives does
                // nothing, and so does a click when nothing remains.
                if (isCanPay && productDetail != null) {
                    Intent intent = new Intent(ac, WalletPayDetailActivity.class);
                    intent.putExtra("productId", productDetail.getId());
                    ac.startActivity(intent);
                }
            }
        });
    }


    /**
     * getRemianAmt must not be null, since the compareTo below dereferences it. A remaining amount
     * of zero or less clears isCanPay.
     */
    @Override
    public void setData(ProductDetail obj) {
        productDetail = obj;
        // The formatted interest rate gets a percent sign, and the result is also kept in the rate
        // field.
        rate = NumberUtils.formatNumber(obj.getInterestRate()) + "%";
        mRate.setText(rate);

        mAmount.setText(NumberUtils.formatNumber(obj.getAmt()));

        residual = NumberUtils.formatNumber(obj.getRemianAmt());
        mResidual.setText(residual);
        // buying is only possible while some amount remains
        isCanPay = obj.getRemianAmt().compareTo(new BigDecimal("0")) == 1;
    }

    /**
     * A null limitAmt hides the minimum-purchase view; otherwise the formatted limit is inserted
     * into the "／%s元起购" pattern.
     */
    private void payStatus(String msg, BigDecimal limitAmt) {
        if (limitAmt ==null)
            this.proLimitAmt.setVisibility(View.GONE);
        else
            this.proLimitAmt.setText(String.format("／%s元起购", NumberUtils.formatNumber(limitAmt)) );

    }
}
