/*
 * Row holder contract: build binds to a view, setData fills it.
 */
package com.soldador.finance.base;

import android.view.View;

public interface Holder<T> {
    public Holder build(View view);
    public void setData(T data);
}
