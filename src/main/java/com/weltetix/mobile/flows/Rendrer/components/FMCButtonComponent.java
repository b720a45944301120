/*
 * Builds an FMCButton from a flow component, copying its action, event, custom event data and,
 * when set, its next step id. The three back-button styles become a single-chevron button aligned
 * to the reading direction.
 */
package com.weltetix.mobile.flows.Rendrer.components;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.button.FMCButton;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.util.Arrays;
import java.util.List;

public class FMCButtonComponent extends FMCBaseComponents {

    /**
     * Assigned in setup, which the base constructor calls. This field must stay without an
     * initializer, or the initializer would overwrite the button that setup built.
     */
    private FMCButton fmcButton;

    public FMCButtonComponent(Context context, FlowComponent flowComponent) {
        super(context, flowComponent);
    }

    @Override
    public void setup() {
        List<String> stringList = Arrays.asList("backButton1", "backButton2", "backButton3");

        //création du bouton
        this.fmcButton = new FMCButton(context, label, style);
        this.fmcButton.action = flowComponent.getAction();
        this.fmcButton.event = flowComponent.getEvent();
        this.fmcButton.customEventName = flowComponent.getCustomEventName();
        this.fmcButton.customEventData = flowComponent.getCustomEventData();
        if (this.flowComponent.getStepId() != null) {
            this.fmcButton.nextStepId = this.flowComponent.getStepId();
        }
        // For back styles the label is replaced by the chevron. In right-to-left languages the dp
        // padding is converted to pixels: at density 2.0, top is (int)(-29.5) = -29 and right is
        // (int)(30.5) = 30, and the text is aligned right.
        if(stringList.contains(style)){
            this.fmcButton.button.setText(Html.fromHtml("<span>&#8249;</span>"));
            if(ProcessRenderer.isRTLLanguage()){
                float scale = context.getResources().getDisplayMetrics().density;
                int dps_left = (int) (0 * scale + 0.5f);
                int dps_top = (int) (-15 * scale + 0.5f);
                int dps_right = (int) (15 * scale + 0.5f);
                int dps_bottom = (int) (0 * scale + 0.5f);
                this.fmcButton.SetTextPadding(dps_left, dps_top, dps_right, dps_bottom);
                this.fmcButton.button.setGravity(Gravity.RIGHT);
            }else {
                this.fmcButton.button.setGravity(Gravity.LEFT);
            }

        }


    }

    @Override
    public FMCComponent getComponent() {
        return this.fmcButton;
    }


}
