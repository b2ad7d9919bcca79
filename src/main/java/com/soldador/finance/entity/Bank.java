/*
 * Plain data holder for one supported bank; it has no setters and no constructor, so its fields
 * can only be filled by reflection-based deserialization or Java serialization.
 */
package com.soldador.finance.entity;

import java.io.Serializable;

/**
 * A bank the app supports: its code (which names its icon), name and limits in 万.
 */
public class Bank implements Serializable {
    private Integer id;
    private String bankCode;
    private String name;
    /**
     * The three limits are boxed Doubles, so a value the answer leaves out stays null rather than
     * 0.
     */
    private Double oneLimitAmt;
    private Double dayLimitAmt;
    private Double mothLimitAmt;

    public Integer getId() {
        return id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getName() {
        return name;
    }

    public Double getOneLimitAmt() {
        return oneLimitAmt;
    }

    public Double getDayLimitAmt() {
        return dayLimitAmt;
    }

    public Double getMothLimitAmt() {
        return mothLimitAmt;
    }
}
