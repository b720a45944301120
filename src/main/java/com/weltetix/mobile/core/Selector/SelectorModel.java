/*
 * Holds the data for one selectable entry: title, body, image and footer strings, a list of body
 * item strings, and a value string. SelectorModelHorizontal matches on the value to find the entry
 * picked by a caller.
 */
package com.weltetix.mobile.core.Selector;

import java.util.ArrayList;

public class SelectorModel {
    private String title;
    private String body;
    private String image;
    private String value;
    private  String footer;
    private ArrayList<String> bodyItems;

    /**
     * The value comes last in the argument list, after bodyItems, and not in field order, so
     * callers must pass it in that position.
     */
    public SelectorModel(String title, String body, String image, String footer, ArrayList<String> bodyItems, String value) {
        this.title = title;
        this.body = body;
        this.image = image;
        this.value = value;
        this.footer = footer;
        // The list is stored as passed and is not copied, so later changes the caller makes to it
        // show through getBodyItems.
        this.bodyItems = bodyItems;
    }

    public String getBody() {
        return body;
    }

    public ArrayList<String> getBodyItems() {
        return bodyItems;
    }

    public String getFooter() {
        return footer;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBodyItems(ArrayList<String> bodyItems) {
        this.bodyItems = bodyItems;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
