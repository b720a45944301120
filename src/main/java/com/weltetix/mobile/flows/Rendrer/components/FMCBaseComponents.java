package com.weltetix.mobile.flows.Rendrer.components;

import android.content.Context;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

/**
 * Base for flow components: the constructor prepares label and style and then calls setup, so
 * subclasses build their widget during super().
 */
public abstract class FMCBaseComponents {

    public Context context;
    public FlowComponent flowComponent;
    public String label;
    public String style;

    /*  Setup component, all needed steps in order to configure and personalize component features should be implemented here
        Accessibility, animation, layout and positioning included.
        */
    public abstract void setup();

    /* Render component, return the UI part of the component
    * */
    public abstract FMCComponent getComponent();

    /**
     * setup runs before subclass field initializers, so subclass fields must not have initial
     * values that setup would overwrite.
     */
    public FMCBaseComponents(Context context, FlowComponent flowComponent) {
        this.context = context;
        this.flowComponent = flowComponent;
        this.label = ProcessRenderer.translateProcess(this.flowComponent.label);
        //We get the custom class, or set it's default value if not set by the designer
        this.style = this.flowComponent.getCustomClass();
        // A null or blank custom class falls back to the "primary" style.
        if (style == null || style.trim().isEmpty())
            this.style = "primary";

        this.setup();
    }

}
