/*
 * Carries one field's value; the constructor sets only fieldId and data, and the other four fields
 * stay null until assigned directly.
 */
package com.weltetix.mobile.flows.Model;

public class FlowFieldsDatum {
    public String fieldId;
    public String nodeName;
    public String fieldName;
    public String data;
    public String error;
    public String id;

    public FlowFieldsDatum(String fieldId, String data){
        this.fieldId=fieldId;
        this.data=data;
    }

}
