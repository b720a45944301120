/*
 * Wraps a list of ProcessResultList entries and a status code kept as a String; both start null,
 * and getResult returns the stored list rather than a copy.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;

public class ProcessResponseList {
    private ArrayList<ProcessResultList> result;
    private String statusCode;

    public ArrayList<ProcessResultList> getResult() {
        return result;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setResult(ArrayList<ProcessResultList> result) {
        this.result = result;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
