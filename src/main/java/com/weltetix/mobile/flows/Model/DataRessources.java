/*
 * Filled by Gson from the resource's JSON. Both fields stay null when their keys are missing.
 */
package com.weltetix.mobile.flows.Model;

/**
 * The data of a select resource record: the label shown and the value sent.
 */
public class DataRessources {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
