package com.fuiou.mobile.bean;

/**
 * Stand-in for the Fuiou pay SDK's merchant order (com.fuiou.mobile.bean.MchantMsgBean), which no
 * registry serves: the order fields the app sets.
 */
public class MchantMsgBean {
    private String mchntCd;
    private String amt;
    private String backUrl;
    private String cardNo;
    private String orderId;
    private String iDcardType;
    private String userId;
    private String iDNo;
    private String userName;
    private String signKey;
    private String sdkSignTp;
    private String sdkType;
    private String sdkVersion;
    private String payType;
    private String key;

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setIDcardType(String iDcardType) {
        this.iDcardType = iDcardType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIDNo(String iDNo) {
        this.iDNo = iDNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setSdkSignTp(String sdkSignTp) {
        this.sdkSignTp = sdkSignTp;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
