/*
 * Empty class with no members or behavior.
 */
package com.soldador.finance.base;

public class ISetData {
}
