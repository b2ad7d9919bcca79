/*
 * Single-method callback interface; WalletPayViewHolder stores an implementation through its
 * setter.
 */
package com.soldador.finance.wallet.pay;

public interface ChooseBankCardListener {
    void changeBankCardView();
}
