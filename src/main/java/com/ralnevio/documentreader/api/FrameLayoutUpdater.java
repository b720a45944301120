/*
 * Runnable applied to an RglFragmentUi after its preview is measured. It reads the fragment's
 * scenario, orientation, spacing and style fields, and writes the frame view's size, vertical
 * bias, background and visibility, plus frameRight and frameBottom. The static documentRatio picks
 * the width-to-height ratio that the size is computed from.
 */
package com.ralnevio.documentreader.api;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.documentreader.api.internal.core.CoreDetailedScenario;

/**
 * Lays out the document frame once the preview is measured: hidden in frame mode "none", else as
 * wide as the preview allows (less the spacing and offset) at the scenario's document ratio,
 * placed by the vertical position multiplier, with its border in the given colour; the preview
 * mask then follows the frame.
 */
public final class FrameLayoutUpdater implements Runnable {
    public final RglFragmentUi fragment;
    public final String frameMode;
    public final int frameColor;

    public FrameLayoutUpdater(RglFragmentUi fragment, String frameMode, int frameColor) {
        this.fragment = fragment;
        this.frameMode = frameMode;
        this.frameColor = frameColor;
    }

    @Override
    public final void run() {
        RglFragmentUi ui = this.fragment;
        // Frame mode "none" hides the frame, sets the mask alpha to 0 and returns before any size
        // is computed, so the stored frame edges keep their old values.
        if ("none".equals(frameMode)) {
            ui.overlayFrameLayout.setVisibility(View.INVISIBLE);
            ui.previewMask.setBackgroundMaskAlpha(0);
            ui.previewMask.invalidate();
            return;
        }
        // Any nonzero orientation is treated as landscape.
        double ratio = documentRatio(ui.selectedScenario, ui.orientation != 0, ui.doublePageSpread);
        // Spacing and offset are subtracted on both sides, and the spacing is truncated to int
        // first. A 1080-wide preview with spacing 40 and offset 20 leaves 1080 - 80 - 40 = 960.
        int available = ui.previewLayout.getWidth() - 2 * (int) ui.frameSpacing - 2 * ui.cameraFrameOffsetWidth;
        // Clamped at zero, so a narrow preview gives an empty frame rather than a negative width.
        int width = Math.max(available, 0);
        // Height follows from the ratio: 960 / 1.58 is 607.59, which truncates to 607.
        int height = (int) (width / ratio);
        // A frame taller than the preview is capped to the preview's height, and its width is
        // recomputed from it; a 500-high preview gives height 500 and width 790. A preview height
        // of 0 skips the cap.
        if (height > ui.previewLayout.getHeight() && ui.previewLayout.getHeight() > 0) {
            height = ui.previewLayout.getHeight();
            width = (int) (height * ratio);
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ui.overlayFrameLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        // A positive multiplier is halved into the bias and capped at 1, so 1 centers the frame
        // and 2 or more puts it at the bottom. Zero or less centers it.
        params.verticalBias = ui.cameraFrameVerticalPositionMultiplier > 0 ? (float) Math.min(ui.cameraFrameVerticalPositionMultiplier / 2, 1) : 0.5f;
        ui.overlayFrameLayout.setLayoutParams(params);
        // A set background image replaces the drawn border; border width, colour and corner radius
        // are used only when there is no image.
        if (ui.borderBackgroundImage != null) {
            ui.overlayFrameLayout.setBackground(ui.borderBackgroundImage);
        } else {
            GradientDrawable border = new GradientDrawable();
            // The stroke is at least 1 pixel, so a zero or negative configured width still draws a
            // border.
            border.setStroke(Math.max(ui.cameraFrameBorderWidth, 1), frameColor);
            border.setCornerRadius(ui.cameraFrameCornerRadius);
            ui.overlayFrameLayout.setBackground(border);
        }
        ui.overlayFrameLayout.setVisibility(View.VISIBLE);
        // frameLeft and frameTop keep whatever values were last stored in them; the right and
        // bottom edges are derived from them and the new size.
        ui.frameRight = ui.frameLeft + width;
        ui.frameBottom = ui.frameTop + height;
        // The fragment's shared layout change listener is added each time run is called.
        ui.overlayFrameLayout.addOnLayoutChangeListener(ui.layoutChangeListener);
    }

    /** Width over height of the scenario's document frame, an ID card's when it gives none. */
    public static double documentRatio(CoreDetailedScenario scenario, boolean landscape, boolean doublePageSpread) {
        double ratio = 0;
        if (scenario != null) {
            // A double-page spread uses the spread ratios and any other case the single-page ones,
            // each chosen by orientation.
            ratio = doublePageSpread
                    ? (landscape ? scenario.frameKWHDoublePageSpreadLandscape : scenario.frameKWHDoublePageSpreadPortrait)
                    : (landscape ? scenario.frameKWHLandscape : scenario.frameKWHPortrait);
        }
        // A null scenario, or a ratio of zero or less, falls back to 1.58.
        return ratio > 0 ? ratio : 1.58;
    }
}
