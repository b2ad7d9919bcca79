/*
 * Holds the cash figures and the card parsed from one server response together. The adapter can
 * then store them as one object, and the holder and activity read both from it.
 */
package com.soldador.finance.wallet.cash;

import com.soldador.finance.entity.Card;
import com.soldador.finance.entity.CashInfo;

/**
 * 获取可现金和默认卡信息
 */

public class CashAndCardInfo {
    private CashInfo cashInfo;
    private Card card;

    public CashAndCardInfo(CashInfo cashInfo, Card card) {
        this.cashInfo = cashInfo;
        this.card = card;
    }

    public CashInfo getCashInfo() {
        return cashInfo;
    }

    public void setCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
