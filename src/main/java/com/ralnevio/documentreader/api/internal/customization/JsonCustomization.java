/*
 * Root of the customization JSON: objects lists the entries CustomUiUtil turns into views, one per
 * element, and version is read as text. The objects key must be present for parsing to succeed.
 */
package com.ralnevio.documentreader.api.internal.customization;

import androidx.annotation.Keep;

import java.util.List;

@Keep
class JsonCustomization {

    private List<ViewObject> objects = null;
    private String version;

    public List<ViewObject> getObjects() {
        return objects;
    }

    public String getVersion() {
        return version;
    }


    public void setObjects(final List<ViewObject> objects) {
        this.objects = objects;
    }

    public void setVersion(final String version) {
        this.version = version;
    }
}
