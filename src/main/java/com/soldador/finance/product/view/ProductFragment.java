/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.soldador.finance.product.view;

public class ProductFragment{
}
