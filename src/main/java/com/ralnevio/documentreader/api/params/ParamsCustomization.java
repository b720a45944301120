package com.ralnevio.documentreader.api.params;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Class, that provides the methods to customize UI elements of the SDK.
 */
public class ParamsCustomization {
    public SpannableString customLabelStatus;
    public String status;
    public String resultStatus;
    public String activityIndicatorColor;
    /**
     * Boxed Float, Integer and reference fields may be null; in this class null means no value was
     * set, and setters accept null to clear a value. Only the fields with an initializer here
     * start with a value.
     */
    public Float backgroundMaskAlpha = 0.3f;
    public Drawable borderBackgroundImage;
    public String cameraFrameActiveColor;
    public Integer cameraFrameBorderWidth;
    /**
     * Holds 10 until a radius is set.
     */
    public Float cameraFrameCornerRadius = 10F;
    public String cameraFrameDefaultColor;
    public Float cameraFrameLandscapeAspectRatio;
    public Paint.Cap cameraFrameLineCap = Paint.Cap.ROUND;
    /**
     * Holds 25 until a length is set.
     */
    public Integer cameraFrameLineLength = 25;
    public Float cameraFramePortraitAspectRatio;
    /**
     * Holds 0 until a shape type is set.
     */
    public Integer cameraFrameShapeType = 0;
    public Float cameraFrameVerticalPositionMultiplier;
    public Integer cameraFrameOffsetWidth;
    /**
     * Holds 1.0 until a multiplier is set.
     */
    public Float customStatusPositionMultiplier = 1.0f;
    public Drawable helpAnimationImageDrawable;
    public Matrix helpAnimationImageMatrix;
    public ImageView.ScaleType helpAnimationImageScaleType;

    public Drawable multipageAnimationBackImage;
    public Matrix multipageAnimationBackImageMatrix;
    public ImageView.ScaleType multipageAnimationBackImageScaleType;

    public Drawable multipageAnimationFrontImage;
    public Matrix multipageAnimationFrontImageMatrix;
    public ImageView.ScaleType multipageAnimationFrontImageScaleType;

    public String multipageButtonBackgroundColor;
    public String resultStatusBackgroundColor;
    /**
     * The plain boolean flags can never be null, so copyFields always carries a definite value for
     * them.
     */
    public boolean showResultStatusMessages = true;
    public Float resultStatusPositionMultiplier;
    public String resultStatusTextColor;
    public Typeface resultStatusTextFont;
    public Integer resultStatusTextSize;
    public boolean showBackgroundMask = true;
    /**
     * The only show flag that starts as false; the help animation stays hidden until it is
     * switched on.
     */
    public boolean showHelpAnimation = false;
    public boolean showNextPageAnimation = true;
    public boolean showStatusMessages = true;
    public Float statusPositionMultiplier;
    public String statusTextColor;
    public String statusBackgroundColor;
    public Typeface statusTextFont;
    public Integer statusTextSize;
    public String tintColor;
    public Drawable hologramAnimationImage;
    /**
     * Holds 1.0 until a multiplier is set.
     */
    public Float hologramAnimationPositionMultiplier = 1.0f;
    public Matrix hologramAnimationImageMatrix;
    public ImageView.ScaleType hologramAnimationImageScaleType;
    public Drawable torchImageOnDrawable;
    public Drawable torchImageOffDrawable;

    public Drawable closeButtonDrawable;
    public Drawable captureButtonDrawable;
    public Drawable changeFrameCollapseButtonDrawable;
    public Drawable changeFrameExpandButtonDrawable;
    public Drawable cameraSwitchButtonDrawable;
    public Float toolbarSize;

    /**
     * Held and handed back as given; this class never reads or checks its content.
     */
    public JSONObject uiCustomizationLayer;

    /**
     * Enables editing of the class fields.
     */
    public CustomizationEditor edit() {
        // Each call returns a new editor with its own snapshot. Two editors made from the same
        // object do not see each other's changes, and the one applied last wins for every field.
        return new CustomizationEditor(this);
    }

    /**
     * Gets the custom status label.
     */
    public SpannableString getCustomLabelStatus() {
        return customLabelStatus;
    }

    public String getActivityIndicatorColor() {
        return activityIndicatorColor;
    }

    /**
     * Returns the alpha value of the background-mask.
     */
    public Float getBackgroundMaskAlpha() {
        return backgroundMaskAlpha;
    }

    /**
     * Gets the background image of document border.
     */
    public Drawable getBorderBackgroundImage() {
        return borderBackgroundImage;
    }

    public String getCameraFrameActiveColor() {
        return cameraFrameActiveColor;
    }

    /**
     * Gets the border width of the camera frame.
     */
    public Integer getCameraFrameBorderWidth() {
        return cameraFrameBorderWidth;
    }

    /**
     * Gets the corner radius of the camera frame.
     */
    public Float getCameraFrameCornerRadius() {
        return cameraFrameCornerRadius;
    }

    public String getCameraFrameDefaultColor() {
        return cameraFrameDefaultColor;
    }

    /**
     * Gets the coefficient of the width ratio for the landscape display orientation.
     */
    public Float getCameraFrameLandscapeAspectRatio() {
        return cameraFrameLandscapeAspectRatio;
    }

    public Paint.Cap getCameraFrameLineCap() {
        return cameraFrameLineCap;
    }

    /**
     * Gets the camera frame angle line length.
     */
    public Integer getCameraFrameLineLength() {
        return cameraFrameLineLength;
    }

    /**
     * Gets the offset width of the camera frame.
     */
    public Integer getCameraFrameOffsetWidth() {
        return cameraFrameOffsetWidth;
    }

    public Float getCameraFramePortraitAspectRatio() {
        return cameraFramePortraitAspectRatio;
    }

    /**
     * Gets the shape type of the contour showing the document position.
     */
    public Integer getCameraFrameShapeType() {
        return cameraFrameShapeType;
    }

    /**
     * Gets the coefficient for the vertical position of the center of the mask of the camera frame.
     */
    public Float getCameraFrameVerticalPositionMultiplier() {
        return cameraFrameVerticalPositionMultiplier;
    }

    /**
     * Gets the image for the 'Switch Camera' button.
     */
    public Drawable getCameraSwitchButtonDrawable() {
        return cameraSwitchButtonDrawable;
    }

    /**
     * Gets the image for the capture button.
     */
    public Drawable getCaptureButtonDrawable() {
        return captureButtonDrawable;
    }

    /**
     * Gets the image for the 'Collapse frame' button.
     */
    public Drawable getChangeFrameCollapseButtonDrawable() {
        return changeFrameCollapseButtonDrawable;
    }

    /**
     * Gets the image for the 'Expand frame' button.
     */
    public Drawable getChangeFrameExpandButtonDrawable() {
        return changeFrameExpandButtonDrawable;
    }

    /**
     * Gets the image for the 'Close' button.
     */
    public Drawable getCloseButtonDrawable() {
        return closeButtonDrawable;
    }

    /**
     * Gets the coefficient for the vertical position of the mask of the customStatus field.
     */
    public Float getCustomStatusPositionMultiplier() {
        return customStatusPositionMultiplier;
    }

    /**
     * Gets the image for the Help animation.
     */
    public Drawable getHelpAnimationImageDrawable() {
        return helpAnimationImageDrawable;
    }

    /**
     * Gets the help animation image matrix.
     */
    public Matrix getHelpAnimationImageMatrix() {
        return helpAnimationImageMatrix;
    }

    /**
     * Gets the help animation image scale type.
     */
    public ImageView.ScaleType getHelpAnimationImageScaleType() {
        return helpAnimationImageScaleType;
    }

    /**
     * Gets the hologram animation image.
     */
    public Drawable getHologramAnimationImage() {
        return hologramAnimationImage;
    }

    /**
     * Gets the hologram animation image matrix.
     */
    public Matrix getHologramAnimationImageMatrix() {
        return hologramAnimationImageMatrix;
    }

    /**
     * Gets the hologram animation image scale type.
     */
    public ImageView.ScaleType getHologramAnimationImageScaleType() {
        return hologramAnimationImageScaleType;
    }

    /**
     * Gets the coefficient for the vertical position of the center of the hologram icon animation.
     */
    public Float getHologramAnimationPositionMultiplier() {
        return hologramAnimationPositionMultiplier;
    }

    /**
     * Gets the image of the back side of the document, for multipage scanning mode.
     */
    public Drawable getMultipageAnimationBackImage() {
        return multipageAnimationBackImage;
    }

    /**
     * Gets the multipage animation back image matrix.
     */
    public Matrix getMultipageAnimationBackImageMatrix() {
        return multipageAnimationBackImageMatrix;
    }

    /**
     * Gets the multipage animation back image scale type.
     */
    public ImageView.ScaleType getMultipageAnimationBackImageScaleType() {
        return multipageAnimationBackImageScaleType;
    }

    /**
     * Gets the image of the front side of the document, for multipage scanning mode.
     */
    public Drawable getMultipageAnimationFrontImage() {
        return multipageAnimationFrontImage;
    }

    /**
     * Gets the multipage animation front image matrix.
     */
    public Matrix getMultipageAnimationFrontImageMatrix() {
        return multipageAnimationFrontImageMatrix;
    }

    /**
     * Gets the multipage animation front image scale type.
     */
    public ImageView.ScaleType getMultipageAnimationFrontImageScaleType() {
        return multipageAnimationFrontImageScaleType;
    }

    /**
     * Gets the background color of the multipage button.
     */
    public String getMultipageButtonBackgroundColor() {
        return multipageButtonBackgroundColor;
    }

    /**
     * Gets the message that is displayed on the result screen.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * Gets the background color of the resultStatus field.
     */
    public String getResultStatusBackgroundColor() {
        return resultStatusBackgroundColor;
    }

    /**
     * Gets the coefficient for the vertical position of the mask of the resultStatus field.
     */
    public Float getResultStatusPositionMultiplier() {
        return resultStatusPositionMultiplier;
    }

    public String getResultStatusTextColor() {
        return resultStatusTextColor;
    }

    /**
     * Gets the font of the displayed scanning results.
     */
    public Typeface getResultStatusTextFont() {
        return resultStatusTextFont;
    }

    /**
     * Gets the resultStatus font size of the documentReader UI.
     */
    public Integer getResultStatusTextSize() {
        return resultStatusTextSize;
    }

    /**
     * Gets the message that is displayed when the reader is running.
     */
    public String getStatus() {
        return status;
    }

    public String getStatusBackgroundColor() {
        return statusBackgroundColor;
    }

    /**
     * Gets the coefficient for the vertical position of the mask of the status field.
     */
    public Float getStatusPositionMultiplier() {
        return statusPositionMultiplier;
    }

    /**
     * Gets the main text color of the status field.
     */
    public String getStatusTextColor() {
        return statusTextColor;
    }

    /**
     * Gets the font of the reader status messages.
     */
    public Typeface getStatusTextFont() {
        return statusTextFont;
    }

    /**
     * Gets the status font size of the documentReader UI.
     */
    public Integer getStatusTextSize() {
        return statusTextSize;
    }

    /**
     * Gets the tint color for the button images.
     */
    public String getTintColor() {
        return tintColor;
    }

    /**
     * Gets the size of the toolbar.
     */
    public Float getToolbarSize() {
        return toolbarSize;
    }

    /**
     * Gets the image for the torch button, when the torch is disabled.
     */
    public Drawable getTorchImageOffDrawable() {
        return torchImageOffDrawable;
    }

    /**
     * Gets the image for the torch button, when the torch is enabled.
     */
    public Drawable getTorchImageOnDrawable() {
        return torchImageOnDrawable;
    }

    /**
     * Gets the custom JSON layer for UI customization.
     */
    public JSONObject getUiCustomizationLayer() {
        return uiCustomizationLayer;
    }

    /**
     * Gets the background mask availability.
     */
    public boolean isShowBackgroundMask() {
        return showBackgroundMask;
    }

    /**
     * Gets the help animation availability.
     */
    public boolean isShowHelpAnimation() {
        return showHelpAnimation;
    }

    /**
     * Gets the next page animation availability.
     */
    public boolean isShowNextPageAnimation() {
        return showNextPageAnimation;
    }

    /**
     * Gets the resultStatus status availability.
     */
    public boolean isShowResultStatusMessages() {
        return showResultStatusMessages;
    }

    /**
     * Gets the status availability.
     */
    public boolean isShowStatusMessages() {
        return showStatusMessages;
    }

    /**
     * Used to edit fields of the customization object.
     */
    public static class CustomizationEditor {
        /**
         * The object edited by apply(); it is only written when apply() or applyImmediately() is
         * called.
         */
        public ParamsCustomization source;
        /**
         * Working copy that the setters write to; it is never shown directly by this class.
         */
        public ParamsCustomization target;

        /**
         * Takes a snapshot of the source right away. Later direct changes to the source's public
         * fields are not seen by this editor, and apply() overwrites them with the snapshot
         * values.
         */
        public CustomizationEditor(ParamsCustomization source) {
            this.source = source;
            target = new ParamsCustomization();
            copyFields(target, this.source);
        }

        /**
         * Copies every field one by one, nulls included, so after the call the destination matches
         * the source for every field listed here and none of its own values survive. Only
         * references are copied: Drawable, Matrix, Typeface, SpannableString and JSONObject
         * instances end up shared, so mutating one of them through either object changes what both
         * see. A new field must be added here as well; otherwise edit() does not snapshot it and
         * apply() never writes it back, so its setter has no effect.
         */
        public static void copyFields(ParamsCustomization destination, ParamsCustomization source) {
            destination.customLabelStatus = source.getCustomLabelStatus();
            destination.activityIndicatorColor = source.getActivityIndicatorColor();
            destination.backgroundMaskAlpha = source.getBackgroundMaskAlpha();
            destination.borderBackgroundImage = source.getBorderBackgroundImage();
            destination.cameraFrameActiveColor = source.getCameraFrameActiveColor();
            destination.cameraFrameBorderWidth = source.getCameraFrameBorderWidth();
            destination.cameraFrameCornerRadius = source.getCameraFrameCornerRadius();
            destination.cameraFrameDefaultColor = source.getCameraFrameDefaultColor();
            destination.cameraFrameLandscapeAspectRatio = source.getCameraFrameLandscapeAspectRatio();
            destination.cameraFrameLineCap = source.getCameraFrameLineCap();
            destination.cameraFrameLineLength = source.getCameraFrameLineLength();
            destination.cameraFramePortraitAspectRatio = source.getCameraFramePortraitAspectRatio();
            destination.cameraFrameShapeType = source.getCameraFrameShapeType();
            destination.cameraFrameVerticalPositionMultiplier = source.getCameraFrameVerticalPositionMultiplier();
            destination.cameraFrameOffsetWidth = source.getCameraFrameOffsetWidth();
            destination.customStatusPositionMultiplier = source.getCustomStatusPositionMultiplier();
            destination.helpAnimationImageDrawable = source.getHelpAnimationImageDrawable();
            destination.helpAnimationImageMatrix = source.getHelpAnimationImageMatrix();
            destination.helpAnimationImageScaleType = source.getHelpAnimationImageScaleType();
            destination.multipageAnimationBackImage = source.getMultipageAnimationBackImage();
            destination.multipageAnimationBackImageMatrix = source.getMultipageAnimationBackImageMatrix();
            destination.multipageAnimationBackImageScaleType = source.getMultipageAnimationBackImageScaleType();
            destination.multipageAnimationFrontImage = source.getMultipageAnimationFrontImage();
            destination.multipageAnimationFrontImageMatrix = source.getMultipageAnimationFrontImageMatrix();
            destination.multipageAnimationFrontImageScaleType = source.getMultipageAnimationFrontImageScaleType();
            destination.multipageButtonBackgroundColor = source.getMultipageButtonBackgroundColor();
            destination.resultStatus = source.getResultStatus();
            destination.resultStatusBackgroundColor = source.getResultStatusBackgroundColor();
            destination.showResultStatusMessages = source.isShowResultStatusMessages();
            destination.resultStatusPositionMultiplier = source.getResultStatusPositionMultiplier();
            destination.resultStatusTextColor = source.getResultStatusTextColor();
            destination.resultStatusTextFont = source.getResultStatusTextFont();
            destination.resultStatusTextSize = source.getResultStatusTextSize();
            destination.status = source.getStatus();
            destination.showBackgroundMask = source.isShowBackgroundMask();
            destination.showHelpAnimation = source.isShowHelpAnimation();
            destination.showNextPageAnimation = source.isShowNextPageAnimation();
            destination.showStatusMessages = source.isShowStatusMessages();
            destination.statusPositionMultiplier = source.getStatusPositionMultiplier();
            destination.statusTextColor = source.getStatusTextColor();
            destination.statusBackgroundColor = source.getStatusBackgroundColor();
            destination.statusTextFont = source.getStatusTextFont();
            destination.statusTextSize = source.getStatusTextSize();
            destination.tintColor = source.getTintColor();
            destination.hologramAnimationImage = source.getHologramAnimationImage();
            destination.hologramAnimationPositionMultiplier = source.getHologramAnimationPositionMultiplier();
            destination.hologramAnimationImageScaleType = source.getHologramAnimationImageScaleType();
            destination.hologramAnimationImageMatrix = source.getHologramAnimationImageMatrix();
            destination.torchImageOnDrawable = source.getTorchImageOnDrawable();
            destination.torchImageOffDrawable = source.getTorchImageOffDrawable();
            destination.closeButtonDrawable = source.getCloseButtonDrawable();
            destination.captureButtonDrawable = source.getCaptureButtonDrawable();
            destination.changeFrameCollapseButtonDrawable = source.getChangeFrameCollapseButtonDrawable();
            destination.changeFrameExpandButtonDrawable = source.getChangeFrameExpandButtonDrawable();
            destination.cameraSwitchButtonDrawable = source.getCameraSwitchButtonDrawable();
            destination.toolbarSize = source.getToolbarSize();
            destination.uiCustomizationLayer = source.getUiCustomizationLayer();
        }

        /**
         * Applies the changes and notifies the running UI with a broadcast.
         */
        public void applyImmediately(@NonNull Context context) {
            // Must run before the broadcast, so that a receiver that reads the customization
            // object already sees the new values.
            apply();
            // The action string is the canonical class name, so receivers have to register for
            // exactly this name; renaming or moving the class changes the action.
            Intent broadcast = new Intent(ParamsCustomization.class.getCanonicalName());
            // Limits delivery to receivers in the calling app's own package.
            broadcast.setPackage(context.getPackageName());
            context.sendBroadcast(broadcast);
        }

        /**
         * Like every setter here, it only changes the editor's working copy and returns the editor
         * for chaining; nothing is visible until apply().
         */
        public CustomizationEditor setActivityIndicatorColor(String activityIndicatorColor) {
            target.activityIndicatorColor = activityIndicatorColor;
            return this;
        }

        /**
         * Sets the alpha value of the background-mask.
         */
        public CustomizationEditor setBackgroundMaskAlpha(@FloatRange(from = 0, to = 1) Float backgroundMaskAlpha) {
            // The 0 to 1 range is a lint annotation only; values outside it, or null, are stored
            // unchanged.
            target.backgroundMaskAlpha = backgroundMaskAlpha;
            return this;
        }

        /**
         * Set background image of document border.
         */
        public CustomizationEditor setBorderBackgroundImage(Drawable borderBackgroundImage) {
            target.borderBackgroundImage = borderBackgroundImage;
            return this;
        }

        /**
         * The color string is stored as given; this class does not parse or check its format.
         */
        public CustomizationEditor setCameraFrameActiveColor(String cameraFrameActiveColor) {
            target.cameraFrameActiveColor = cameraFrameActiveColor;
            return this;
        }

        /**
         * Sets the border width of the camera frame.
         */
        public CustomizationEditor setCameraFrameBorderWidth(Integer cameraFrameBorderWidth) {
            target.cameraFrameBorderWidth = cameraFrameBorderWidth;
            return this;
        }

        /**
         * Sets the corner radius of the camera frame.
         */
        public CustomizationEditor setCameraFrameCornerRadius(Float cameraFrameCornerRadius) {
            target.cameraFrameCornerRadius = cameraFrameCornerRadius;
            return this;
        }

        /**
         * The color string is stored as given; this class does not parse or check its format.
         */
        public CustomizationEditor setCameraFrameDefaultColor(String cameraFrameDefaultColor) {
            target.cameraFrameDefaultColor = cameraFrameDefaultColor;
            return this;
        }

        /**
         * Stored as given; null leaves the ratio unset.
         */
        public CustomizationEditor setCameraFrameLandscapeAspectRatio(Float cameraFrameLandscapeAspectRatio) {
            target.cameraFrameLandscapeAspectRatio = cameraFrameLandscapeAspectRatio;
            return this;
        }

        /**
         * Sets the cap style of the camera frame lines.
         */
        public CustomizationEditor setCameraFrameLineCap(Paint.Cap cameraFrameLineCap) {
            target.cameraFrameLineCap = cameraFrameLineCap;
            return this;
        }

        /**
         * Sets a length of the document frame lines.
         */
        public CustomizationEditor setCameraFrameLineLength(Integer cameraFrameLineLength) {
            target.cameraFrameLineLength = cameraFrameLineLength;
            return this;
        }

        /**
         * Sets the offset width of the camera frame.
         */
        public CustomizationEditor setCameraFrameOffsetWidth(@IntRange(from = 0) Integer cameraFrameOffsetWidth) {
            // The range annotation is checked by lint only; a negative value or null is stored as
            // given.
            target.cameraFrameOffsetWidth = cameraFrameOffsetWidth;
            return this;
        }

        /**
         * Stored as given; null leaves the ratio unset.
         */
        public CustomizationEditor setCameraFramePortraitAspectRatio(Float cameraFramePortraitAspectRatio) {
            target.cameraFramePortraitAspectRatio = cameraFramePortraitAspectRatio;
            return this;
        }

        /**
         * Any integer is stored; this class does not limit the allowed shape values.
         */
        public CustomizationEditor setCameraFrameShapeType(Integer cameraFrameShapeType) {
            target.cameraFrameShapeType = cameraFrameShapeType;
            return this;
        }

        /**
         * Sets the coefficient for the vertical position of the center of the mask of the camera frame.
         */
        public CustomizationEditor setCameraFrameVerticalPositionMultiplier(@FloatRange(from = 0) Float cameraFrameVerticalPositionMultiplier) {
            // The range annotation is checked by lint only; no value is rejected at runtime.
            target.cameraFrameVerticalPositionMultiplier = cameraFrameVerticalPositionMultiplier;
            return this;
        }

        /**
         * Sets a custom image for the 'Switch Camera' button.
         */
        public CustomizationEditor setCameraSwitchButtonImage(Drawable cameraSwitchButtonDrawable) {
            target.cameraSwitchButtonDrawable = cameraSwitchButtonDrawable;
            return this;
        }

        /**
         * Sets a custom image for the capture button.
         */
        public CustomizationEditor setCaptureButtonImage(Drawable captureButtonDrawable) {
            target.captureButtonDrawable = captureButtonDrawable;
            return this;
        }

        /**
         * Sets a custom image for the 'Collapse frame' button.
         */
        public CustomizationEditor setChangeFrameCollapseButtonImage(Drawable changeFrameCollapseButtonDrawable) {
            target.changeFrameCollapseButtonDrawable = changeFrameCollapseButtonDrawable;
            return this;
        }

        /**
         * Sets a custom image for the 'Expand frame' button.
         */
        public CustomizationEditor setChangeFrameExpandButtonImage(Drawable changeFrameExpandButtonDrawable) {
            target.changeFrameExpandButtonDrawable = changeFrameExpandButtonDrawable;
            return this;
        }

        /**
         * Sets a custom image for the 'Close' button.
         */
        public CustomizationEditor setCloseButtonImage(Drawable closeButtonDrawable) {
            target.closeButtonDrawable = closeButtonDrawable;
            return this;
        }

        /**
         * Sets the custom status label.
         */
        public CustomizationEditor setCustomLabelStatus(SpannableString customLabelStatus) {
            // Stores the SpannableString by reference; spans added to it later are shared with the
            // applied customization.
            target.customLabelStatus = customLabelStatus;
            return this;
        }

        /**
         * Sets the coefficient for the vertical position of the mask of the customStatus field.
         */
        public CustomizationEditor setCustomStatusPositionMultiplier(@FloatRange(from = 0) Float customStatusPositionMultiplier) {
            // The range annotation is checked by lint only; no value is rejected at runtime.
            target.customStatusPositionMultiplier = customStatusPositionMultiplier;
            return this;
        }

        /**
         * Sets A custom image for the Help animation.
         */
        public CustomizationEditor setHelpAnimationImage(Drawable helpAnimationImageDrawable) {
            target.helpAnimationImageDrawable = helpAnimationImageDrawable;
            return this;
        }

        /**
         * Sets the help animation image matrix
         */
        public CustomizationEditor setHelpAnimationImageMatrix(Matrix helpAnimationImageMatrix) {
            // Stores the Matrix by reference, so later changes to it by the caller also reach the
            // customization after apply().
            target.helpAnimationImageMatrix = helpAnimationImageMatrix;
            return this;
        }

        /**
         * Sets the help animation image scale type
         */
        public CustomizationEditor setHelpAnimationImageScaleType(ImageView.ScaleType helpAnimationImageScaleType) {
            target.helpAnimationImageScaleType = helpAnimationImageScaleType;
            return this;
        }

        /**
         * Sets a custom image for the hologram animation.
         */
        public CustomizationEditor setHologramAnimationImage(Drawable hologramAnimationImage) {
            target.hologramAnimationImage = hologramAnimationImage;
            return this;
        }

        /**
         * Sets the hologram animation image matrix
         */
        public CustomizationEditor setHologramAnimationImageMatrix(Matrix hologramAnimationImageMatrix) {
            // Stores the Matrix by reference, so later changes to it by the caller also reach the
            // customization after apply().
            target.hologramAnimationImageMatrix = hologramAnimationImageMatrix;
            return this;
        }

        /**
         * Sets the hologram animation image scale type
         */
        public CustomizationEditor setHologramAnimationImageScaleType(ImageView.ScaleType hologramAnimationImageScaleType) {
            target.hologramAnimationImageScaleType = hologramAnimationImageScaleType;
            return this;
        }

        /**
         * Sets the coefficient for the vertical position of the center of the hologram icon animation.
         */
        public CustomizationEditor setHologramAnimationPositionMultiplier(@FloatRange(from = 0, to = 2) Float hologramAnimationPositionMultiplier) {
            // The 0 to 2 range is checked by lint only; out-of-range values are stored as given.
            target.hologramAnimationPositionMultiplier = hologramAnimationPositionMultiplier;
            return this;
        }

        /**
         * Sets the image of the back side of the document, for multipage scanning mode.
         */
        public CustomizationEditor setMultipageAnimationBackImage(Drawable multipageAnimationBackImage) {
            target.multipageAnimationBackImage = multipageAnimationBackImage;
            return this;
        }

        /**
         * Sets the multipage animation back image matrix.
         */
        public CustomizationEditor setMultipageAnimationBackImageMatrix(Matrix multipageAnimationBackImageMatrix) {
            // Stores the Matrix by reference, so later changes to it by the caller also reach the
            // customization after apply().
            target.multipageAnimationBackImageMatrix = multipageAnimationBackImageMatrix;
            return this;
        }

        /**
         * Sets the multipage animation back image scale type.
         */
        public CustomizationEditor setMultipageAnimationBackImageScaleType(ImageView.ScaleType multipageAnimationBackImageScaleType) {
            target.multipageAnimationBackImageScaleType = multipageAnimationBackImageScaleType;
            return this;
        }

        /**
         * Sets the image of the front side of the document, for multipage scanning mode.
         */
        public CustomizationEditor setMultipageAnimationFrontImage(Drawable multipageAnimationFrontImage) {
            target.multipageAnimationFrontImage = multipageAnimationFrontImage;
            return this;
        }

        /**
         * Sets the multipage animation front image matrix.
         */
        public CustomizationEditor setMultipageAnimationFrontImageMatrix(Matrix multipageAnimationFrontImageMatrix) {
            // Stores the Matrix by reference, so later changes to it by the caller also reach the
            // customization after apply().
            target.multipageAnimationFrontImageMatrix = multipageAnimationFrontImageMatrix;
            return this;
        }

        /**
         * Sets the multipage animation front image scale type.
         */
        public CustomizationEditor setMultipageAnimationFrontImageScaleType(ImageView.ScaleType multipageAnimationFrontImageScaleType) {
            target.multipageAnimationFrontImageScaleType = multipageAnimationFrontImageScaleType;
            return this;
        }

        /**
         * Sets the background color of the multipage button.
         */
        public CustomizationEditor setMultipageButtonBackgroundColor(String multipageButtonBackgroundColor) {
            target.multipageButtonBackgroundColor = multipageButtonBackgroundColor;
            return this;
        }

        /**
         * Sets the message that is displayed on the result screen.
         */
        public CustomizationEditor setResultStatus(String resultStatus) {
            target.resultStatus = resultStatus;
            return this;
        }

        /**
         * Sets the background color of the resultStatus field.
         */
        public CustomizationEditor setResultStatusBackgroundColor(String resultStatusBackgroundColor) {
            target.resultStatusBackgroundColor = resultStatusBackgroundColor;
            return this;
        }

        /**
         * Sets the coefficient for the vertical position of the mask of the resultStatus field.
         */
        public CustomizationEditor setResultStatusPositionMultiplier(@FloatRange(from = 0) Float resultStatusPositionMultiplier) {
            // The range annotation is checked by lint only; no value is rejected at runtime.
            target.resultStatusPositionMultiplier = resultStatusPositionMultiplier;
            return this;
        }

        /**
         * Sets the main text color of the resultStatus of the DocumentReader UI.
         */
        public CustomizationEditor setResultStatusTextColor(String resultStatusTextColor) {
            target.resultStatusTextColor = resultStatusTextColor;
            return this;
        }

        /**
         * Sets the font of the displayed scanning results.
         */
        public CustomizationEditor setResultStatusTextFont(Typeface resultStatusTextFont) {
            target.resultStatusTextFont = resultStatusTextFont;
            return this;
        }

        /**
         * Sets the size of the resultStatus text.
         */
        public CustomizationEditor setResultStatusTextSize(@IntRange(from = 8, to = 24) Integer resultStatusTextSize) {
            // The 8 to 24 range is checked by lint only; sizes outside it, or null, are stored as
            // given.
            target.resultStatusTextSize = resultStatusTextSize;
            return this;
        }

        /**
         * Sets the parameter that shows or hides the background mask.
         */
        public CustomizationEditor setShowBackgroundMask(boolean showBackgroundMask) {
            target.showBackgroundMask = showBackgroundMask;
            return this;
        }

        /**
         * Sets the parameter that shows or hides the Help animation.
         */
        public CustomizationEditor setShowHelpAnimation(boolean showHelpAnimation) {
            target.showHelpAnimation = showHelpAnimation;
            return this;
        }

        /**
         * Sets the parameter that shows or hides the next page animation.
         */
        public CustomizationEditor setShowNextPageAnimation(boolean showNextPageAnimation) {
            target.showNextPageAnimation = showNextPageAnimation;
            return this;
        }

        /**
         * Sets the parameter that shows or hides the resultStatus status.
         */
        public CustomizationEditor setShowResultStatusMessages(boolean showResultStatusMessages) {
            target.showResultStatusMessages = showResultStatusMessages;
            return this;
        }

        /**
         * Sets the parameter that shows or hides the status.
         */
        public CustomizationEditor setShowStatusMessages(boolean showStatusMessages) {
            target.showStatusMessages = showStatusMessages;
            return this;
        }

        /**
         * Sets a message that is displayed when the reader is running.
         */
        public CustomizationEditor setStatus(String status) {
            target.status = status;
            return this;
        }

        public CustomizationEditor setStatusBackgroundColor(String statusBackgroundColor) {
            target.statusBackgroundColor = statusBackgroundColor;
            return this;
        }

        /**
         * Sets the coefficient for the vertical position of the mask of the status field.
         */
        public CustomizationEditor setStatusPositionMultiplier(@FloatRange(from = 0) Float statusPositionMultiplier) {
            // The range annotation is checked by lint only; no value is rejected at runtime.
            target.statusPositionMultiplier = statusPositionMultiplier;
            return this;
        }

        /**
         * Sets the main text color of the status of the DocumentReader UI.
         */
        public CustomizationEditor setStatusTextColor(String statusTextColor) {
            target.statusTextColor = statusTextColor;
            return this;
        }

        /**
         * Sets the font of the reader status messages.
         */
        public CustomizationEditor setStatusTextFont(Typeface statusTextFont) {
            target.statusTextFont = statusTextFont;
            return this;
        }

        /**
         * Sets the size of the status text.
         */
        public CustomizationEditor setStatusTextSize(@IntRange(from = 8, to = 24) Integer statusTextSize) {
            // The 8 to 24 range is checked by lint only; sizes outside it, or null, are stored as
            // given.
            target.statusTextSize = statusTextSize;
            return this;
        }

        /**
         * Sets the tint color for the button images.
         */
        public CustomizationEditor setTintColor(String tintColor) {
            // The color string is stored as given; this class does not parse or check its format.
            target.tintColor = tintColor;
            return this;
        }

        /**
         * Sets the size of the toolbar.
         */
        public CustomizationEditor setToolbarSize(Float toolbarSize) {
            // Stored as given; null leaves the size unset.
            target.toolbarSize = toolbarSize;
            return this;
        }

        /**
         * Sets a custom image for the torch button, when the torch is disabled.
         */
        public CustomizationEditor setTorchImageOff(Drawable torchImageOffDrawable) {
            target.torchImageOffDrawable = torchImageOffDrawable;
            return this;
        }

        /**
         * Sets a custom image for the torch button, when the torch is enabled.
         */
        public CustomizationEditor setTorchImageOn(Drawable torchImageOnDrawable) {
            target.torchImageOnDrawable = torchImageOnDrawable;
            return this;
        }

        /**
         * Sets the custom JSON layer for UI customization.
         */
        public CustomizationEditor setUiCustomizationLayer(JSONObject uiCustomizationLayer) {
            // Stores the JSONObject by reference; later edits to it by the caller are shared with
            // the applied customization.
            target.uiCustomizationLayer = uiCustomizationLayer;
            return this;
        }

        /**
         * Copies the edited values (target) back into the object used to create the editor (source).
         */
        public void apply() {
            // Writes every field of target into source, not only those changed through setters, so
            // any field set directly on source after edit() was called is reset to its value at
            // that time. The target stays alive, so apply() can be called again after further
            // setter calls; each call writes the full current state.
            copyFields(source, target);
        }
    }
}
