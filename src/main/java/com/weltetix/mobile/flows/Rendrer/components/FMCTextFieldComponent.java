/*
 * Builds an FMCTextField from a FlowComponent in setup(): upper-casing, name validation chosen by
 * label, maximum length, placeholder and input mask. getComponent() returns null until setup() has
 * run.
 */
package com.weltetix.mobile.flows.Rendrer.components;

import android.content.Context;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.textfield.FMCTextField;
import com.weltetix.mobile.flows.Model.FlowComponent;

public class FMCTextFieldComponent  extends FMCBaseComponents {

    private FMCTextField fmcTextField;

    public FMCTextFieldComponent(Context context, FlowComponent flowComponent) {
        super(context, flowComponent);
    }

    @Override
    public FMCComponent getComponent() {
        return fmcTextField;
    }



    @Override
    public void setup() {
        fmcTextField = new FMCTextField(context,label, style);

        // Matches "uppercase" exactly; any other caseCaract value leaves the case unchanged.
        if (flowComponent.getCaseCaract() != null && flowComponent.getCaseCaract().equals("uppercase"))
            fmcTextField.setUpperCase();
        // Name validation turns on only for these exact labels; a null label leaves it off.
        if ("Nom".equals(flowComponent.getLabel()) || "prenomm".equals(flowComponent.getLabel()) || "Prénom".equals(flowComponent.getLabel()))
            fmcTextField.nameValidation = true;


        // Applies maxLength only when it is present and its string form is not blank.
        if (flowComponent != null && flowComponent.getValidate() != null && flowComponent.getValidate().maxLength != null && !flowComponent.getValidate().maxLength.toString().trim().toLowerCase().equals(""))
            fmcTextField.setTextMaxLength(flowComponent.getValidate().maxLength);


        // The attributes placeholder wins. The top-level one is stored trimmed but passed to
        // SetHint untrimmed.
        if (flowComponent.getAttributes() != null && flowComponent.getAttributes().getPlaceholder() != null) {
            fmcTextField.placeHolder = flowComponent.getAttributes().getPlaceholder().trim();
            fmcTextField.SetHint(fmcTextField.placeHolder);
        } else if (flowComponent != null && flowComponent.getPlaceholder() != null) {
            fmcTextField.placeHolder = flowComponent.getPlaceholder().trim();
            fmcTextField.SetHint(flowComponent.getPlaceholder());
        }

        if (flowComponent != null && flowComponent.getInputMask() != null && !flowComponent.getInputMask().trim().isEmpty()){
            // Replaces every "9" with "_", e.g. "99 99 99" → "__ __ __". The mask flag is then set
            // and the converted mask applied.
            fmcTextField.inputMask = flowComponent.getInputMask().trim().replaceAll("9","_");
            fmcTextField.mask = true;
            fmcTextField.setInputMask(fmcTextField.inputMask);
        }

    }

}
