/*
 * ButterKnife binder for WalletPayDetailActivity. bind looks up each bound view by resource id in
 * the given source and assigns it to the matching field; unbind nulls those same fields.
 * ButterKnife.bind(this) in onCreate calls bind after setContentView, so every id must exist in
 * the buy_wallet layout by then.
 */
package com.soldador.finance.wallet.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldador.finance.R;

public class WalletPayDetailActivity$$ViewBinder<T extends WalletPayDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent. castView
   * converts the found View to the field's declared type, so a layout element of the wrong class
   * fails here instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_bank_card, "field 'mChooseBankCard'");
    target.mChooseBankCard = finder.castView(view, R.id.choose_bank_card, "field 'mChooseBankCard'");
    view = finder.findRequiredView(source, R.id.bindCardBar, "field 'bindCardBar'");
    target.bindCardBar = finder.castView(view, R.id.bindCardBar, "field 'bindCardBar'");
    view = finder.findRequiredView(source, R.id.cp_xz, "field 'mBankCardAttention'");
    target.mBankCardAttention = finder.castView(view, R.id.cp_xz, "field 'mBankCardAttention'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view = finder.findRequiredView(source, R.id.question, "field 'mQuestion'");
    target.mQuestion = finder.castView(view, R.id.question, "field 'mQuestion'");
    view = finder.findRequiredView(source, R.id.wallet_designated_card, "field 'walletDesignatedCard'");
    // walletDesignatedCard is declared as a plain View, so the found view is assigned without a
    // cast.
    target.walletDesignatedCard = view;
    view = finder.findRequiredView(source, R.id.close_self, "field 'mCloseSelf'");
    target.mCloseSelf = finder.castView(view, R.id.close_self, "field 'mCloseSelf'");
    view = finder.findRequiredView(source, R.id.investAmt, "field 'mInvestAmt'");
    target.mInvestAmt = finder.castView(view, R.id.investAmt, "field 'mInvestAmt'");
    view = finder.findRequiredView(source, R.id.profit, "field 'mProfit'");
    target.mProfit = finder.castView(view, R.id.profit, "field 'mProfit'");
  }

  /**
   * Clears the same nine fields that bind sets, which drops the activity's references to the
   * views; none of them may be used after this.
   */
  @Override public void unbind(T target) {
    target.mChooseBankCard = null;
    target.bindCardBar = null;
    target.mBankCardAttention = null;
    target.mNext = null;
    target.mQuestion = null;
    target.walletDesignatedCard = null;
    target.mCloseSelf = null;
    target.mInvestAmt = null;
    target.mProfit = null;
  }
}
