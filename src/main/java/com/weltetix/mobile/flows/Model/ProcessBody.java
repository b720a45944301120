/*
 * Bundles a process id, a case id, an inputs string and a list of FieldDataList entries. The only
 * constructor sets all four private fields, so later changes go through the setters.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;

public class ProcessBody {
    private String processId;
    private String caseId;
    private String inputs;
    private ArrayList<FieldDataList> fieldsData;

    /**
     * Arguments are stored as given, nulls included, and fieldsData is kept by reference, so the
     * caller's later edits to that list appear here.
     */
    public ProcessBody(String processId, String caseId, String inputs, ArrayList<FieldDataList> fieldsData){
        this.processId=processId;
        this.caseId=caseId;
        this.inputs=inputs;
        this.fieldsData=fieldsData;
    }

    public String getCaseId() {
        return caseId;
    }

    public ArrayList<FieldDataList> getFieldsData() {
        return fieldsData;
    }

    public String getInputs() {
        return inputs;
    }

    public String getProcessId() {
        return processId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setFieldsData(ArrayList<FieldDataList> fieldsData) {
        this.fieldsData = fieldsData;
    }

    public void setInputs(String inputs) {
        this.inputs = inputs;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
