/*
 * The box's checked state is the single source of truth. GetSelectedValue reads the box, while the
 * change listener also mirrors the state into selectedValue and notifies ProcessRenderer. The
 * error label sits under the box: it stays hidden until Validate fails and is hidden again when
 * the box gets ticked.
 */
package com.weltetix.mobile.core.checkBox;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

/**
 * A flow "checkbox": one box with an HTML label; its value is "true" or "false", and a required box
 * must be ticked.
 */
public class FMCCheckBox extends FMCComponent {
    public final CheckBox checkBox;
    public final TextView erreurLabel;

    public FMCCheckBox(Context context, String label, String config) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        StyleClass = config;
        erreurLabel = new TextView(context);
        erreurLabel.setTextColor(Color.RED);
        erreurLabel.setVisibility(View.GONE);
        checkBox = new CheckBox(context);
        // The label is parsed as HTML, so markup in it is rendered and entities are decoded.
        checkBox.setText(Html.fromHtml(label));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            selectedValue = String.valueOf(checked);
            if (checked) {
                // Ticking clears a shown error. Unticking does not bring the error back until the
                // next Validate.
                erreurLabel.setVisibility(View.GONE);
            }
            // Runs for user taps and for SetValue alike, because setChecked triggers this listener
            // whenever the state changes.
            ProcessRenderer.onComponentDataChanged(this);
        });
        addView(checkBox);
        addView(erreurLabel);
    }

    @Override
    public void SetValue(String value) {
        // Any text other than "true" in any case, including null, unticks the box.
        checkBox.setChecked("true".equalsIgnoreCase(value));
    }

    @Override
    public String GetSelectedText() {
        // The shown text and the value are the same "true" or "false" string.
        return GetSelectedValue();
    }

    @Override
    public String GetSelectedValue() {
        return String.valueOf(checkBox.isChecked());
    }

    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent = flowComponent;
        // Registers this view in the renderer's shared map under the inherited key, using whatever
        // value key holds at this moment.
        ProcessRenderer.views.put(key, new ViewData(flowComponent, this, key));
    }

    @Override
    public void setDisabled() {
        // Only the box is disabled. The label and any shown error stay as they are.
        checkBox.setEnabled(false);
    }

    @Override
    public View GetBaseComponent() {
        return checkBox;
    }

    @Override
    public Boolean Validate() {
        // A box that is not required always passes. A required unticked box shows "*" plus the
        // required message and fails.
        if (isRequired && !checkBox.isChecked()) {
            erreurLabel.setText("*" + requiredErrorMessage);
            erreurLabel.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }
}
