/*
 * Pairs a case id with a step id. The only constructor takes both, so every instance starts with
 * both values given, and the setters can change them later.
 */
package com.weltetix.mobile.flows.Model;

public class DirectAccessRequest {

    private String caseId;
    private String stepId;

    public DirectAccessRequest(String caseId, String stepId) {
        this.caseId = caseId;
        this.stepId = stepId;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getStepId() {
        return stepId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }



}
