/*
 * Unwraps a response envelope in an RxJava map step: any error code other than "0" throws with the
 * server message, otherwise the payload is returned.
 */
package com.soldador.finance.request;

import com.soldador.finance.entity.ResultData;

import rx.functions.Func1;

public class HttpRequestFunc<T> implements Func1<ResultData<T>, T> {

  @Override
  public T call(ResultData<T> resultData) {
    if (!"0".equals(resultData.getErrCode())) {
      throw new IllegalStateException(resultData.getErrMsg());
    }
    return resultData.getData();
  }
}
