/*
 * Public-field record filled from JSON. getUrl returns url exactly as stored, whatever the storage
 * kind.
 */
package com.weltetix.mobile.flows.Model;

/**
 * An image attached to a component or a value: a data URL (base64 after the 22-character
 * "data:image/png;base64," prefix) or, when storage is "url", a link.
 */
public class Picture {
    public String storage;
    public String name;
    public String url;

    public String getUrl() {
        return url;
    }
}
