/*
 * Connects AddressActivity's four annotated fields to their views and sends clicks on
 * ll_other_status and btn_add_addr to onViewClicked through debouncing listeners. unbind clears
 * the fields but leaves the listeners attached.
 */
package com.ralnevex.finance.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldador.finance.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
        target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        // ll_other_status is both a field and a click target, so its listener is set on the same
        // view after the cast.
        view = finder.findRequiredView(source, R.id.ll_other_status, "field 'llOtherStatus' and method 'onViewClicked'");
        target.llOtherStatus = finder.castView(view, R.id.ll_other_status, "field 'llOtherStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_add_addr is looked up only to attach the click route; no field holds it, so unbind
        // leaves it alone.
        view = finder.findRequiredView(source, R.id.btn_add_addr, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recycleView = null;
        target.ivStatus = null;
        target.tvStatus = null;
        target.llOtherStatus = null;
    }
}
