/*
 * Checks that a pattern matches all of a text, compiling it on each call; a malformed pattern
 * throws.
 */
package com.soldador.finance.utils;

import java.util.regex.Pattern;

/**
 * Regular-expression checks of user input.
 */
public class RegexUtil {

    /**
     * Whether the whole text matches the pattern; null text never matches.
     */
    public static boolean match(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }
}
