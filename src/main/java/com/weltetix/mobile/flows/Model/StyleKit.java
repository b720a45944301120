/*
 * Style record with private fields and no accessors, so reflection alone reaches them.
 */
package com.weltetix.mobile.flows.Model;

public class StyleKit {

    private  String css;
    private  String description;
    private  String id;
    private  String name;
    private  String timeStamp;
}
