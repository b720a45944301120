/*
 * Carries one record of a resource listing: identifiers, owner, timestamps kept as strings, a
 * DataRessources payload and untyped lists for roles, external ids and access. Plain setters and
 * getters store and return references unchanged, so a caller that mutates a returned list mutates
 * this record. Instances sort by the value inside their payload.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;

public class SelectRessourcesResponse implements Comparable<SelectRessourcesResponse> {

    private  String _id;
    private  String form;
    private  String owner;
    private  DataRessources data;
    private  ArrayList<Object> roles;
    private  String created;
    private  String modified;
    private  ArrayList<Object> externalIds;
    private  ArrayList<Object> access;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setData(DataRessources data) {
        this.data = data;
    }

    public void setRoles(ArrayList<Object> roles) {
        this.roles = roles;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setExternalIds(ArrayList<Object> externalIds) {
        this.externalIds = externalIds;
    }

    public void setAccess(ArrayList<Object> access) {
        this.access = access;
    }


    public String get_id() {
        return _id;
    }

    public String getForm() {
        return form;
    }

    public String getOwner() {
        return owner;
    }

    public DataRessources getData() {
        return data;
    }

    public ArrayList<Object> getRoles() {
        return roles;
    }

    public String getCreated() {
        return created;
    }

    public String getModified() {
        return modified;
    }

    public ArrayList<Object> getExternalIds() {
        return externalIds;
    }

    public ArrayList<Object> getAccess() {
        return access;
    }


    /**
     * Natural order follows data.getValue() of both sides, using that value's own compareTo. A
     * null data on either side throws NullPointerException, so sort only records whose data is
     * set.
     */
    @Override
    public int compareTo(SelectRessourcesResponse t2) {

        return  this.getData().getValue().compareTo(t2.getData().getValue());
    }
}
