/*
 * Serializable holder for a cash product's profit, remaining period count, interest-bearing total,
 * principal and transfer-in limit, set and read through plain getters and setters that check
 * nothing.
 */
package com.soldador.finance.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 现金宝基本信息
 */
public class CashInfo implements Serializable {

    // 收益
    private BigDecimal profit;

    // 剩余期数
    private Integer remainNum;


    // 计息总金额
    private Long incAmt;

    // 本金
    private Long corpus;

    // 限制转入
    private Long limitAmt;

    /**
     * Principal, the interest-bearing total and the limit are Long while profit is BigDecimal, so
     * convert before combining them; null values pass through unchanged.
     */
    public Long getCorpus() {
        return corpus;
    }

    public void setCorpus(Long corpus) {
        this.corpus = corpus;
    }

    public Integer getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(Integer remainNum) {
        this.remainNum = remainNum;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public void setProfit(BigDecimal projfit) {
        this.profit = projfit;
    }

    public Long getLimitAmt() {
        return limitAmt;
    }

    public void setLimitAmt(Long limitAmt) {
        this.limitAmt = limitAmt;
    }

    public Long getIncAmt() {
        return incAmt;
    }

    public void setIncAmt(Long incAmt) {
        this.incAmt = incAmt;
    }
}
