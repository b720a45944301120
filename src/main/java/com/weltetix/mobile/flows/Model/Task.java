/*
 * Describes one step of a flow: its markup, script, style and JSON sources, routing data, process
 * link, role, template, case status and field list. Every property is public and also has a getter
 * and setter, so direct field access and accessor calls reach the same storage. Boolean and
 * Integer properties are boxed and may be null, and unboxing them into a primitive then throws
 * NullPointerException.
 */
package com.weltetix.mobile.flows.Model;

import java.util.List;

public class Task {
    /**
     * Typed as Object, so callers must cast and check the runtime type themselves.
     */
    public Object approvalProcess;
    public String css;
    public String defaultRoute;
    public Boolean detached;
    public String discriminator;
    public String html;
    public String id;
    public String js;
    public String json;
    public String name;
    public String position;
    public String processId;
    public Object role;
    public String timestamp;
    public Integer type;
    /**
     * Both lists start null, not empty, so check them before iterating.
     */
    public List<Object> components = null;
    public List<Field> fields = null;

    /**
     * Its accessors are getDeleted and setDeleted, not isDeleted-style names.
     */
    public Boolean isDeleted;

    public Template stepTemplate;

    /**
     * Boxed, so an unset status reads back as null rather than zero.
     */
    public Integer caseStatus;

    public Object getApprovalProcess() {
        return approvalProcess;
    }

    public Integer getCaseStatus() {
        return caseStatus;
    }

    public List<Object> getComponents() {
        return components;
    }

    public String getCss() {
        return css;
    }

    public String getDefaultRoute() {
        return defaultRoute;
    }

    /**
     * Returns the boxed flag, which may be null rather than false.
     */
    public Boolean getDeleted() {
        return isDeleted;
    }

    public Boolean getDetached() {
        return detached;
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public List<Field> getFields() {
        return fields;
    }

    public String getHtml() {
        return html;
    }

    public String getId() {
        return id;
    }

    public String getJs() {
        return js;
    }

    public String getJson() {
        return json;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getProcessId() {
        return processId;
    }

    public Object getRole() {
        return role;
    }

    public Template getStepTemplate() {
        return stepTemplate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Integer getType() {
        return type;
    }

    public void setApprovalProcess(Object approvalProcess) {
        this.approvalProcess = approvalProcess;
    }

    public void setCaseStatus(Integer caseStatus) {
        this.caseStatus = caseStatus;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to it show through
     * getComponents.
     */
    public void setComponents(List<Object> components) {
        this.components = components;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public void setDefaultRoute(String defaultRoute) {
        this.defaultRoute = defaultRoute;
    }

    /**
     * Writes isDeleted; the parameter name drops the is prefix.
     */
    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public void setDetached(Boolean detached) {
        this.detached = detached;
    }

    public void setDiscriminator(String discriminator) {
        this.discriminator = discriminator;
    }

    /**
     * Stores the caller's list itself, with no copy and no null check.
     */
    public void setFields(List<Field> fields) {
        this.fields = fields;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setRole(Object role) {
        this.role = role;
    }

    public void setStepTemplate(Template stepTemplate) {
        this.stepTemplate = stepTemplate;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Accepts null, which getType then returns as is.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
