/*
 * Holds an API reply: a Result payload and a status code stored as a String. The fields are
 * private and reachable only through the getters and setters.
 */
package com.weltetix.mobile.flows.Model;

public class APIResponseModel {

    private Result result;

    private String statusCode;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

}
