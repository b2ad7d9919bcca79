/*
 * Bindable product for the list screen: every getter is marked Bindable, and every setter stores
 * its value and then calls notifyPropertyChanged with the matching generated BR id, so a bound row
 * updates in place.
 */
package com.soldador.finance.productversiontwo.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.soldador.finance.BR;

import java.math.BigDecimal;

/**
 * One product of the list, observed by ProductItemBinding.
 */
public class Product extends BaseObservable {
    private int id;
    private String name;
    private String status;
    private String type;
    /**
     * The rate, extra rate and remaining amount are exact BigDecimals; duration is a boxed Integer
     * and may be null.
     */
    private BigDecimal rate;
    private BigDecimal extraRate;
    private BigDecimal remainAmt;
    private Integer duration;

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        // A setter that stored its value without this call would leave bound views showing the old
        // value; any new bindable field also needs its getter annotated so that BR gets an id for
        // it.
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
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
        notifyPropertyChanged(BR.rate);
    }

    @Bindable
    public BigDecimal getExtraRate() {
        return extraRate;
    }

    public void setExtraRate(BigDecimal extraRate) {
        this.extraRate = extraRate;
        notifyPropertyChanged(BR.extraRate);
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
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
        notifyPropertyChanged(BR.duration);
    }
}
