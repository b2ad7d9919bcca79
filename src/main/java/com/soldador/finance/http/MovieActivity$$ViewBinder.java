/*
 * Binds MovieActivity's tvText field to the view with id tv_text, and sets it back to null on
 * unbind.
 */
package com.soldador.finance.http;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldador.finance.R;

public class MovieActivity$$ViewBinder<T extends MovieActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no tv_text view, ButterKnife fails here and its error names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
  }

  public void unbind(T target) {
    target.tvText = null;
  }
}
