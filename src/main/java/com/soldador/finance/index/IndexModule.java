package com.soldador.finance.index;

/**
 * A row of the home list that IndexAdapterBak reads from the answer's banners.
 */
public class IndexModule {
}
