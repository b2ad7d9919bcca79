/*
 * List adapter variant that passes everything to CommonAdapter and then clears its progress dialog
 * field, so no loading dialog is kept.
 */
package com.soldador.finance.base;

import android.content.Context;
import android.widget.ListView;

public abstract class CommonAdapterWithoutProgress<T> extends CommonAdapter<T> {
    public CommonAdapterWithoutProgress(Context context,
                                        Holder<T> holder,
                                        ListView list) {
        super(context, holder,list);
        // Cleared after super returns, overriding whatever the parent constructor assigned.
        pd = null; //不需要进度提示对话框设为空
    }

    public CommonAdapterWithoutProgress(Context context,
                                        Holder<T> holder,
                                        ListView list, Boolean isShowLoading ) {
        super(context, holder,list, isShowLoading);
        pd = null; //不需要进度提示对话框设为空
    }
}
