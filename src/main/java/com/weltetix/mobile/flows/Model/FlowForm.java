/*
 * Root of a form: a list of FlowUpperComponent entries, empty at first, plus display and settings.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;
import java.util.List;

public class FlowForm {
    public List<FlowUpperComponent> components=new ArrayList<>();
    public String display;
    public Settings settings;
}
