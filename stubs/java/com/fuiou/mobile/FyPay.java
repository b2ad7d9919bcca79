package com.fuiou.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fuiou.mobile.bean.MchantMsgBean;

/**
 * Stand-in for the Fuiou pay SDK (com.fuiou.mobile.FyPay), a billing SDK no registry serves. No
 * payment is ever made: pay() answers UNPAID through the callback on the main thread. Only a
 * test's own call of answerPaid() makes it answer the last order as paid, with the back-message
 * the app reads (text inside RESPONSEMSG).
 */
public class FyPay {
    public static final String UNPAID_CODE = "1";
    public static final String UNPAID_MSG = "未支付";

    private static boolean dev;
    private static Context context;
    private static MchantMsgBean lastOrder;
    private static FyPayCallBack lastCallBack;

    /**
     * The flag is only recorded for isDev() and nothing else reads it, whereas the Fuiou SDK uses
     * it to send payments to its test environment.
     */
    public static void setDev(boolean isDev) {
        dev = isDev;
    }

    /** For tests only: whether the app set the SDK to its development (test) environment. */
    public static boolean isDev() {
        return dev;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Takes the order and answers it UNPAID. */
    public static void pay(Activity activity, MchantMsgBean bean, final FyPayCallBack callBack) {
        lastOrder = bean;
        lastCallBack = callBack;
        final Bundle bundle = new Bundle();
        bundle.putString("orderId", bean == null ? null : bean.getOrderId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onPayComplete(UNPAID_CODE, UNPAID_MSG, bundle);
            }
        });
    }

    /** For tests only: answers the last order as paid. */
    public static void answerPaid() {
        if (lastCallBack == null) {
            throw new IllegalStateException("no order to answer");
        }
        String orderId = lastOrder == null ? "" : lastOrder.getOrderId();
        lastCallBack.onPayBackMessage("<FM><RESPONSECODE>0000</RESPONSECODE><RESPONSEMSG>支付成功</RESPONSEMSG><MCHNTORDERID>"
                + orderId + "</MCHNTORDERID></FM>");
    }
}
