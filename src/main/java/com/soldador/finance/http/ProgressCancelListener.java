/*
 * Callback with one method, run when a progress dialog is cancelled.
 */
package com.soldador.finance.http;

/**
 * 定义等待框的返回接口
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
