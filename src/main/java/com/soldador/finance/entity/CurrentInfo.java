/*
 * Plain data holder for a current-product summary: product id, total asset amount, principal and
 * yesterday's total profit. Every amount is a BigDecimal, and fields start as null until set.
 */
package com.soldador.finance.entity;

import java.math.BigDecimal;

public class CurrentInfo {

    private Integer productId;

    private BigDecimal totalAssetAmt;

    private BigDecimal corpus;

    private BigDecimal yesterdayTotalProfit;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public BigDecimal getTotalAssetAmt() {
        return totalAssetAmt;
    }

    public void setTotalAssetAmt(BigDecimal totalAssetAmt) {
        this.totalAssetAmt = totalAssetAmt;
    }

    /**
     * Unlike CashInfo, principal here is a BigDecimal rather than a Long, so values moved between
     * the two types need converting.
     */
    public BigDecimal getCorpus() {
        return corpus;
    }

    public void setCorpus(BigDecimal corpus) {
        this.corpus = corpus;
    }

    public BigDecimal getYesterdayTotalProfit() {
        return yesterdayTotalProfit;
    }

    public void setYesterdayTotalProfit(BigDecimal yesterdayTotalProfit) {
        this.yesterdayTotalProfit = yesterdayTotalProfit;
    }
}
