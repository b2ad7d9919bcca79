/*
 * Connects ChangeBankActivity's view fields and click handlers to its inflated layout. bind looks
 * up each view by id in source, casts it to the field's type and stores it on target. The region
 * row and the confirm button also get debouncing click listeners that call chooseRegion and
 * btnSure. unbind clears the same nine fields, so the activity no longer holds the views.
 */
package com.soldador.finance.changebank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldador.finance.R;

public class ChangeBankActivity$$ViewBinder<T extends ChangeBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in source, so
    // every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'ivBankIcon'");
    target.ivBankIcon = finder.castView(view, R.id.iv_bank_icon, "field 'ivBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'etBank'");
    target.etBank = finder.castView(view, R.id.et_bank, "field 'etBank'");
    view = finder.findRequiredView(source, R.id.ll_choose_region, "field 'llChooseRegion' and method 'chooseRegion'");
    target.llChooseRegion = finder.castView(view, R.id.ll_choose_region, "field 'llChooseRegion'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls chooseRegion only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseRegion();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // The same debounce on the confirm button keeps one double tap from submitting the address
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnSure();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tvRegion'");
    target.tvRegion = finder.castView(view, R.id.tv_region, "field 'tvRegion'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBankIcon = null;
    target.tvBankName = null;
    target.tvCardNum = null;
    target.tvLimit = null;
    target.llBank = null;
    target.etBank = null;
    target.llChooseRegion = null;
    target.btnSure = null;
    target.tvRegion = null;
  }
}
