/*
 * Builds an FMCEmail field from a flow component and sets its hint from the component's
 * placeholder.
 */
package com.weltetix.mobile.flows.Rendrer.components;

import android.content.Context;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.textfield.FMCEmail;
import com.weltetix.mobile.flows.Model.FlowComponent;

public class FMCEmailComponent extends FMCBaseComponents {

    private FMCEmail fmcEmail;

    public FMCEmailComponent(Context context, FlowComponent flowComponent) {
        super(context, flowComponent);
    }

    @Override
    public void setup() {
        this.fmcEmail = new FMCEmail(context, label, style);

        // Both branches store the component placeholder trimmed. The first branch runs when the
        // attributes carry a placeholder, and only the second passes the untrimmed text to
        // SetHint. With no placeholder, no hint is set.
        if (this.flowComponent.getAttributes() != null && this.flowComponent.getAttributes().getPlaceholder() != null)
        {
            this.fmcEmail.placeHolder = this.flowComponent.getPlaceholder().trim();
            this.fmcEmail.SetHint(this.fmcEmail.placeHolder);
        }
        else if(this.flowComponent != null && this.flowComponent.getPlaceholder() != null)
        {
            this.fmcEmail.placeHolder = this.flowComponent.getPlaceholder().trim();
            this.fmcEmail.SetHint(this.flowComponent.getPlaceholder());
        }
    }

    @Override
    public FMCComponent getComponent() {
        return fmcEmail;
    }
}
