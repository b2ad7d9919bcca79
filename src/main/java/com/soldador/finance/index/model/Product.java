/*
 * Holds one loan product's figures (amounts, rates, duration, status flags) for data binding.
 * Values can be set through the constructor, which fires no change notifications, or through the
 * setters, which do. The BR ids that the setters pass come from the @Bindable annotations on the
 * fields and getters.
 */
package com.soldador.finance.index.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.soldador.finance.BR;

import java.math.BigDecimal;

/**
 * Data-bound product model. Each setter stores the value, then calls notifyPropertyChanged with the
 * property's BR id so bound views refresh.
 */
public class Product extends BaseObservable {
    @Bindable
    private Integer id;
    @Bindable
    private String name;
    @Bindable
    private BigDecimal amt;
    @Bindable
    private String status;
    @Bindable
    private Float interestRate;
    @Bindable
    private Float extraInterestRate;
    @Bindable
    private Integer collectDuration;
    @Bindable
    private String isNew;
    @Bindable
    private BigDecimal remainAmt;
    @Bindable
    private String activity;
    @Bindable
    private BigDecimal incamt;
    @Bindable
    private BigDecimal maxAmt;
    private BigDecimal limitAmt;
    @Bindable
    private Float percent;
    
    @Bindable
    public BigDecimal getLimitAmt() {
    	return limitAmt;
    }
    
    /**
     * Any bound view listening on limitAmt refreshes after this call.
     */
    public void setLimitAmt(BigDecimal limitAmt) {
    	this.limitAmt = limitAmt;
    	notifyPropertyChanged(BR.limitAmt);
    }
    
    @Bindable
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }
    @Bindable
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }
    @Bindable
    public BigDecimal getAmt() {
        return amt;
    }
    public void setAmt(BigDecimal amt) {
        this.amt = amt;
        notifyPropertyChanged(BR.amt);
    }
    @Bindable
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }
    @Bindable
    public Float getInterestRate() {
        return interestRate;
    }
    public void setInterestRate(Float interestRate) {
        this.interestRate = interestRate;
        notifyPropertyChanged(BR.interestRate);
    }
    /**
     * The lowercase "e" after "get" is kept in both accessor names; the setter still notifies with
     * BR.extraInterestRate.
     */
    @Bindable
    public Float getextraInterestRate() {
        return extraInterestRate;
    }
    public void setextraInterestRate(Float extraInterestRate) {
        this.extraInterestRate = extraInterestRate;
        notifyPropertyChanged(BR.extraInterestRate);
    }
    @Bindable
    public Integer getCollectDuration() {
        return collectDuration;
    }
    public void setCollectDuration(Integer collectDuration) {
        this.collectDuration = collectDuration;
        notifyPropertyChanged(BR.collectDuration);
    }
    @Bindable
    public String getIsNew() {
        return isNew;
    }
    public void setIsNew(String isNew) {
        this.isNew = isNew;
        notifyPropertyChanged(BR.isNew);
    }
    @Bindable
    public BigDecimal getRemainAmt() {
        return remainAmt;
    }
    public void setRemainAmt(BigDecimal remainAmt) {
        this.remainAmt = remainAmt;
        notifyPropertyChanged(BR.remainAmt);
    }
    @Bindable
    public String getActivity() {
        return activity;
    }
    public void setActivity(String activity) {
        this.activity = activity;
        notifyPropertyChanged(BR.activity);
    }
    @Bindable
    public BigDecimal getIncamt() {
    	return incamt;
    }
    public void setIncamt(BigDecimal incamt) {
    	this.incamt = incamt;
    	notifyPropertyChanged(BR.incamt);
    }
    @Bindable
    public BigDecimal getMaxAmt() {
    	return maxAmt;
    }
    public void setMaxAmt(BigDecimal maxAmt) {
    	this.maxAmt = maxAmt;
    	notifyPropertyChanged(BR.maxAmt);
    }
    @Bindable
    public Float getPercent() {
    	return percent;
    }
    
    public void setPercent(Float percent) {
    	this.percent = percent;
    	notifyPropertyChanged(BR.percent);
    }
    
    
    /**
     * All fields start as null.
     */
    public Product() {
    }
    /**
     * Assigns fields directly rather than through the setters, so no notifications fire; amt,
     * status, extraInterestRate, remainAmt, activity, maxAmt and limitAmt stay null.
     */
    public Product(Integer id, String name, Float interestRate, Integer collectDuration, String isNew, BigDecimal incamt, Float percent) {
        this.id = id;
        this.name = name;
        this.interestRate = interestRate;
        this.collectDuration = collectDuration;
        this.isNew = isNew;
        this.incamt = incamt;
        this.percent = percent;
    }

    /**
     * Lists every field except limitAmt; unset fields print as "null", for example "amt=null".
     */
    @Override
    public String toString() {
        return "Product{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", amt=" + amt +
                ", status='" + status + '\'' +
                ", interestRate=" + interestRate +
                ", extraInterestRate=" + extraInterestRate +
                ", collectDuration=" + collectDuration +
                ", isNew='" + isNew + '\'' +
                ", remainAmt=" + remainAmt +
                ", activity='" + activity + '\'' +
                ", incamt=" + incamt +
                ", maxAmt=" + maxAmt +
                ", percent=" + percent +
                '}';
    }
    
    
}
