package com.soldador.finance.recharge;

/**
 * The pay order answered by auth, as read by transPayorderData (nothing reads its fields).
 */
public class PayOrder {
}
