/*
 * Holds the strings oldWidth, oldHeight and newWidthPercente, the same trio that Attributes
 * carries. Nothing converts them to numbers, so readers must parse them and handle null.
 */
package com.weltetix.mobile.flows.Model;

public class FawriflowimgParams {

    public String oldWidth;

    public String oldHeight;

    public String newWidthPercente;

    public String getOldWidth() {
        return oldWidth;
    }

    public void setOldWidth(String oldWidth) {
        this.oldWidth = oldWidth;
    }

    public String getOldHeight() {
        return oldHeight;
    }

    public void setOldHeight(String oldHeight) {
        this.oldHeight = oldHeight;
    }

    public String getNewWidthPercente() {
        return newWidthPercente;
    }

    public void setNewWidthPercente(String newWidthPercente) {
        this.newWidthPercente = newWidthPercente;
    }

}
