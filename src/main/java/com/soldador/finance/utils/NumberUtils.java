package com.soldador.finance.utils;

import java.math.BigDecimal;

/**
 * Number helpers for the screens. Smallest version for issue 4 (the product list); the home issue
 * owns this class.
 */
public class NumberUtils {
    /**
     * The sum of two amounts, a missing one counting as zero.
     */
    public static BigDecimal bigDecimalAdd(BigDecimal a, BigDecimal b) {
        BigDecimal sum = a == null ? BigDecimal.ZERO : a;
        return b == null ? sum : sum.add(b);
    }

    /**
     * The number as plain text without trailing zeros (8.50 gives 8.5); none gives 0.
     */
    public static String formatNormalNumber(BigDecimal number) {
        if (number == null) {
            return "0";
        }
        return number.stripTrailingZeros().toPlainString();
    }
}
