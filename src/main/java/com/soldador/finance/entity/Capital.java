/*
 * Read-only record of one investment whose money fields are BigDecimal, so amounts and profits
 * keep exact decimal values; it has no setters, so deserialization is the only way its fields get
 * set.
 */
package com.soldador.finance.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One of the user's investments: the product, the amount put in, its profit, when it is repaid
 * and its status (待还款 while held, 已还款 once repaid).
 */
public class Capital {
    private String productName;
    private BigDecimal amt;
    private BigDecimal profit;
    private Date repayDate;
    private String status;

    public String getProductName() {
        return productName;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public Date getRepayDate() {
        return repayDate;
    }

    public String getStatus() {
        return status;
    }
}
