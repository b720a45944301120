/*
 * Holds a display string and the list of FlowComponents that goes with it. setComponents keeps the
 * caller's list itself rather than a copy.
 */
package com.weltetix.mobile.flows.Model;

import java.util.List;

public class FichierJson {

    public String display;
    public List<FlowComponent> components;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public List<FlowComponent> getComponents() {
        return components;
    }

    public void setComponents(List<FlowComponent> components) {
        this.components = components;
    }

}
