/*
 * Base RecyclerView holder that makes the whole item view clickable and forwards each click to an
 * ItemClickListener set after construction; subclasses look up child views in initView and fill
 * them in setData.
 */
package com.soldador.finance.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView.ViewHolder
 *
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        initView(itemView);
    }

    public abstract void initView(View view);

    /**
     * 绑定数据，想怎么调整UI就怎么调整UI
     *
     * @param itemData
     */
    public abstract void setData(T itemData);

    @Override
    public void onClick(View v) {
        // Layout position is read at click time, so it reflects moves made after binding.
        clickListener.onClick(v, getLayoutPosition());
    }

    private ItemClickListener clickListener;

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
