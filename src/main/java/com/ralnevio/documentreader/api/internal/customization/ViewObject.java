/*
 * Holds an Image reference and a Label reference, both null until set. Nothing here enforces that
 * only one of them is present, so readers check both.
 */
package com.ralnevio.documentreader.api.internal.customization;

import androidx.annotation.Keep;

/**
 * One view of the customization JSON: an image or a label. Fields are found by name.
 */
@Keep
class ViewObject {

    private Image image;
    private Label label;

    public Image getImage() {
        return image;
    }

    public Label getLabel() {
        return label;
    }

    public void setImage(final Image image) {
        this.image = image;
    }

    public void setLabel(final Label label) {
        this.label = label;
    }
}
