/*
 * RecyclerView holder that keeps a data-binding object and uses its root as the item view.
 * Adapters reach the bound views and variables through getmBinding.
 */
package com.soldador.finance.productversiontwo.model;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * RecycleView ViewHolder
 * T 为使用的dataBinding
 *
 * @param <T>
 */
public class BindViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final T mBinding;

    public BindViewHolder(T t) {
        super(t.getRoot());
        mBinding = t;
    }

    public T getmBinding() {
        return mBinding;
    }
}
