/*
 * Payload of the purchase screen; it nests its own small Product type rather than the entity
 * Product. Only the card can be replaced after parsing, so a screen can set one of ownCards as the
 * card in use.
 */
package com.soldador.finance.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * What /api/invest/pay gives the purchase screen: the product's rate, the amount still for sale,
 * the card in use and the user's own cards.
 */
public class ProductPayInfo {
    private Product product;
    private BigDecimal remainAmt;
    private Card card;
    private List<Card> ownCards;

    public Product getProduct() {
        return product;
    }

    public BigDecimal getRemainAmt() {
        return remainAmt;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public List<Card> getOwnCards() {
        return ownCards;
    }

    /** The product being bought. */
    public static class Product {
        private Integer id;
        private String name;
        private BigDecimal rate;

        public BigDecimal getRate() {
            return rate;
        }
    }
}
