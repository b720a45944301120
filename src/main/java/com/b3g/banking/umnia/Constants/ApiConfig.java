/*
 * Chooses the server base URLs the app calls. Each of the three enums maps an environment to a
 * URL, and the matching getter switches on AppConfig.appVersion to pick one. The static block
 * stores that choice in a final constant unless a system property for the same purpose gives
 * another value. Because appVersion is PROD, the PROD entries are the defaults.
 */
package com.b3g.banking.umnia.Constants;

public class ApiConfig {
    public enum BaseUrl {
        RECETTE("https://rec.bank.example/api/"),
        PRE_PROD("https://preprod.bank.example/api/"),
        PROD("https://www.portal.example:5006/gateway/api/"),

        ;
        public final String baseUrl;

        BaseUrl(String baseUrl) {

            this.baseUrl = baseUrl;
        }

    }
    /**
     * Assigned once in the static block below; a blank static final must be set there or the class
     * does not compile.
     */
    public final static String BASE_URL;
    public enum AlimentationBaseUrl {
         RECETTE("https://test.bank.example/"),
          PRE_PROD("https://topup.bank.example/"),


        PROD("https://topup.bank.example/");
        public final String baseUrl;

        AlimentationBaseUrl(String baseUrl) {

            this.baseUrl = baseUrl;
        }

    }

    private static String getBaseUrl() {
         String baseUrl ;

        switch (AppConfig.appVersion) {
            case RECETTE:
                baseUrl = BaseUrl.RECETTE.baseUrl;
                break;
            case PRE_PROD:
                baseUrl = BaseUrl.PRE_PROD.baseUrl;
                break;
            case PROD:
            // Any version not listed, including one added to APP_VERSION later, falls through to
            // the production URL.
            default:
                baseUrl = BaseUrl.PROD.baseUrl;
                break;
        }

        return baseUrl;
    }


    public static final String BASE_URL_ALIMENTATION;

    public static String getBaseUrlAlimentation() {
        String baseUrlAlimentation ;

        switch (AppConfig.appVersion) {
            case RECETTE:
                baseUrlAlimentation = AlimentationBaseUrl.RECETTE.baseUrl;
                break;
            case PRE_PROD:
                baseUrlAlimentation = AlimentationBaseUrl.PRE_PROD.baseUrl;
                break;
            case PROD:
            default:
                baseUrlAlimentation = AlimentationBaseUrl.PROD.baseUrl;
                break;
        }

        return baseUrlAlimentation;
    }
    static {
        // Each base URL may be pointed elsewhere by a system property (the stand-in server).
        BASE_URL = System.getProperty("umnia.base_url", getBaseUrl());
        // System.getProperty returns its second argument only when the property is not set.
        BASE_URL_ALIMENTATION = System.getProperty("umnia.base_url_alimentation", getBaseUrlAlimentation());
        // This reaches DotationBaseUrl, which is declared further down. Enum constants are
        // initialised on first use, so the textual order does not matter.
        BASE_URL_DOTATION = System.getProperty("umnia.base_url_dotation", getBaseUrlDotation());
    }

    public enum DotationBaseUrl {

              RECETTE("http://10.110.0.220:2531/api/"),
               PRE_PROD("http://203.0.113.78:2530/api/"),
                PROD("http://10.110.0.220:2531/api/");

        public final String baseUrl;

        DotationBaseUrl(String baseUrl) {

            this.baseUrl = baseUrl;
        }

    }
    public static final String BASE_URL_DOTATION;

    /**
     * Uses the same environment switch as getBaseUrl. A caller outside the static block gets the
     * built-in URL, not any system-property override held in BASE_URL_DOTATION.
     */
    public static String getBaseUrlDotation() {
        String baseUrlDotation;

        switch (AppConfig.appVersion) {
            case RECETTE:
                baseUrlDotation = DotationBaseUrl.RECETTE.baseUrl;
                break;
            case PRE_PROD:
                baseUrlDotation = DotationBaseUrl.PRE_PROD.baseUrl;
                break;
            case PROD:
            default:
                baseUrlDotation = DotationBaseUrl.PROD.baseUrl;
                break;
        }

        return baseUrlDotation;
    }

    public final static String DOMAINE = "www.portal.example";
    public final static String CLIENT_ID_VALUE = "<CLIENT_ID>";
    public final static String CLIENT_SECRET_VALUE = "<CLIENT_SECRET>";
    public final static String CLIENT_SECURITY_ON = "security_on";


}
