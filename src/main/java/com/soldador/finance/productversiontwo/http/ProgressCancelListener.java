/*
 * Single callback that ProgressSubscriber implements by unsubscribing itself from its Observable.
 */
package com.soldador.finance.productversiontwo.http;

/**
 * 当时取消对Observable的订阅的时候回调该接口
 */

public interface ProgressCancelListener {
    void cancelProgress();
}
