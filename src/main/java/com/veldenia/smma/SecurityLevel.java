package com.veldenia.smma;

/** @brief This describes security level requested for the Recognizer session.
 */
public final class SecurityLevel {

    /** Lowest security level offered*/
    public final static int SECURITY_LEVEL_LOWEST = 1;
    /** Low security level */
    public final static int SECURITY_LEVEL_LOW = 2;
    /** Medium security level */
    public final static int SECURITY_LEVEL_MEDIUM = 3;
    /** High security level */
    public final static int SECURITY_LEVEL_HIGH = 4;
    /** Highest security level offered */
    public final static int SECURITY_LEVEL_HIGHEST = 5;
}
