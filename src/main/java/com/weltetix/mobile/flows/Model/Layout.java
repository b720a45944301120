/*
 * Seven private String fields with no accessors or constructor, so they can be set or read only
 * through reflection.
 */
package com.weltetix.mobile.flows.Model;

public class Layout {
    private String css;
    private String description;
    private String html;
    private String id;
    private String json;
    private String name;
    private String timeStamp;
}
