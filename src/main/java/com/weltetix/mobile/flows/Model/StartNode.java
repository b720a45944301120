/*
 * Declares node properties as private fields with no accessors, so only reflection can set or read
 * them; type is held as a float.
 */
package com.weltetix.mobile.flows.Model;

public class StartNode {
    private  String css;
    private  String defaultRoute;
    private  boolean detached;
    private  String discriminator;
    private  String html;
    private  String id;
    private  boolean isDeleted;
    private  String js;
    private  String json;
    private  String name;
    private  String position;
    private  String processId;
    private  String timestamp;
    private  float type;
}
