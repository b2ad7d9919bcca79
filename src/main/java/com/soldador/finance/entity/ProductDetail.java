/*
 * Read-only product detail holding an id, a rate, a total amount and a remaining amount; the money
 * figures are BigDecimal so they keep exact values, and only deserialization fills the fields.
 */
package com.soldador.finance.entity;

import java.math.BigDecimal;

/**
 * A product's detail as /api/product/detail gives it.
 */
public class ProductDetail {
    private int id;
    private BigDecimal interestRate;
    private BigDecimal amt;
    private BigDecimal remianAmt;

    public int getId() {
        return id;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public BigDecimal getRemianAmt() {
        return remianAmt;
    }
}
