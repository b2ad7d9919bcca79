/*
 * Single-method callback, with no arguments or result, for load-more events.
 */
package com.soldador.finance.base;

public interface OnLoadMoreListener {
    void onLoadMore();
}
