package com.soldador.finance.index.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.math.BigDecimal;

/**
 * Data-bound product model. Each setter stores the value, then calls notifyPropertyChanged with a
 * fixed numeric id so bound views refresh. That id must stay in step with the one the binding
 * library generates for the same property, or a different view refreshes, or none does.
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
    
    public void setLimitAmt(BigDecimal limitAmt) {
    	this.limitAmt = limitAmt;
    	notifyPropertyChanged(25);
    }
    
    @Bindable
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
        notifyPropertyChanged(18);
    }
    @Bindable
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(29);
    }
    @Bindable
    public BigDecimal getAmt() {
        return amt;
    }
    public void setAmt(BigDecimal amt) {
        this.amt = amt;
        notifyPropertyChanged(2);
    }
    @Bindable
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(43);
    }
    @Bindable
    public Float getInterestRate() {
        return interestRate;
    }
    public void setInterestRate(Float interestRate) {
        this.interestRate = interestRate;
        notifyPropertyChanged(21);
    }
    @Bindable
    public Float getextraInterestRate() {
        return extraInterestRate;
    }
    public void setextraInterestRate(Float extraInterestRate) {
        this.extraInterestRate = extraInterestRate;
        notifyPropertyChanged(14);
    }
    @Bindable
    public Integer getCollectDuration() {
        return collectDuration;
    }
    public void setCollectDuration(Integer collectDuration) {
        this.collectDuration = collectDuration;
        notifyPropertyChanged(4);
    }
    @Bindable
    public String getIsNew() {
        return isNew;
    }
    public void setIsNew(String isNew) {
        this.isNew = isNew;
        notifyPropertyChanged(24);
    }
    @Bindable
    public BigDecimal getRemainAmt() {
        return remainAmt;
    }
    public void setRemainAmt(BigDecimal remainAmt) {
        this.remainAmt = remainAmt;
        notifyPropertyChanged(40);
    }
    @Bindable
    public String getActivity() {
        return activity;
    }
    public void setActivity(String activity) {
        this.activity = activity;
        notifyPropertyChanged(1);
    }
    @Bindable
    public BigDecimal getIncamt() {
    	return incamt;
    }
    public void setIncamt(BigDecimal incamt) {
    	this.incamt = incamt;
    	notifyPropertyChanged(20);
    }
    @Bindable
    public BigDecimal getMaxAmt() {
    	return maxAmt;
    }
    public void setMaxAmt(BigDecimal maxAmt) {
    	this.maxAmt = maxAmt;
    	notifyPropertyChanged(27);
    }
    @Bindable
    public Float getPercent() {
    	return percent;
    }
    
    public void setPercent(Float percent) {
    	this.percent = percent;
    	notifyPropertyChanged(34);
    }
    
    
    /**
     * Leaves every field null.
     */
    public Product() {
    }
    /**
     * Assigns fields directly, so no change notification fires. amt, status, extraInterestRate,
     * remainAmt, activity, maxAmt and limitAmt stay null.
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

    @Override
    public String toString() {
        // limitAmt is left out of this text.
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
