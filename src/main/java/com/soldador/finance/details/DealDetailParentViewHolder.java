/*
 * Holds the views of a group row in the expandable list. When the row expands or collapses, it
 * rotates the unSelectedIcon image between 0 and 90 degrees on devices that support property
 * animation.
 */
package com.soldador.finance.details;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.xrecyclerview.expandable.ViewHolder.ParentViewHolder;

public class DealDetailParentViewHolder extends ParentViewHolder {
    /** True on {@link Build.VERSION_CODES#HONEYCOMB} (API 11) and above. */
    private static final boolean HONEYCOMB_AND_ABOVE =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    public TextView detailGroupText;
    public ImageView unSelectedIcon;
    public ImageView selectedIcon;

    public DealDetailParentViewHolder(View itemView) {
        super(itemView);

        detailGroupText = (TextView)itemView.findViewById(R.id.detailGroupText);
        unSelectedIcon = (ImageView)itemView.findViewById(R.id.unSelectedIcon);
        selectedIcon = (ImageView)itemView.findViewById(R.id.selectedIcon);
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // ObjectAnimator exists only from API 11 onward, so older devices skip the rotation and
        // only the base expanded state changes.
        if (HONEYCOMB_AND_ABOVE) {
            if (expanded) {
                // Expanding turns the icon from 0 to 90 degrees and collapsing turns it back. Each
                // animation starts from a fixed angle rather than the current one, so an
                // interrupted rotation jumps to that start angle.
                ObjectAnimator.ofFloat(unSelectedIcon, "rotation", 0f, 90f).start();
            } else {
                ObjectAnimator.ofFloat(unSelectedIcon, "rotation", 90f, 0f).start();
            }
        }
    }
}
