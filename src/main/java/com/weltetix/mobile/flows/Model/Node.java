/*
 * All fields are private with no accessors or constructor, so only reflection can read or set
 * them. additionalProperties is the only field initialised, to an empty HashMap, and it is final,
 * so ordinary code cannot assign a different map.
 */
package com.weltetix.mobile.flows.Model;

import java.util.HashMap;
import java.util.Map;

public class Node {

    private String js;
    private float type;
    private String name;
    private Object defaultRoute;
    private String css;
    private String processId;
    private String json;
    private Boolean detached;
    private String id;
    private String discriminator;
    private Boolean isDeleted;
    private String position;
    private String html;
    private String timestamp;
    private final Map<String, Object> additionalProperties = new HashMap<>();
}
