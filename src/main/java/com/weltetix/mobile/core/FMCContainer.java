/*
 * Provides a form component that only groups other views. It wraps an inner LinearLayout whose
 * orientation comes from the type string, holds no value and always validates. setFlowComponent
 * stores the flow definition and registers the container in ProcessRenderer.views under its key.
 * setCentreHorizontal sets side margins so the inner layout sits centred on the screen.
 */
package com.weltetix.mobile.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.util.HashMap;

public class FMCContainer  extends  FMCComponent {

    public Context mContext;
    public LinearLayout containerlayout;
    public FMCContainer(Context context, String type){
        super(context);
        mContext = context;
        initFMCContainer();
        // Only "horizontal" and "vertical" are recognised. Any other value keeps LinearLayout's
        // default horizontal orientation, and a null type throws NullPointerException.
        if (type.equals("horizontal")){

            containerlayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (type.equals("vertical")){
            containerlayout.setOrientation(LinearLayout.VERTICAL);
        }

    }

    // Constructor used when inflating from XML; does not create the inner layout
    public FMCContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

       private void initFMCContainer(){
        containerlayout = new LinearLayout(mContext);
        // Removes any existing children first, so the inner layout is the container's only child.
        this.removeAllViews();

        this.addView(containerlayout);

    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public void SetValue(String value) {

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
    public void setDisabled() {

    }

    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent =  flowComponent;
        // The registration uses this.key, so the key must be assigned before this call.
        ProcessRenderer.views.put(this.key, new ViewData(flowComponent, this,this.key));

    }

    @Override
    public Boolean Validate() {
        return true;
    }

    public void setCentreHorizontal(){

        // Needs an Activity as context, because of the cast below. It also needs the
        // containerlayout that only the type constructor creates.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width must be an explicit pixel value. MATCH_PARENT (-1) or WRAP_CONTENT (-2) would
        // make each margin slightly more than half the screen. Example: with a 1080 px wide screen
        // and a width of 600, each side margin is (1080 - 600) / 2 = 240.
        int width = containerlayout.getLayoutParams().width;
        Integer paddingSize = (displayMetrics.widthPixels - width) / 2;

         LayoutParams  containerLayoutParams = (LayoutParams) containerlayout.getLayoutParams();
         // Only the left and right margins change; the existing top and bottom margins are kept.
         containerLayoutParams.setMargins(paddingSize,containerLayoutParams.topMargin,paddingSize, containerLayoutParams.bottomMargin);

        containerlayout.setLayoutParams(containerLayoutParams);

    }


}
