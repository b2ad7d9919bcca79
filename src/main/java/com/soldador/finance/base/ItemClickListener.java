/*
 * Callback for a click on a list row at a given position.
 */
package com.soldador.finance.base;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
