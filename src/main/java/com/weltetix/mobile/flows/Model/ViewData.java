/*
 * Binds a FlowComponent to an FMCComponent view and a string key, held in three public, mutable
 * fields.
 */
package com.weltetix.mobile.flows.Model;

import com.weltetix.mobile.core.FMCComponent;

public   class ViewData {
    public ViewData(FlowComponent c , FMCComponent v , String k) {
        component = c;
        view = v;
        key = k ;
    }
    public FlowComponent component;
    public FMCComponent view;
    public String key;
}
