/*
 * Formats BigDecimal amounts with DecimalFormat, which rounds half-even and uses the default
 * locale's symbols, and adds two nullable amounts.
 */
package com.soldador.finance.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Number texts for amounts and rates; a null number reads as 0.
 */
public class NumberUtils {

    /** Two decimals with thousands separators, e.g. 12,345.60. */
    public static String formatNumber(BigDecimal number) {
        // For example, 1234.5 gives 1,234.50, and 2.345 gives 2.34 under half-even rounding.
        return new DecimalFormat("#,##0.00").format(number == null ? BigDecimal.ZERO : number);
    }

    /** The plain value without trailing zeros, e.g. 100 or 7.5. */
    public static String formatNormalNumber(BigDecimal number) {
        return new DecimalFormat("0.##").format(number == null ? BigDecimal.ZERO : number);
    }

    /** The sum, a null term counting as 0. */
    public static BigDecimal bigDecimalAdd(BigDecimal a, BigDecimal b) {
        return (a == null ? BigDecimal.ZERO : a).add(b == null ? BigDecimal.ZERO : b);
    }
}
