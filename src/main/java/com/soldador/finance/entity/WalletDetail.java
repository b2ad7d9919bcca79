package com.soldador.finance.entity;

/**
 * The wallet product's detail; the detail holder keeps a field of it but reads nothing yet.
 */
public class WalletDetail {
}
