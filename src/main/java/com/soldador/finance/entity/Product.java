/*
 * Read-only list-row product that holds a name and an exact BigDecimal rate, filled by
 * deserialization.
 */
package com.soldador.finance.entity;

import java.math.BigDecimal;

/**
 * A product in a list row: its name and yearly rate (percent).
 */
public class Product {
    private Integer id;
    private String name;
    private BigDecimal rate;

    public String getName() {
        return name;
    }

    public BigDecimal getRate() {
        return rate;
    }
}
