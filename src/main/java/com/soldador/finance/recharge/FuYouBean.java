/*
 * Carries the pay order in upper-case field names spelled exactly like the answer's keys, because
 * Gson matches keys to fields by name; every value is kept as text and there are no setters.
 */
package com.soldador.finance.recharge;

/**
 * The pay order answered by auth in the Fuiou SDK's field names, copied into its MchantMsgBean.
 */
public class FuYouBean {
    private String MCHNTCD;
    /**
     * The amount is kept as the text that was sent, not parsed into a number.
     */
    private String AMT;
    private String BACKURL;
    private String BANKCARD;
    private String MCHNTORDERID;
    private String IDTYPE;
    private String USERID;
    private String IDNO;
    private String NAME;
    /**
     * The signature fields travel with the order and are not checked in this class.
     */
    private String SIGN;
    private String SIGNTP;
    private String TYPE;
    private String VERSION;

    public String getMCHNTCD() {
        return MCHNTCD;
    }

    public String getAMT() {
        return AMT;
    }

    public String getBACKURL() {
        return BACKURL;
    }

    public String getBANKCARD() {
        return BANKCARD;
    }

    public String getMCHNTORDERID() {
        return MCHNTORDERID;
    }

    public String getIDTYPE() {
        return IDTYPE;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getIDNO() {
        return IDNO;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSIGN() {
        return SIGN;
    }

    public String getSIGNTP() {
        return SIGNTP;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getVERSION() {
        return VERSION;
    }
}
