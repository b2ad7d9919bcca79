/*
 * Holds the app's one custom permission name as a string constant.
 */
package com.soldador.finance;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.soldador.finance.permission.JPUSH_MESSAGE";
    }
}
