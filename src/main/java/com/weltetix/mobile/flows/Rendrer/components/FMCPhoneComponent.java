/*
 * Builds an FMCPhoneField with the translated label and a fixed phoneFieldLabel style in place of
 * the component style, and applies the placeholder when there is one.
 */
package com.weltetix.mobile.flows.Rendrer.components;

import android.app.Activity;
import android.content.Context;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.PhoneField.FMCPhoneField;
import com.weltetix.mobile.flows.Model.FlowComponent;

public class FMCPhoneComponent extends FMCBaseComponents {

    private FMCPhoneField fmcPhoneField;

    @Override
    public void setup() {
        // The context must be an Activity; any other context fails this cast with a
        // ClassCastException.
        this.fmcPhoneField = new FMCPhoneField((Activity) context, label, "phoneFieldLabel");

        if (this.flowComponent.getPlaceholder() != null) {
            this.fmcPhoneField.placeHolder = this.flowComponent.getPlaceholder();
            this.fmcPhoneField.setPlaceHolder(this.flowComponent.getPlaceholder());
        }
    }

    @Override
    public FMCComponent getComponent() {
        return this.fmcPhoneField;
    }

    public FMCPhoneComponent(Context context, FlowComponent flowComponent) {
        super(context, flowComponent);
    }
}
