/*
 * Generic callbacks that follow a subscriber's lifecycle: start, each emitted value, completion
 * and error.
 */
package com.soldador.finance.http;

public interface SuberiberOnNextListener<T> {
    void onNext(T t);
    void onStart();
    void onCompleted();
    void onError(Throwable e);
}
