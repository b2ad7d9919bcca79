/*
 * Runtime exception that carries a server-side error message.
 */
package com.soldador.finance.http;

import android.support.annotation.NonNull;

/**
 * 定义错误信息
 */
public class Fault extends RuntimeException {

    /**
     * errCode must not be null, since the string switch below throws NullPointerException on null.
     */
    public Fault(@NonNull String errCode, String errMessage) {
        super(errMessage);

        getApiExceptionMessage(errCode);
    }

    @NonNull
    private static String getApiExceptionMessage(String code) {
        String message = "";

        // A code of "0" yields an empty message, and any other code yields the generic data-error
        // text.
        switch (code) {
            case "0":
                //请求成功
                break;

            default:
                message="数据异常";
                break;
        }

        return message;
    }
}
