package com.weltetix.mobile.flows.Model;

import java.util.List;

/**
 * Holds four independent sources of values for a component: two lists of Value (values and json)
 * and two strings (custom, resource). There is no logic; any of them may be null, and values is
 * set to null explicitly, just as json is by default.
 */
public class Data {

    public List<Value> values = null;
    public List<Value> json;
    public String custom;
    public String resource;

    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    public List<Value> getJson() {
        return json;
    }

    public void setJson(List<Value> json) {
        this.json = json;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

}
