/*
 * Build-time on/off switches for menu features, all fixed as constants.
 */
package com.b3g.banking.umnia.Constants;

public class MenuConfig {


    public static final boolean IMAGE_CHECK = false;
    public static final boolean ALIMENTATION_COMPTE_PAR_CARTE_ACTIVE = true;

    public static final boolean VIREMENTS_PERMANENTS = true;

}
