/*
 * Extends Bank with a card suffix and a default-card flag, and is marked Serializable.
 */
package com.soldador.finance.entity;

import java.io.Serializable;

/**
 * 钱包银行卡的model实体类 
 */
public class WalletBankCard extends Bank implements Serializable {

	//卡后缀
	private String cardLast;
	
	//是否是默认卡
	private Boolean isCurrent;

	public Boolean getIsCurrent() {
		return isCurrent;
	}

	public void setIsCurrent(Boolean isCurrent) {
		this.isCurrent = isCurrent;
	}

	public String getCardLast() {
		return cardLast;
	}

	public void setCardLast(String cardLast) {
		this.cardLast = cardLast;
	}

	@Override
	public String toString() {
		// Prints only the two fields declared in this class and leaves out any inherited Bank
		// state.
		return "WalletBankCard{" +
				"cardLast='" + cardLast + '\'' +
				", isCurrent=" + isCurrent +
				'}';
	}
}
