/*
 * Turns a flow component's values into SelectorModel options and builds an FMCSelector from them.
 * Titles, bodies, footers and body items are translated through ProcessRenderer, and each option's
 * image name comes from its first picture. The selector style is the first word of the component
 * style. For non-vertical layouts, the image is scaled to a percentage of the screen width,
 * keeping the designer's aspect ratio.
 */
package com.weltetix.mobile.flows.Rendrer.components;

import android.content.Context;
import android.view.Gravity;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Selector.FMCSelector;
import com.weltetix.mobile.core.Selector.SelectorModel;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.Value;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.util.ArrayList;
import java.util.List;

public class FMCFlowRadioComponent extends FMCBaseComponents {

    public FMCSelector fmcSelector;

    @Override
    public void setup() {

        //We have to set the display mode (horizontal, vertical, or default when not specified) so we can change how the selector is laid out.
        String horizontal = "";
        // Display mode 1 gives horizontal and 2 gives vertical. Any other value leaves an empty
        // mode string, which is passed on as is.
        if (this.flowComponent.getDisplayMode() == 1) {
            horizontal = "horizontal";
        } else if (this.flowComponent.getDisplayMode() == 2) {
            horizontal = "vertical";
        }

        //formating components in order to fit with the selector component requierements
        java.util.ArrayList<SelectorModel> options = new java.util.ArrayList<>();
        //Populate the components with its specific properties
        for (Value values : flowComponent.getValues()) {
            // Each option gets a list of its own value's body items.
            ArrayList<String> stringList = new ArrayList<>();

            // The image name drops the first 22 characters of the first picture's URL; options
            // without pictures get null.
            String imageName = values.getPicture().size() > 0
                    ? values.getPicture().get(0).getUrl().substring(22) : null;
            if (values.getBodyItems() != null && !values.getBodyItems().isEmpty()) {
                for (int i = 0; i < values.getBodyItems().size(); i++) {
                    stringList.add(ProcessRenderer.translateProcess(values.getBodyItems().get(i)));
                }
            }
            options.add(new SelectorModel(ProcessRenderer.translateProcess(values.getTitle())
                    , ProcessRenderer.translateProcess(values.getBody())
                    , imageName
                    , ProcessRenderer.translateProcess(values.getFooter())
                    , stringList
                    , values.getValue()));
        }

        //get the style type of selector
        String styleSelector = this.style.split(" ")[0];
        // A style of "primary large" yields the selector style "primary"; a literal "NULL" first
        // word also falls back to primary.
        if (styleSelector.equals("NULL")) {
            styleSelector = "primary";
        }
        int w = context.getResources().getDisplayMetrics().widthPixels;
        float imageWidth = 0;
        float imageHeight = 0;
        //Calculation of image scale dimensions in order to fit the screen width
        if (flowComponent.getAttributes() != null) {
            // Missing sizes count as zero. Example: an old size of 400 by 200 gives a ratio of 2,
            // and at 50 percent on a 1080 px wide screen the image is 540 by 270.
            float imageWidthOld = flowComponent.getAttributes().getOldWidth() != null ? Float.parseFloat(flowComponent.getAttributes().getOldWidth()) : 0;
            float imageHeightOld = flowComponent.getAttributes().getOldHeight() != null ? Float.parseFloat(flowComponent.getAttributes().getOldHeight()) : 0;
            float ratio = imageWidthOld / imageHeightOld;
            float imageWidthPercent = this.flowComponent.getAttributes().getNewWidthPercente() != null ? Float.parseFloat(flowComponent.getAttributes().getNewWidthPercente()) : 0;
            imageWidth = (imageWidthPercent / 100) * w;
            imageHeight = imageWidth / ratio;
        }
        // Vertical selectors are built without image dimensions. Horizontal and default ones get
        // the computed size, which stays 0 by 0 when the component has no attributes.
        if(horizontal.equals("vertical")){
            fmcSelector = new FMCSelector(context, options, horizontal, styleSelector, flowComponent.getBorderColor());
        }else{
            fmcSelector = new FMCSelector(context, options, imageWidth, imageHeight, horizontal, styleSelector, flowComponent.getBorderColor());
        }
        fmcSelector.setGravity(Gravity.CENTER_HORIZONTAL);


    }

    @Override
    public FMCComponent getComponent() {
        return this.fmcSelector;
    }

    public FMCFlowRadioComponent(Context context, FlowComponent flowComponent) {
        super(context, flowComponent);
    }
}
