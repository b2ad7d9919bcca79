/*
 * Read-only record of an unpaid order; the order id is text and the product id a boxed Integer, so
 * either one is null when the answer leaves it out, and the amount is an exact BigDecimal.
 */
package com.soldador.finance.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An order the user placed but has not paid: its product, amount and when it was placed.
 */
public class UnpayOrder {
    private String orderId;
    private Integer productId;
    private String productName;
    private BigDecimal amt;
    private Date createDate;

    public String getOrderId() {
        return orderId;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
