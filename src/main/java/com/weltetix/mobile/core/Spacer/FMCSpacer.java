/*
 * An empty filler component offered in several sizing modes. It can hold a weighted child view,
 * hold a child with explicit height and width, or size itself from a dimension resource or a dp
 * value along a chosen orientation. setFlowComponent registers it in the shared
 * ProcessRenderer.views map like other components. It carries no value: its getters return null
 * and Validate always passes.
 */
package com.weltetix.mobile.core.Spacer;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

public class FMCSpacer extends FMCComponent {

    public FMCSpacer(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        View view = new View(context);
        // With weight 1 in this vertical layout, the child takes this spacer's leftover height.
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f));
        this.addView(view);
    }

    public FMCSpacer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Passing a null orientation throws NullPointerException from equals.
     */
    public FMCSpacer(Context context, Orientation orientation) {
        super(context);
        View view = new View(context);

        // Only VERTICAL gives the child its own MATCH_PARENT params with weight 1; for HORIZONTAL
        // the child is added without params, so this layout's defaults apply.
        if(orientation.equals(Orientation.VERTICAL))
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, 1.0f));
        this.addView(view);
    }

    /**
     * Sizes this spacer itself rather than a child, using the resource converted to pixels; any
     * string other than exactly "vertical" or "horizontal", including null, leaves the params
     * unset.
     */
    public FMCSpacer(Context context, int dimenrsion_res, String orentation) {
        super(context);

        if("vertical".equals(orentation))
        {
            this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,this.getResources().getDimensionPixelSize(dimenrsion_res)));
        }
        else if("horizontal".equals(orentation))
        {
            this.setLayoutParams(new LinearLayout.LayoutParams(this.getResources().getDimensionPixelSize(dimenrsion_res),LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
    public FMCSpacer(Context context, float dimenrsionDP, Orientation orientation) {
        super(context);
        Resources r = getContext().getResources();
        // Converts dp to pixels, rounding by adding 0.5 before truncation: 5dp at density 2.75
        // gives 13.75 + 0.5 = 14.25, which becomes 14.
        int px = (int) (dimenrsionDP * r.getDisplayMetrics().density + 0.5f);
        // A null orientation matches neither branch, so no params are set.
        if(orientation == Orientation.VERTICAL)
        {
            this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,px));
        }
        else if(orientation == Orientation.HORIZONTAL)
        {
            this.setLayoutParams(new LinearLayout.LayoutParams(px,LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The child gets these params and is added to this spacer.
     */
    public FMCSpacer(Context context, int height, int width) {
        super(context);
        View view = new View(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The raw height and width replace the WRAP_CONTENT values, so they may be pixel sizes or
        // the MATCH_PARENT and WRAP_CONTENT constants; note the argument order is height, then
        // width.
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
        this.addView(view);
    }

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
    public void setFlowComponent(FlowComponent flowComponent) {

        this.flowComponent = flowComponent;
        ProcessRenderer.views.put(this.key, new ViewData(flowComponent,this, key));
    }

    @Override
    public void SetValue(String value) {

    }


    @Override
    public Boolean Validate() {
        return true;
    }

    /**
     * Chooses the axis for the enum-based and dp-based constructors.
     */
    public enum Orientation
    {
        VERTICAL,
        HORIZONTAL
    }

    @Override
    public void setDisabled() {

    }
}
