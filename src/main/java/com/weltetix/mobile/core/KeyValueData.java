/*
 * Holds a code with a label and an alternate label. FMCComponent uses it for its regexValidators
 * list. infoLab is not set by either constructor, so it starts null.
 */
package com.weltetix.mobile.core;

public class KeyValueData {
    public String  Code;
    public String  Label;
    public String  AltLabel;
    public String  infoLab;

    public KeyValueData(){
    }
    public KeyValueData(String code, String label, String altLabel){
        this.Label = label;
        this.Code = code;
        this.AltLabel = altLabel;


    }
}
