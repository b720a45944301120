/*
 * Picks the flow service's URLs and process id once, at class load. FLOW_PROD_VERSION selects the
 * PROD or RECETTE entries from FlowSettings, and one system property can replace all three URLs
 * with a single host.
 */
package com.b3g.banking.umnia.Constants;

public class FlowConfig {

    public final static boolean FLOW_PROD_VERSION = true;

    public final static String FLOW_BASE_URL;
    public final static String FLOW_RESOURCE_BASE_URL;
    public final static String FLOW_PROCESS_ID ;
    public final static String FLOW_BASE_URL_CALL_VIDEO;

    static {
        // The flow server's URLs may be pointed elsewhere by the system property umnia.flow_base_url.
        String flowHost = System.getProperty("umnia.flow_base_url");
        // The property wins when it is set; otherwise, since FLOW_PROD_VERSION is true, the PROD
        // values apply.
        FLOW_BASE_URL = flowHost != null ? flowHost : FLOW_PROD_VERSION ? FlowSettings.PROD_BASE_URL.value : FlowSettings.RECETTE_BASE_URL.value;
        FLOW_RESOURCE_BASE_URL = flowHost != null ? flowHost : FLOW_PROD_VERSION ? FlowSettings.PROD_RESOURCE_BASE_URL.value : FlowSettings.RECETTE_RESOURCE_BASE_URL.value;
        // The process id ignores the property and always follows FLOW_PROD_VERSION.
        FLOW_PROCESS_ID = FLOW_PROD_VERSION ? FlowSettings.PROD_PROCESS_ID.value : FlowSettings.RECETTE_PROCESS_ID.value;
        FLOW_BASE_URL_CALL_VIDEO = flowHost != null ? flowHost : FLOW_PROD_VERSION ? FlowSettings.PROD_CALL_VIDEO.value : FlowSettings.RECETTE_CALL_VIDEO.value;
    }

    public enum FlowSettings {

        RECETTE_BASE_URL("https://enrollrec.bank.example"),
        PROD_BASE_URL("https://enroll.bank.example"),


        RECETTE_RESOURCE_BASE_URL("https://enroll.bank.example"),
        PROD_RESOURCE_BASE_URL("https://enroll.bank.example"),


        RECETTE_PROCESS_ID("00000000-0000-0000-0000-000000000000"),
        PROD_PROCESS_ID("00000000-0000-0000-0000-000000000000"),

        RECETTE_CALL_VIDEO("https://enroll.bank.example"),
        PROD_CALL_VIDEO("https://enroll.bank.example");

        /**
         * The static block reads this only once, so a later change here does not reach the FLOW_
         * constants.
         */
        public String value;

        FlowSettings(String value) {
            this.value = value;
        }

    }


}
