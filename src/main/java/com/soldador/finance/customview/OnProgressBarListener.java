/*
 * Callback contract that reports a progress value along with its maximum.
 */
package com.soldador.finance.customview;

/*
监听器
 */
public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
