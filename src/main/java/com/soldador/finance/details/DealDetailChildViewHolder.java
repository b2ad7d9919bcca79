/*
 * Holds the payInfo and detailItemText views of a child row in the expandable list, and logs the
 * detail text when the row is tapped.
 */
package com.soldador.finance.details;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.xrecyclerview.expandable.ViewHolder.ChildViewHolder;

public class DealDetailChildViewHolder extends ChildViewHolder {
    public TextView payInfo;
    public TextView detailItemText;

    public DealDetailChildViewHolder(View itemView) {
        super(itemView);
        payInfo = (TextView)itemView.findViewById(R.id.payInfo);
        detailItemText = (TextView)itemView.findViewById(R.id.detailItemText);

        // The listener reads detailItemText at click time, so it logs whatever text was bound to
        // this holder most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                        Log.w("单击item:",detailItemText.getText().toString());
               }
        });
    }
}
