/*
 * Connects RechargeActivity's annotated fields and click handler to the inflated views. bind()
 * looks up each id in source, casts the view to the field's declared type, stores it on the
 * target, and for clickable ids attaches a listener that calls the one onViewClicked method.
 * unbind() clears the same fields again. Call bind() after the layout is set and before any bound
 * field is read; after unbind() those fields are null.
 */
package com.soldador.finance.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldador.finance.R;

/**
 * Typed on the activity so the binder can write the activity's package-private fields directly.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order; the first required id that is missing stops binding, so
   * later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is absent, so the message
    // names the field that could not be bound; castView then converts to the field's type.
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    // cashRule is both a field and a click target, so one lookup serves both the assignment and
    // the listener below.
    view = finder.findRequiredView(source, R.id.cashRule, "field 'cashRule' and method 'onViewClicked'");
    target.cashRule = finder.castView(view, R.id.cashRule, "field 'cashRule'");
    // The debouncing listener ignores further clicks until the re-enable it posts after a click
    // has run on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each listener forwards the tapped view unchanged; onViewClicked tells the sources apart
        // by view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'ivBankIcon'");
    target.ivBankIcon = finder.castView(view, R.id.iv_bank_icon, "field 'ivBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_card_id, "field 'etCardId'");
    target.etCardId = finder.castView(view, R.id.et_card_id, "field 'etCardId'");
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_mony, "field 'etMony'");
    target.etMony = finder.castView(view, R.id.et_mony, "field 'etMony'");
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = finder.castView(view, R.id.iv_agree, "field 'ivAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRechargr' and method 'onViewClicked'");
    target.btnRechargr = finder.castView(view, R.id.btn_recharge, "field 'btnRechargr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge'");
    target.llRecharge = finder.castView(view, R.id.ll_recharge, "field 'llRecharge'");
    view = finder.findRequiredView(source, R.id.tv_choose_bankname, "field 'tvChooseBankName' and method 'onViewClicked'");
    target.tvChooseBankName = finder.castView(view, R.id.tv_choose_bankname, "field 'tvChooseBankName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_address, "field 'tvChooseAddress' and method 'onViewClicked'");
    target.tvChooseAddress = finder.castView(view, R.id.tv_choose_address, "field 'tvChooseAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headBackBtn and the three text views that follow are click-only bindings with no field, so
    // unbind has nothing to clear for them and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.headBackBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_limit_description, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement_one, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement_two, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the 18 fields assigned in bind; click listeners are not removed and stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.cashRule = null;
    target.ivBankIcon = null;
    target.tvBankName = null;
    target.etName = null;
    target.etCardId = null;
    target.etBankNum = null;
    target.etPhoneNum = null;
    target.etMony = null;
    target.ivAgree = null;
    target.llAll = null;
    target.llBank = null;
    target.tvLimit = null;
    target.tvCardNum = null;
    target.btnRechargr = null;
    target.llRecharge = null;
    target.tvChooseBankName = null;
    target.tvChooseAddress = null;
  }
}
