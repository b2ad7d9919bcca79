/*
 * ButterKnife binder for WithdrawActivity. bind looks up seven required views in source and casts
 * each into the matching target field. Three of them, cashRule, btnWithdraw and tvGetCode, get a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind sets all seven fields to
 * null so the activity drops its view references.
 */
package com.soldador.finance.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldador.finance.R;

public class WithdrawActivity$$ViewBinder<T extends com.soldador.finance.withdraw.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target and finder are final because the anonymous click listeners capture target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.cashRule, "field 'cashRule' and method 'onViewClicked'");
    target.cashRule = finder.castView(view, R.id.cashRule, "field 'cashRule'");
    // The debouncing listener ignores rapid repeat taps; onViewClicked tells the three views apart
    // by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two display fields and the two inputs are only cast and stored; none of them gets a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.et_code_num, "field 'etCodeNum'");
    target.etCodeNum = finder.castView(view, R.id.et_code_num, "field 'etCodeNum'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
    // Forwards to the same handler as cashRule, so a double tap cannot send two withdrawals at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // Forwards to the same handler; the code button's repeat taps are also limited by the
    // countdown in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.cashRule = null;
    target.tvMoney = null;
    target.tvBankName = null;
    target.etMoney = null;
    target.etCodeNum = null;
    target.btnWithdraw = null;
    target.tvGetCode = null;
  }
}
