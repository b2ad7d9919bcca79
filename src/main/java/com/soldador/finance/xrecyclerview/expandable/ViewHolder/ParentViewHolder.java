/*
 * Wraps the root view of a group row and keeps a flag for whether that group is currently drawn
 * expanded.
 */
package com.soldador.finance.xrecyclerview.expandable.ViewHolder;

import android.view.View;

/**
 * Holds the views of a group row and whether the group is shown expanded.
 */
public class ParentViewHolder {
    public final View itemView;
    /**
     * False until setExpanded is called, so a new holder starts collapsed.
     */
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
