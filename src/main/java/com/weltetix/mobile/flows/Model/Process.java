/*
 * Describes a process as a mutable bean: identity and state sit in private fields behind getters
 * and setters, while the start node, template, roles and nodes are public fields that also have
 * accessors. The constructor gives roles and nodes empty lists so they can be iterated at once,
 * while the start node and template stay null until set. Accessors store and return references
 * without copying, so a list from getNodes is the very list this process holds.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;

public class Process {
    /**
     * The field is named isDeleted but its accessors are isDeleted() and setDeleted(), so
     * bean-style tools see a property named deleted, while code that works from field names sees
     * isDeleted.
     */
    private boolean isDeleted;
    private String timestamp;
    /**
     * A float, so an absent value reads as 0.0f.
     */
    private float authenticationMethod;
    private String id;
    /**
     * setStartNodeObject and setTemplateObject assign these capitalised fields without this, which
     * works because each parameter name differs from its field in case.
     */
    public StartNode StartNodeObject;
    public Template TemplateObject;
    private String passwordFieldId;
    private String identifierFieldId;
    public ArrayList<Object> roles;
    public ArrayList<Node> nodes;
    private String name;
    private boolean status;

    public Process(){
        roles=new ArrayList<>();
        nodes=new ArrayList<>();
        // Assigning null repeats the default, so both ids stay null until their setters run and
        // callers must allow for that.
        passwordFieldId=null;
        identifierFieldId=null;
    }

    public float getAuthenticationMethod() {
        return authenticationMethod;
    }

    public String getId() {
        return id;
    }

    public String getIdentifierFieldId() {
        return identifierFieldId;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Node> getNodes() {
        return nodes;
    }

    public String getPasswordFieldId() {
        return passwordFieldId;
    }

    public ArrayList<Object> getRoles() {
        return roles;
    }

    public StartNode getStartNodeObject() {
        return StartNodeObject;
    }

    public Template getTemplateObject() {
        return TemplateObject;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAuthenticationMethod(float authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentifierFieldId(String identifierFieldId) {
        this.identifierFieldId = identifierFieldId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodes(ArrayList<Node> nodes) {
        this.nodes = nodes;
    }

    public void setPasswordFieldId(String passwordFieldId) {
        this.passwordFieldId = passwordFieldId;
    }

    public void setRoles(ArrayList<Object> roles) {
        this.roles = roles;
    }

    public void setStartNodeObject(StartNode startNodeObject) {
        StartNodeObject = startNodeObject;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTemplateObject(Template templateObject) {
        TemplateObject = templateObject;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
