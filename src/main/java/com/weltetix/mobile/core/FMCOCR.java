/*
 * Shows a full-width primary button labelled by the caller and tagged with the event "ocr", along
 * with the document type it applies to. The component holds no value, always validates and ignores
 * SetValue and setDisabled. setFlowComponent stores the definition and registers the component in
 * ProcessRenderer.views under its key, the same way FMCContainer does.
 */
package com.weltetix.mobile.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.weltetix.mobile.core.button.FMCButton;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

public class FMCOCR extends FMCComponent  {

    public FMCButton fmcButton;

    public FMCOCR(Context context , TypeDocument typeDocument, String labelButton){
        super(context);
        this.typeDocument = typeDocument;
        // Full width and content height, so the component spans its parent like other form rows.
        this.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        fmcButton = new FMCButton(context, labelButton, "primary");
        fmcButton.event = "ocr";
        this.addView(fmcButton, new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Set only by the constructor, to one of passport, national_id or bill.
     */
    public TypeDocument typeDocument;

    /**
     * Enums representing OCR Document Types
     * */
    public enum TypeDocument {
        passport,national_id,bill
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
        // Uses this.key, so the key must be assigned before setFlowComponent is called.
        ProcessRenderer.views.put(this.key, new ViewData(flowComponent, this,this.key));

    }

    @Override
    public Boolean Validate() {
        return true;
    }
}
