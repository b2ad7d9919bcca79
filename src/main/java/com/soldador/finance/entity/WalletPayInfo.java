package com.soldador.finance.entity;

/**
 * The wallet's side of a purchase; the purchase screen keeps a field of it but reads nothing yet.
 */
public class WalletPayInfo {
}
