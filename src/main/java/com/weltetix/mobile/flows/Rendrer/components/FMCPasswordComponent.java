/*
 * Builds an FMCPasswordField from a flow component. A non-blank theme overrides the style, and
 * right-to-left languages flip the text direction. The component's validate block sets the
 * identifier flag, the required flag, the error text and the length limits. The key, type, label
 * and input flag are then copied onto the field.
 */
package com.weltetix.mobile.flows.Rendrer.components;

import android.content.Context;
import android.view.View;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.textfield.FMCPasswordField;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

public class FMCPasswordComponent extends FMCBaseComponents {

    private FMCPasswordField passwordField;

    @Override
    public void setup() {
        if(flowComponent.getTheme()!=null && !flowComponent.getTheme().trim().isEmpty()){
            this.style = flowComponent.getTheme();
        }
        this.passwordField = new FMCPasswordField(context, label, style);

        if(ProcessRenderer.isRTLLanguage()){
            this.passwordField.textField.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        //  NOT STEP VALIDATION
        if (this.flowComponent.getValidate() != null) {

            // The Boolean flags are checked for null before unboxing; a false or absent flag
            // leaves the field's own default.
            if (this.flowComponent.getValidate().getIdentifier() != null && this.flowComponent.getValidate().getIdentifier()) {
                this.passwordField.isIdentifier = true;
            }
            if (this.flowComponent.getValidate().getRequired() != null && this.flowComponent.getValidate().getRequired()) {
                // Field required
                this.passwordField.isRequired = Boolean.TRUE;
                // Modifier le message
                if (this.flowComponent.getErrorLabel() != null) {
                    // The error label replaces the validation text only when the field is
                    // required.
                    this.passwordField.validationErrorText = this.flowComponent.getErrorLabel();
                }
            }
            // Each limit is copied only when present, so an absent limit keeps the field's own
            // default.
            if (this.flowComponent.getValidate().getMaxLength() != null ) {
                this.passwordField.maxsize = this.flowComponent.getValidate().getMaxLength();
            }
            if (this.flowComponent.getValidate().getMinLength() != null) {
                this.passwordField.minsize = this.flowComponent.getValidate().getMinLength();
            }
        }

        // These are copied whether or not a validate block exists.
        this.passwordField.isInput = this.flowComponent.isInput();
        ((FMCComponent) this.passwordField).type = this.flowComponent.getType();
        this.passwordField.hintText = this.flowComponent.getLabel();
        this.passwordField.flowFieldId = this.flowComponent.getKey();
    }

    @Override
    public FMCPasswordField getComponent() {
        return this.passwordField;
    }

    public FMCPasswordComponent(Context context, FlowComponent flowComponent) {
        super(context, flowComponent);
    }
}
