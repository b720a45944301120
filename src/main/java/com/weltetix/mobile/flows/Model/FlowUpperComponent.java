/*
 * One section of a FlowForm; components starts as an empty list of FlowComponent children, and
 * every other field is plain public data.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;

public class FlowUpperComponent {
    public ArrayList<FlowComponent> components=new ArrayList<>();
    public String label;
    public String title;
    public String key;
    public String type;
    public String id;
    public boolean input;
    public String nodeName;
    public boolean tableView;
}
