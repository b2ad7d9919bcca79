/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.soldador.finance.adapter;

public class HomAdapter{

}
