/*
 * Holds one option or content entry in several shapes at once: a label and value, a title with
 * body, footer and body items, descriptive strings such as originalName, url, size, storage and
 * type, and a picture list. Every property is public and has a plain getter and setter with no
 * checks, and any unset property is null.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;

public class Value {

    public String label;
    public String title;
    public String body;
    public String footer;

    public ArrayList<String> bodyItems;

    public String value;
    public String originalName;
    public String url;
    /**
     * Kept as text, so any numeric use needs parsing by the caller.
     */
    public String size;
    public String storage;
    public String type;

    public ArrayList<Picture> picture;


    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }


    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }


    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooter() {
        return footer;
    }

    /**
     * Stores the caller's list reference, so later edits to that list appear through getBodyItems.
     */
    public void setBodyItems(ArrayList<String> bodyItems) {
        this.bodyItems = bodyItems;
    }

    public ArrayList<String> getBodyItems() {
        return bodyItems;
    }

    public ArrayList<Picture> getPicture() {
        return picture;
    }

    /**
     * Like setBodyItems, keeps the list reference rather than a copy.
     */
    public void setPicture(ArrayList<Picture> picture) {
        this.picture = picture;
    }
}
