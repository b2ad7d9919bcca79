/*
 * Serializable record of a user's bank card; unlike Bank it has setters for the name, last digits
 * and limits, so a screen can adjust an instance, while the id, bank code and default flag can
 * only come from deserialization.
 */
package com.soldador.finance.entity;

import java.io.Serializable;

/**
 * A bank card of the user: its bank, last digits, limits in 万 and whether it is the default one.
 */
public class Card implements Serializable {
    private Integer id;
    private String bankCode;
    private String bankName;
    private String cardLast;
    /**
     * The limits are boxed Doubles and are null when the answer leaves them out.
     */
    private Double oneLimitAmt;
    private Double dayLimitAmt;
    private Double mothLimitAmt;
    /**
     * A boxed Boolean, so a missing flag reads as null, and code that tests it must handle null
     * before unboxing.
     */
    private Boolean isCurrent;

    public Integer getId() {
        return id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardLast() {
        return cardLast;
    }

    public void setCardLast(String cardLast) {
        this.cardLast = cardLast;
    }

    public Double getOneLimitAmt() {
        return oneLimitAmt;
    }

    public void setOneLimitAmt(Double oneLimitAmt) {
        this.oneLimitAmt = oneLimitAmt;
    }

    public Double getDayLimitAmt() {
        return dayLimitAmt;
    }

    public void setDayLimitAmt(Double dayLimitAmt) {
        this.dayLimitAmt = dayLimitAmt;
    }

    public Double getMothLimitAmt() {
        return mothLimitAmt;
    }

    public void setMothLimitAmt(Double mothLimitAmt) {
        this.mothLimitAmt = mothLimitAmt;
    }

    public Boolean getIsCurrent() {
        return isCurrent;
    }
}
