/*
 * The branch details of the user's card: province, city, region and branch address, with getters
 * only and no setters.
 */
package com.soldador.finance.changebank;

/**
 * The branch of the user's card as card/addr/info answers it: region and branch name.
 */
public class BankInfo {
    private String province;
    private String city;
    private String region;
    private String addr;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getAddr() {
        return addr;
    }
}
