/*
 * Pairs one field id with its data string. The constructor needs both, and the setters can replace
 * either later.
 */
package com.weltetix.mobile.flows.Model;

public class FieldDataList {

    public String fieldId;

    public String data;

    public FieldDataList(String fieldId, String data) {
        this.fieldId = fieldId;
        this.data = data;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
