/*
 * Answer of the card check: the balance as a double, a verification flag and the nested verified
 * card. All three have setters, while CardBean is read-only, and both classes are Serializable so
 * the whole answer can travel as one object.
 */
package com.soldador.finance.recharge;

import java.io.Serializable;

/**
 * The answer of isDepositoryAcno: the balance, whether the user's card is verified, and the card.
 */
public class Card implements Serializable {
    private double totalAmt;
    /**
     * Read through isIsVerify; the default of false means an unverified card until the answer or
     * setter sets it.
     */
    private boolean isVerify;
    private CardBean card;

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public boolean isIsVerify() {
        return isVerify;
    }

    public void setIsVerify(boolean isVerify) {
        this.isVerify = isVerify;
    }

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    /** The verified card: its bank, last digits and limits in 万. */
    public static class CardBean implements Serializable {
        private String bankName;
        private String bankCode;
        private String lastNo;
        /**
         * The limits are boxed Doubles and are null when the answer leaves them out.
         */
        private Double oneLimitAmt;
        private Double dayLimitAmt;
        private Double mothLimitAmt;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getLastNo() {
            return lastNo;
        }

        public Double getOneLimitAmt() {
            return oneLimitAmt;
        }

        public Double getDayLimitAmt() {
            return dayLimitAmt;
        }

        public Double getMothLimitAmt() {
            return mothLimitAmt;
        }
    }
}
