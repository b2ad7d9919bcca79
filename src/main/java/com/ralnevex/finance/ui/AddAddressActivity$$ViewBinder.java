/*
 * Connects AddAddressActivity's annotated fields to the views in its layout and routes two clicks
 * back to it. bind looks up each id in source, casts the view to the field's type and stores it on
 * the target. Both the save button and the province row get a debouncing listener that calls
 * onViewClicked. unbind clears the same fields that bind fills.
 */
package com.ralnevex.finance.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldador.finance.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so every id
        // listed here must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
        target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
        target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
        view = finder.findRequiredView(source, R.id.ll_addr_list, "field 'llAddrList'");
        target.llAddrList = finder.castView(view, R.id.ll_addr_list, "field 'llAddrList'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.ll_add_addr, "field 'llAddAddr'");
        target.llAddAddr = finder.castView(view, R.id.ll_add_addr, "field 'llAddAddr'");
        // The same view object serves as both the field and the click target, so the listener is
        // attached after the cast.
        view = finder.findRequiredView(source, R.id.btn_save_addr, "field 'btnSaveAddr' and method 'onViewClicked'");
        target.btnSaveAddr = finder.castView(view, R.id.btn_save_addr, "field 'btnSaveAddr'");
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // does not send the save request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        // ll_province has no field, only a click route, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_province, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etName = null;
        target.etPhoneNum = null;
        target.etAddress = null;
        target.tvProvince = null;
        target.llAddrList = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.llAddAddr = null;
        target.btnSaveAddr = null;
        target.llNoData = null;
    }
}
