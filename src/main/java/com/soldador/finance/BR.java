/*
 * Maps each bindable property name to the integer id that generated bindings and
 * notifyPropertyChanged use. The ids run alphabetically from 1, so adding or renaming a property
 * shifts every id after it. This table must stay in step with the lookup in DataBinderMapper.
 */
package com.soldador.finance;

/**
 * Data binding property ids, in the order of DataBinderMapper.InnerBrLookup.
 */
public class BR {
    /**
     * Id 0 is kept for the whole-object case: notifying it tells a binding that every property may
     * have changed.
     */
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int amt = 2;
    public static final int category = 3;
    public static final int collectDuration = 4;
    public static final int couponAmt = 5;
    public static final int couponName = 6;
    public static final int couponType = 7;
    public static final int createdAt = 8;
    public static final int digest = 9;
    public static final int displayOrder = 10;
    public static final int displayPlatform = 11;
    public static final int displayPosition = 12;
    public static final int duration = 13;
    public static final int extraInterestRate = 14;
    public static final int extraProfit = 15;
    public static final int extraRate = 16;
    public static final int handler = 17;
    public static final int id = 18;
    public static final int imageName = 19;
    public static final int incamt = 20;
    public static final int interestRate = 21;
    public static final int investAmt = 22;
    public static final int isDel = 23;
    public static final int isNew = 24;
    public static final int limitAmt = 25;
    public static final int link = 26;
    public static final int maxAmt = 27;
    public static final int msg = 28;
    public static final int name = 29;
    public static final int password = 30;
    public static final int payChecking = 31;
    public static final int payResult = 32;
    public static final int paySuccess = 33;
    public static final int percent = 34;
    public static final int product = 35;
    public static final int productName = 36;
    public static final int profit = 37;
    public static final int publishStaus = 38;
    public static final int rate = 39;
    public static final int remainAmt = 40;
    public static final int repayDate = 41;
    public static final int sortOrder = 42;
    public static final int status = 43;
    public static final int title = 44;
    public static final int type = 45;
    public static final int updateAt = 46;
    /**
     * The highest id, 47, so there are 48 ids counting _all; a new property sorting after username
     * would take 48.
     */
    public static final int username = 47;
}
