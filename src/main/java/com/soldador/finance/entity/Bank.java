package com.soldador.finance.entity;

import java.io.Serializable;

/**
 * A bank card's bank as the card list gives it: id, name, code and limits (in 万).
 */
public class Bank implements Serializable {
    private Integer id;
    private String name;
    private String bankCode;
    private Double oneLimitAmt;
    private Double dayLimitAmt;
    private Double mothLimitAmt;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBankCode() {
        return bankCode;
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
