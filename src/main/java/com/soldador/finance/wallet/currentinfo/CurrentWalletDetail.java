/*
 * Holds one wallet history row, read through getters only, with amounts as BigDecimal and the
 * direction as a string status. toString prints every field.
 */
package com.soldador.finance.wallet.currentinfo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One wallet history row: what it was, in (status 1) or out (status 0), the amount, the wallet's
 * total after it and its date.
 */
public class CurrentWalletDetail {
    private String info;
    /**
     * Kept as text, so compare it with "1" or "0" rather than as a number.
     */
    private String status;
    private BigDecimal amt;
    /**
     * The wallet total after this row, not a running sum computed here.
     */
    private BigDecimal totalCurrentAmt;
    private Date date;

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public BigDecimal getTotalCurrentAmt() {
        return totalCurrentAmt;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "CurrentWalletDetail{info='" + info + "', status=" + status + ", amt=" + amt
                + ", totalCurrentAmt=" + totalCurrentAmt + ", date=" + date + '}';
    }
}
