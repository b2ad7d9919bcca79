package com.soldador.finance.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The app's pull-to-refresh list; here only what WebViewActivity needs, its refresh listener
 * (the list's behaviour comes with the records screens).
 */
public class FreshenList extends ListView {
    public FreshenList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
