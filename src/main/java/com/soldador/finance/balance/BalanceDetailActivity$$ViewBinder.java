package com.soldador.finance.balance;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.soldador.finance.R;

/**
 * Binds only the list view and sets no click handlers, so unbind just clears that field.
 */
public class BalanceDetailActivity$$ViewBinder<T extends BalanceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
