/*
 * One column of a layout grid: a size label, the integers offset, push, width and pull, and the
 * FlowComponents placed in the column. There is no logic; values are only stored and returned.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;

public class Column {
    public String size;
    /**
     * The int fields read 0 when never set, while size and components stay null, so code walking
     * components must allow for null.
     */
    public int offset;
    public int push;
    public int width;
    public int pull;
    public ArrayList<FlowComponent> components;
    public ArrayList<FlowComponent> getComponents() {
        return components;
    }

    public int getOffset() {
        return offset;
    }

    public int getPull() {
        return pull;
    }

    public int getPush() {
        return push;
    }

    public String getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getComponents.
     */
    public void setComponents(ArrayList<FlowComponent> components) {
        this.components = components;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPull(int pull) {
        this.pull = pull;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
