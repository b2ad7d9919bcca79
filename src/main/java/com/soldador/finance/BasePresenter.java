/*
 * Declares the presenter contract: a single no-argument start() method.
 */
package com.soldador.finance;

public interface BasePresenter {

    void start();

}
