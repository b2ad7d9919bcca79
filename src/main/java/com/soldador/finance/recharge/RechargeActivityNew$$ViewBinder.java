/*
 * Connects the recharge screen's views to RechargeActivityNew: bind finds six views by id in the
 * source, casts each into the same-named field of the target, and gives the recharge button a
 * debounced click listener that calls onViewClicked; unbind sets those six fields back to null.
 */
package com.soldador.finance.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldador.finance.R;

public class RechargeActivityNew$$ViewBinder<T extends RechargeActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so ButterKnife throws if the id is absent from the inflated layout,
    // and the quoted description names the field in that error; bind must therefore run after
    // setContentView.
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'ivBankIcon'");
    target.ivBankIcon = finder.castView(view, R.id.iv_bank_icon, "field 'ivBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.et_mony, "field 'etMony'");
    target.etMony = finder.castView(view, R.id.et_mony, "field 'etMony'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRechargr' and method 'onViewClicked'");
    target.btnRechargr = finder.castView(view, R.id.btn_recharge, "field 'btnRechargr'");
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a rapid double tap does not start two recharge attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released; after unbind, the target's view fields must
    // not be used.
    target.ivBankIcon = null;
    target.tvBankName = null;
    target.etMony = null;
    target.tvLimit = null;
    target.tvCardNum = null;
    target.btnRechargr = null;
  }
}
