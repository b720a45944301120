/*
 * Holds a list of child components and sets itself to vertical orientation. It reports no value,
 * ignores value and disable calls, always passes validation, and registers itself in
 * ProcessRenderer.views once it gets its flow component.
 */
package com.weltetix.mobile.core.linearLayout;

import android.content.Context;
import android.view.View;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.util.ArrayList;
import java.util.HashMap;

public class FMCVerticalLayout extends FMCComponent {
    /**
     * Stored as passed in; the constructor does not add these components as child views.
     */
    public ArrayList<FMCComponent> fmcComponents;

    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public String GetSelectedText() {
        return null;
    }

    @Override
    public String GetSelectedValue() {
        return null;
    }

    @Override
    public void SetValue(String str) {
    }

    @Override
    public void setDisabled() {
    }

    public FMCVerticalLayout(Context context, ArrayList<FMCComponent> arrayList) {
        super(context);
        this.fmcComponents = arrayList;
        setOrientation(VERTICAL);
    }

    /**
     * Keeps the component, then maps this.key to a new ViewData in the shared
     * ProcessRenderer.views map, replacing any earlier entry under that key.
     */
    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent = flowComponent;
        HashMap<String, ViewData> views = ProcessRenderer.views;
        views.put(this.key, new ViewData(flowComponent, this, this.key));
    }

    @Override
    public Boolean Validate() {
        return true;
    }
}
