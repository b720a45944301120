package com.weltetix.mobile.flows.Model;

/**
 * Holds a show flag and two strings, when and eq, with no logic of its own. show is a Boolean
 * object, so it can be null as well as true or false.
 */
public class Conditional {
    public Boolean show;
    public String when;
    public String eq;

    public String getEq() {
        return eq;
    }

    public Boolean getShow() {
        return show;
    }

    public String getWhen() {
        return when;
    }

    public void setEq(String eq) {
        this.eq = eq;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setWhen(String when) {
        this.when = when;
    }
}
