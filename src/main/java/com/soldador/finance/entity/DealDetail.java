/*
 * Read-only record of one deal line, with the amount as an exact BigDecimal and the moment as a
 * java.util.Date; it has no setters, so only deserialization fills it.
 */
package com.soldador.finance.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One deal line: a top-up, purchase, repayment or withdrawal, its amount and when it was made.
 */
public class DealDetail {
    private String type;
    private String title;
    private BigDecimal amt;
    private Date date;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public Date getDate() {
        return date;
    }
}
