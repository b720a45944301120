/*
 * Wraps a list of Result entries and a status code kept as a String; both start null, and
 * getResult returns the stored list itself.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;

public class MilestonesModel {
    private ArrayList<Result> result;
    private String statusCode;

    public ArrayList<Result> getResult() {
        return result;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setResult(ArrayList<Result> result) {
        this.result = result;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
