/*
 * Contract for views that set themselves up and accept untyped data.
 */
package com.soldador.finance.base;

public interface IInitView {
    public void initView();

    public void setData(Object obj);
}
