/*
 * ButterKnife binder for WalletProductActivity. bind finds the required to_buy_wallet_btn view in
 * source and casts it into buyBtn; unbind clears that field.
 */
package com.soldador.finance.wallet.product;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldador.finance.R;

public class WalletProductActivity$$ViewBinder<T extends com.soldador.finance.wallet.product.WalletProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no such id.
    view = finder.findRequiredView(source, R.id.to_buy_wallet_btn, "field 'buyBtn'");
    target.buyBtn = finder.castView(view, R.id.to_buy_wallet_btn, "field 'buyBtn'");
  }

  @Override public void unbind(T target) {
    target.buyBtn = null;
  }
}
