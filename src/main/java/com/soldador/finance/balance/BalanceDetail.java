/*
 * A read-only record of one balance movement: a description, an amount as a double and a
 * timestamp, exposed through getters only.
 */
package com.soldador.finance.balance;

/**
 * One movement of the balance: its kind (充值, 余额提现, ...), amount and time in epoch millis.
 */
public class BalanceDetail {
    private String info;
    private double amt;
    private long date;

    public String getInfo() {
        return info;
    }

    public double getAmt() {
        return amt;
    }

    public long getDate() {
        return date;
    }
}
