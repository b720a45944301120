/*
 * Build-time switches: the target environment, which drives ApiConfig's URLs and whether logs
 * show, plus feature flags and code lists read elsewhere. isNewTagActive compares today's date
 * with a cutoff.
 */
package com.b3g.banking.umnia.Constants;

import com.b3g.banking.umnia.Tools.AppTools;

import java.util.Date;

public class AppConfig {


    public static final boolean isPrototype = false;
    /** A card recharge is confirmed by the code the bank sends (true), not by one checked here. */
    public static final boolean VALIDATE_SMS_FOR_RECHARGE = true;
    public static final boolean isPrototypeWithEmptyData = false;

    public static final int TIME_OUT=1;

    public enum APP_VERSION {
        RECETTE,
        PRE_PROD,

        PROD
    }
    /**
     * Must stay declared above showLogs. Static fields initialise in textual order, so otherwise
     * canShowLogs would see null and return false.
     */
    public static final APP_VERSION appVersion = APP_VERSION.PROD;

    /**
     * Computed once at class load; with PROD this is false.
     */
    public static final boolean showLogs = canShowLogs();
    public static final long SPLASH_DELAY_MILLIS = 1500;
    // block device if is rooted device
    public static boolean blockRootDevice = true;


    public static final boolean showFloatingButton = false;

    public static boolean isFloatingButtonClickable = false;


    public static final int DATE_END_DISPLAY_NEW_TAG_ICON = -1;
    public static final boolean showQuestionSecret = false;

    public static final String[] accountsCantDebited = {"6061"};
    public static final String[] valuePeriodicite = {"1","2","3","4",};
    public static final String[] amalyAccount = {"6001"};


    public static final boolean hideBilling = false;


    /*
     * method to check new tag in feature released
     * */
    public static boolean isNewTagActive() {
        String currentDateString = AppTools.dateToString(new Date(), "yyyyMMdd");
        if (currentDateString == null)
            return false;

        // Today formats as a positive eight-digit yyyyMMdd number, so with the cutoff at -1 the
        // tag is never active. A real cutoff is written in the same yyyyMMdd form, and the check
        // includes that day.
        if (Integer.parseInt(currentDateString) <= DATE_END_DISPLAY_NEW_TAG_ICON)
            return true;

        return false;
    }

    /*
     * method who check if show logs
     * */
    public static boolean canShowLogs() {
        return (appVersion == APP_VERSION.RECETTE);
    }

    public static boolean isAppRunInProdVersion() {
        return (appVersion == APP_VERSION.PROD);
    }

}
