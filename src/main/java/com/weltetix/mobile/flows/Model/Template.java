/*
 * Groups id, layout, type and style kit in private fields without accessors.
 */
package com.weltetix.mobile.flows.Model;

public class Template {

    private  String id;
    private  Layout layout;
    private  String type;
    private  StyleKit styleKit;

}
