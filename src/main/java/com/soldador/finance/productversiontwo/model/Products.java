/*
 * Holder of one page of products, filled by deserialization; the list is null when the answer
 * leaves it out.
 */
package com.soldador.finance.productversiontwo.model;

import java.util.List;

/**
 * One page of the product list, the data of list2App.
 */
public class Products {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
