/*
 * Pairs a case id with its Result and a status code. Unlike APIResponseModel, the status code here
 * is a Double, so a numeric 200 is held as 200.0.
 */
package com.weltetix.mobile.flows.Model;

public class Case {

    public String caseId;
    public Result result;
    public Double statusCode;

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Double getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Double statusCode) {
        this.statusCode = statusCode;
    }

}
