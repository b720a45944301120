/*
 * Carries optional attributes for a flow component, all stored as strings: placeholder,
 * indicateur, keyboard, sortBy and three sizing values. The fields are public and also have plain
 * accessors, so both routes read and write the same value. Nothing is parsed or checked here, and
 * any field left unset is null.
 */
package com.weltetix.mobile.flows.Model;

public class Attributes {

    public String placeholder;

    public String indicateur;

    public String keyboard;

    /**
     * oldWidth, oldHeight and newWidthPercente match the trio in FawriflowimgParams. They are kept
     * as strings, so any numeric parsing falls to the reader, which must also handle null.
     */
    public String oldWidth;

    public String oldHeight;

    public String newWidthPercente;

    public String sortBy;

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getIndicateur() {
        return indicateur;
    }

    public void setIndicateur(String indicateur) {
        this.indicateur = indicateur;
    }

    public String getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(String keyboard) {
        this.keyboard = keyboard;
    }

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

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

}
