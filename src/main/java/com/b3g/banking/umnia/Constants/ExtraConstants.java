/*
 * Fixed String keys named EXTRA_*, so the code that stores a value and the code that reads it use
 * identical names.
 */
package com.b3g.banking.umnia.Constants;

public class ExtraConstants {

    public static final String EXTRA_BENEFICIARY = "BENEFICIAIRE";
    public static final String EXTRA_BACK_TO_FROM_BENEFICIQRY = "EXTRA_BACK_TO_FROM_BENEFICIQRY";
    public static final String EXTRA_CHECK_LCN_HISTORY = "EXTRA_CHECK_LCN_HISTORY";
    public static final String EXTRA_BENEFICIARY_CARDS = "BENEFICIARY_CARDS";
}
