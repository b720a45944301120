/*
 * Pairs one SelectorModel with the LinearLayout that shows it, plus slots for an FMCImage and
 * title and body FMCLabel views. The constructor fills only the model and layout; the image and
 * labels stay null until their setters run. getSelectedObjectByValue lets a caller test each row
 * against a chosen value.
 */
package com.weltetix.mobile.core.Selector;

import android.widget.LinearLayout;

import com.weltetix.mobile.core.Image.FMCImage;
import com.weltetix.mobile.core.label.FMCLabel;

public class SelectorModelHorizontal {

    private FMCImage fmcImage;
    private FMCLabel fmcLabelTitle;
    private FMCLabel fmcLabelBody;
    private LinearLayout linearLayout;
    private SelectorModel selectorModel;

    public SelectorModelHorizontal(SelectorModel selectorModel, LinearLayout linearLayout) {
        this.selectorModel = selectorModel;
        this.linearLayout = linearLayout;
    }

    public FMCImage getFmcImage() {
        return fmcImage;
    }

    public FMCLabel getFmcLabelBody() {
        return fmcLabelBody;
    }

    public FMCLabel getFmcLabelTitle() {
        return fmcLabelTitle;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    /**
     * Returns this row when the argument equals the model's value, otherwise null, so a caller can
     * scan rows and keep the non-null hit; for example "2" against a model valued "2" yields this
     * row. A null argument throws NullPointerException because equals is called on it, while a
     * null model value simply fails the match.
     */
    public SelectorModelHorizontal getSelectedObjectByValue(String selectedObjectValue)
    {
        if(selectedObjectValue.equals(getSelectorModel().getValue()))
            return this;

        return null;
    }
    public SelectorModel getSelectorModel() {
        return selectorModel;
    }

    public void setFmcImage(FMCImage fmcImage) {
        this.fmcImage = fmcImage;
    }

    public void setFmcLabelBody(FMCLabel fmcLabelBody) {
        this.fmcLabelBody = fmcLabelBody;
    }

    public void setFmcLabelTitle(FMCLabel fmcLabelTitle) {
        this.fmcLabelTitle = fmcLabelTitle;
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public void setSelectorModel(SelectorModel selectorModel) {
        this.selectorModel = selectorModel;
    }
}
