/*
 * Holds the user's shipping name, phone, region and street address as read from the logistics
 * answer, with getters only and no setters.
 */
package com.ralnevex.finance.entity;

/**
 * The user's shipping address as api/activity/logisticsInfo answers it in data.info.
 */
public class AddressBean {
    private String name;
    private String telphone;
    private String region;
    private String address;

    public String getName() {
        return name;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }
}
