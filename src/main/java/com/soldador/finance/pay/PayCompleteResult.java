/*
 * Holds the figures shown once a payment completes: profit, invested amount, product name,
 * repayment date and optional coupon details. It is a data-binding observable that is also
 * Serializable, so it can be passed between Android components. Getters marked @Bindable expose
 * each value to layouts, while the setters only store the value and raise no change notification.
 */
package com.soldador.finance.pay;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayCompleteResult extends BaseObservable implements Serializable {

    protected BigDecimal profit;
    protected BigDecimal investAmt;
    protected String productName;
    /**
     * Kept as a primitive long, so it defaults to 0 and can never hold null.
     */
    protected long repayDate;
    private String couponName;
    private BigDecimal couponAmt;
    private BigDecimal extraProfit;

    private String couponType;

    public PayCompleteResult() {
    }

    @Bindable
    public BigDecimal getProfit() {
        return profit;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    @Bindable
    public BigDecimal getInvestAmt() {
        return investAmt;
    }

    public void setInvestAmt(BigDecimal investAmt) {
        this.investAmt = investAmt;
    }

    @Bindable
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Bindable
    public Long getRepayDate() {
        return repayDate;
    }

    /**
     * Unboxing a null argument throws NullPointerException, because the field is primitive.
     */
    public void setRepayDate(Long repayDate) {
        this.repayDate = repayDate;
    }

    @Bindable
    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    @Bindable
    public BigDecimal getCouponAmt() {
        return couponAmt;
    }

    public void setCouponAmt(BigDecimal couponAmt) {
        this.couponAmt = couponAmt;
    }

    @Bindable
    public BigDecimal getExtraProfit() {
        return extraProfit;
    }

    public void setExtraProfit(BigDecimal extraProfit) {
        this.extraProfit = extraProfit;
    }

    @Bindable
    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    @Override
    public String toString() {
        // Includes only profit, investAmt, productName and repayDate, leaving out the coupon and
        // extra-profit fields.
        return "PayCompleteResult{" +
                "profit=" + profit +
                ", investAmt=" + investAmt +
                ", productName='" + productName + '\'' +
                ", repayDate=" + repayDate +
                '}';
    }
}
