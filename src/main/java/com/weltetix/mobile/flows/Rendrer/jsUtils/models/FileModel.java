/*
 * Plain holder for name, extention and base64 fields, which Gson fills from script output; the
 * fields are read through getters.
 */
package com.weltetix.mobile.flows.Rendrer.jsUtils.models;

public class FileModel {
    public String name;
    public String extention;
    public String base64;

    public String getBase64() {
        return base64;
    }

    public String getExtention() {
        return extention;
    }

    public String getName() {
        return name;
    }
}
