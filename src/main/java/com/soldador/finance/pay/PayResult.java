/*
 * Observable model of the result screen: it inherits the purchase figures and adds three bindable
 * values, and each setter calls notifyPropertyChanged so a bound layout redraws when the success
 * flag, checking state or message changes.
 */
package com.soldador.finance.pay;

import android.databinding.Bindable;

import com.soldador.finance.BR;

/**
 * The pay result screen's model: the purchase's figures plus whether it succeeded, whether it is
 * still being checked, and the message of a failure.
 */
public class PayResult extends PayCompleteResult {
    private boolean paySuccess;
    /**
     * Stays false, like paySuccess, until its setter runs.
     */
    private boolean payChecking;
    private String msg;

    @Bindable
    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
        notifyPropertyChanged(BR.paySuccess);
    }

    @Bindable
    public boolean isPayChecking() {
        return payChecking;
    }

    public void setPayChecking(boolean payChecking) {
        this.payChecking = payChecking;
        notifyPropertyChanged(BR.payChecking);
    }

    @Bindable
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        notifyPropertyChanged(BR.msg);
    }
}
