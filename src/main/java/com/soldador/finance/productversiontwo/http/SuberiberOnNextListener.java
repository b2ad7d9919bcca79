/*
 * Callbacks to which ProgressSubscriber forwards its start, item, error and completion events.
 */
package com.soldador.finance.productversiontwo.http;

/**
 * 请求各阶段的回调，由调用者对请求数据进行处理
 */

public interface SuberiberOnNextListener<T> {
    void onStart();

    void onNext(T t);

    void onError(Throwable e);

    void onCompleted();
}
