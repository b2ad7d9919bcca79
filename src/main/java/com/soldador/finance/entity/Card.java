package com.soldador.finance.entity;

import java.io.Serializable;

/**
 * A user's bank card: bank, last digits, whether it is the current card, and its limits (in 万).
 */
public class Card implements Serializable {
    private Integer id;
    private String bankName;
    private String bankCode;
    private String cardLast;
    private Boolean isCurrent;
    private Double oneLimitAmt;
    private Double dayLimitAmt;
    private Double mothLimitAmt;

    public Integer getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCardLast() {
        return cardLast;
    }

    public void setCardLast(String cardLast) {
        this.cardLast = cardLast;
    }

    public Boolean getIsCurrent() {
        return isCurrent;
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
}
