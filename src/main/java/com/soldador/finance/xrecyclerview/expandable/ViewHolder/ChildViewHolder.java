/*
 * Wraps the root view of one child row so callers reach its widgets through itemView.
 */
package com.soldador.finance.xrecyclerview.expandable.ViewHolder;

import android.view.View;

/**
 * Holds the views of a child row.
 */
public class ChildViewHolder {
    public final View itemView;

    public ChildViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
