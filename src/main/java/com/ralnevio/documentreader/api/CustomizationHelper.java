/*
 * Resolves each capture-screen appearance setting from the customization object of the
 * DocumentReader singleton. A built-in default is used when the value is null, empty, out of range
 * or fails to parse. Color strings go through Color.parseColor; a parse failure is logged with
 * RegulaLog and the default is used. Sizes given in dp are converted to pixels with the context's
 * display metrics. Several colors fall back first to the tint color and then to the reg_purple
 * resource, so changing the tint moves those defaults too. Drawable getters load their default
 * resource before checking for an override.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.core.CoreDetailedScenario;

import device.DeviceUtils;

/**
 * Holds only static methods and no fields; every call re-reads the current customization, so a
 * changed setting applies on the next call.
 */
public final class CustomizationHelper {

    /**
     * Returns the parsed result-status text color; null, empty or unparseable strings give white,
     * e.g. "#FF0000" gives opaque red and "red-ish" gives white.
     */
    public static int getResultStatusTextColor2() {

        String color = DocumentReader.Instance().customization().getResultStatusTextColor();
        if (color != null && !color.isEmpty()) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return Color.WHITE;
    }

    /**
     * Sizes below 8, or an unset size, give 14, so 6 becomes 14 while 8 and above pass through
     * unchanged.
     */
    public static int getResultStatusTextSize2() {
        if (DocumentReader.Instance().customization().getResultStatusTextSize() != null && DocumentReader.Instance().customization().getResultStatusTextSize() >= 8) {
            return DocumentReader.Instance().customization().getResultStatusTextSize();
        } else {
            return 14;
        }

    }

    /**
     * A null or negative multiplier is replaced by -1; zero and any positive value are returned as
     * set, e.g. 0.5 stays 0.5 and -0.2 becomes -1.
     */
    public static double getStatusPositionMultiplier2() {
        if (DocumentReader.Instance().customization().getStatusPositionMultiplier() != null && DocumentReader.Instance().customization().getStatusPositionMultiplier() >= 0) {
            return DocumentReader.Instance().customization().getStatusPositionMultiplier();
        } else {
            return -1;
        }
    }

    /**
     * Same parsing rule as the result-status color: only a non-empty string that Color.parseColor
     * accepts overrides the white default.
     */
    public static int getStatusTextColor2() {
        String color = DocumentReader.Instance().customization().getStatusTextColor();
        if (color != null && !color.isEmpty()) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return Color.WHITE;
    }

    /**
     * Same bound as the result-status size: values under 8 or null fall back to 14.
     */
    public static int getStatusTextSize2() {
        if (DocumentReader.Instance().customization().getStatusTextSize() != null && DocumentReader.Instance().customization().getStatusTextSize() >= 8) {
            return DocumentReader.Instance().customization().getStatusTextSize();
        } else {
            return 14;
        }

    }

    /**
     * Starts from the reg_purple color resource and replaces it only when the tint string parses;
     * the activity-indicator, multipage-button and result-status background getters reuse this as
     * their own fallback.
     */
    public static int getDefaultTintColor(Context context) {

        int purple = context.getResources().getColor(R.color.reg_purple);

        String color = DocumentReader.Instance().customization().getTintColor();
        if (color != null && !color.isEmpty()) {
            try {
                purple = Color.parseColor(color);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }

        return purple;
    }

    /**
     * A positive toolbar size is read as dp and converted to pixels, e.g. 48 at density 2.0 gives
     * 96. Zero, negative or null keeps the reg_img_button_size dimension, which getDimension
     * already returns in pixels.
     */
    public static float getToolbarSizePx(Context context) {

        float defaultSize = context.getResources().getDimension(R.dimen.reg_img_button_size);

        if (DocumentReader.Instance().customization().getToolbarSize() != null && DocumentReader.Instance().customization().getToolbarSize() > 0) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DocumentReader.Instance().customization().getToolbarSize(), context.getResources().getDisplayMetrics());
        }

        return defaultSize;
    }

    /**
     * Returns the custom torch-off drawable when one is set, else the reg_flash_off resource; the
     * resource is loaded even when the override wins.
     */
    public static Drawable getTorchOffDrawable(Context context) {

        Drawable defaultImage = context.getResources().getDrawable(R.drawable.reg_flash_off);

        if (DocumentReader.Instance().customization().getTorchImageOffDrawable() != null) {
            return DocumentReader.Instance().customization().getTorchImageOffDrawable();
        }

        return defaultImage;
    }

    /**
     * Mirror of the torch-off getter, using the torch-on override and reg_flash_on.
     */
    public static Drawable getTorchOnDrawable(Context context) {

        Drawable defaultImage = context.getResources().getDrawable(R.drawable.reg_flash_on);

        if (DocumentReader.Instance().customization().getTorchImageOnDrawable() != null) {
            return DocumentReader.Instance().customization().getTorchImageOnDrawable();
        }

        return defaultImage;
    }

    /**
     * The ternary covers the whole conjunction. The mask is forced off only when the scenario is
     * Capture or FullAuth and DeviceUtils.matchesMode(mode) and CameraUtil.isWP7Device() all hold;
     * in every other case the customization flag decides.
     */
    public static boolean shouldShowBackgroundMask(CoreDetailedScenario scenario, int mode) {
        return (scenario.name.equals("Capture") || scenario.name.equals("FullAuth")) && DeviceUtils.matchesMode(mode) && CameraUtil.isWP7Device() ? false : DocumentReader.Instance().customization().isShowBackgroundMask();

    }

    /**
     * Tries the activity-indicator string first, then the tint color, then reg_purple; a bad
     * indicator string is logged and the tint result kept.
     */
    public static int getActivityIndicatorColor2(Context context) {

        int defaultColor = getDefaultTintColor(context);

        String color1 = DocumentReader.Instance().customization().getActivityIndicatorColor();
        if (color1 != null && !color1.isEmpty()) {
            try {
                defaultColor = (Color.parseColor(color1));
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return defaultColor;
    }

    /**
     * Accepts alpha only in the closed range 0 to 1; null or values outside it, such as 1.2, give
     * 0.3.
     */
    public static float getBackgroundMaskAlpha2() {

        float alpha = 0.3f;
        if (DocumentReader.Instance().customization().getBackgroundMaskAlpha() != null
                && DocumentReader.Instance().customization().getBackgroundMaskAlpha() >= 0
                && DocumentReader.Instance().customization().getBackgroundMaskAlpha() <= 1) {
            alpha = DocumentReader.Instance().customization().getBackgroundMaskAlpha();
        }
        return alpha;
    }

    /**
     * Falls back to a transparent drawable from android.R.color when no border background image is
     * set.
     */
    public static Drawable getBorderBackgroundDrawable(Context context) {

        Drawable defaultImage = context.getResources().getDrawable(android.R.color.transparent);

        if (DocumentReader.Instance().customization().getBorderBackgroundImage() != null) {
            return DocumentReader.Instance().customization().getBorderBackgroundImage();
        }

        return defaultImage;
    }

    /**
     * The active-frame color is parsed like the other color strings, with green as the fallback.
     */
    public static int getCameraFrameActiveColor2() {
        String color = DocumentReader.Instance().customization().getCameraFrameActiveColor();
        if (color != null && !color.isEmpty()) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return Color.GREEN;
    }

    /**
     * A positive border width is read as dp and truncated to whole pixels after conversion, e.g. 3
     * at density 1.5 gives 4.5 and then 4. Otherwise the reg_crop_frame_thickness dimension is
     * truncated the same way.
     */
    public static int getCameraFrameBorderWidthPx(Context context) {

        int defaultValue = (int) context.getResources().getDimension(R.dimen.reg_crop_frame_thickness);

        Integer systemValue = DocumentReader.Instance().customization().getCameraFrameBorderWidth();
        if (systemValue != null && systemValue > 0) {
            Resources resources = context.getResources();
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, systemValue, resources.getDisplayMetrics());
        }

        return defaultValue;
    }

    /**
     * Positive radii pass through; null, zero or negative give 10, returned as a float.
     */
    public static float getCameraFrameCornerRadius2() {
        return DocumentReader.Instance().customization().getCameraFrameCornerRadius() != null && DocumentReader.Instance().customization().getCameraFrameCornerRadius() > 0 ? DocumentReader.Instance().customization().getCameraFrameCornerRadius() : 10;

    }

    /**
     * The default-frame color uses white as its fallback, unlike the active color's green.
     */
    public static int getCameraFrameDefaultColor2() {

        String color = DocumentReader.Instance().customization().getCameraFrameDefaultColor();
        if (color != null && !color.isEmpty()) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return Color.WHITE;
    }

    /**
     * Picks the landscape ratio in strict order. Mode "max" yields 0, then a positive
     * customization value, then the scenario's double-page value when isDSSS is set and that value
     * is positive, then 1.59 for mode "document", else the scenario's landscape value, or 1.59
     * when that is not positive. For example, mode "document" with no override and isDSSS false
     * gives 1.59 even if the scenario has its own ratio. mode must be non-null because equals is
     * called on it.
     */
    public static double getCameraFrameLandscapeAspectRatio2(String mode, boolean isDSSS, CoreDetailedScenario scenario) {
        if (mode.equals("max")) {
            return 0;
        } else if (DocumentReader.Instance().customization().getCameraFrameLandscapeAspectRatio() != null && DocumentReader.Instance().customization().getCameraFrameLandscapeAspectRatio() > 0) {
            return DocumentReader.Instance().customization().getCameraFrameLandscapeAspectRatio();
        } else if (isDSSS && scenario.frameKWHDoublePageSpreadLandscape > 0) {
            return scenario.frameKWHDoublePageSpreadLandscape;
        } else if (mode.equals("document")) {
            return 1.59;
        } else {
            return scenario.frameKWHLandscape > 0 ? scenario.frameKWHLandscape : 1.59;
        }
    }

    /**
     * The length starts at 25, is replaced only by a positive override, and is always converted
     * from dp, so 25 at density 3.0 gives 75 pixels; the result is truncated to an int.
     */
    public static int getCameraFrameLineLengthPx(Context context) {

        int systemValue = 25;

        Integer value = DocumentReader.Instance().customization().getCameraFrameLineLength();
        if (value != null && value > 0) {
            systemValue = value;
        }

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, systemValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Only a positive offset is returned; null, zero and negative values all give 0.
     */
    public static int getCameraFrameOffsetWidth2() {

        if (DocumentReader.Instance().customization().getCameraFrameOffsetWidth() != null && DocumentReader.Instance().customization().getCameraFrameOffsetWidth() > 0) {
            return DocumentReader.Instance().customization().getCameraFrameOffsetWidth();
        }

        return 0;
    }

    /**
     * Same order of choices as the landscape ratio, using the portrait fields and 1.42 as the
     * fixed fallback, so mode "max" still returns 0 before any override is read.
     */
    public static double getCameraFramePortraitAspectRatio2(String mode, boolean isDSSS, CoreDetailedScenario scenario) {
        if (mode.equals("max")) {
            return 0;
        } else if (DocumentReader.Instance().customization().getCameraFramePortraitAspectRatio() != null && DocumentReader.Instance().customization().getCameraFramePortraitAspectRatio() > 0) {
            return DocumentReader.Instance().customization().getCameraFramePortraitAspectRatio();
        } else if (isDSSS && scenario.frameKWHDoublePageSpreadPortrait > 0) {
            return scenario.frameKWHDoublePageSpreadPortrait;
        } else if (mode.equals("document")) {
            return 1.42;
        } else {
            return scenario.frameKWHPortrait > 0 ? scenario.frameKWHPortrait : 1.42;
        }
    }

    /**
     * Accepts only shape types 0 and 1; null or any other value, such as 2 or -1, gives 0.
     */
    public static int getCameraFrameShapeType2() {

        int defaultType = 0;

        Integer systemType = DocumentReader.Instance().customization().getCameraFrameShapeType();
        if (systemType != null && systemType >= 0 && systemType <= 1) {
            return systemType;
        }

        return defaultType;
    }

    /**
     * Accepts multipliers from 0 to 2 inclusive; null or values outside that range, such as 2.5,
     * give 1.
     */
    public static double getCameraFrameVerticalPositionMultiplier2() {
        if ( DocumentReader.Instance().customization().getCameraFrameVerticalPositionMultiplier() != null
                && DocumentReader.Instance().customization().getCameraFrameVerticalPositionMultiplier() >= 0
                && DocumentReader.Instance().customization().getCameraFrameVerticalPositionMultiplier() <= 2) {
            return DocumentReader.Instance().customization().getCameraFrameVerticalPositionMultiplier();
        }
        else return 1;
    }

    /**
     * Camera-switch button image: the override if set, else reg_camera_swap.
     */
    public static Drawable getCameraSwitchButtonDrawable2(Context context) {

        Drawable defaultImage = context.getResources().getDrawable(R.drawable.reg_camera_swap);

        if (DocumentReader.Instance().customization().getCameraSwitchButtonDrawable() != null) {
            return DocumentReader.Instance().customization().getCameraSwitchButtonDrawable();
        }

        return defaultImage;
    }

    /**
     * Capture button image: the override if set, else reg_capture_activity_camera.
     */
    public static Drawable getCaptureButtonDrawable2(Context context) {

        Drawable defaultImage = context.getResources().getDrawable(R.drawable.reg_capture_activity_camera);

        if (DocumentReader.Instance().customization().getCaptureButtonDrawable() != null) {
            return DocumentReader.Instance().customization().getCaptureButtonDrawable();
        }

        return defaultImage;
    }

    /**
     * Collapse-frame button image: the override if set, else reg_collapse_frame.
     */
    public static Drawable getChangeFrameCollapseButtonDrawable2(Context context) {

        Drawable defaultImage = context.getResources().getDrawable(R.drawable.reg_collapse_frame);

        if (DocumentReader.Instance().customization().getChangeFrameCollapseButtonDrawable() != null) {
            return DocumentReader.Instance().customization().getChangeFrameCollapseButtonDrawable();
        }

        return defaultImage;
    }

    /**
     * Expand-frame button image: the override if set, else reg_expand_frame.
     */
    public static Drawable getChangeFrameExpandButtonDrawable2(Context context) {

        Drawable defaultImage = context.getResources().getDrawable(R.drawable.reg_expand_frame);

        if (DocumentReader.Instance().customization().getChangeFrameExpandButtonDrawable() != null) {
            return DocumentReader.Instance().customization().getChangeFrameExpandButtonDrawable();
        }

        return defaultImage;
    }

    /**
     * Close button image: the override if set, else reg_close.
     */
    public static Drawable getCloseButtonDrawable2(Context context) {

        Drawable defaultImage = context.getResources().getDrawable(R.drawable.reg_close);

        if (DocumentReader.Instance().customization().getCloseButtonDrawable() != null) {
            return DocumentReader.Instance().customization().getCloseButtonDrawable();
        }

        return defaultImage;
    }

    /**
     * Like the other position multipliers, null or negative values become -1 and anything from 0
     * upward is returned unchanged.
     */
    public static double getCustomStatusPositionMultiplier2() {
        if (DocumentReader.Instance().customization().getCustomStatusPositionMultiplier() != null
                && DocumentReader.Instance().customization().getCustomStatusPositionMultiplier() >= 0) {
            return DocumentReader.Instance().customization().getCustomStatusPositionMultiplier();
        } else {
            return -1;
        }
    }

    /**
     * The default depends on the scenario name: CreditCard uses the bank-card front image filtered
     * white with SRC_ATOP, and any other scenario uses the plain card front. The filter is set on
     * the default before the override check, so it runs even when a custom help image is returned
     * instead.
     */
    public static Drawable getHelpAnimationDrawable(Context context, CoreDetailedScenario scenario) {

        Drawable defaultImage;
        if (scenario.name.equals("CreditCard")) {
            defaultImage = context.getResources().getDrawable(R.drawable.reg_capture_activity_bank_card_front);
            defaultImage.setColorFilter(context.getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        } else {
            defaultImage = context.getResources().getDrawable(R.drawable.reg_capture_activity_card_front);
        }

        Drawable systemImage = DocumentReader.Instance().customization().getHelpAnimationImageDrawable();
        if (systemImage != null) {
            return systemImage;
        }

        return defaultImage;
    }

    /**
     * Back-page animation image: the override if set, else reg_capture_activity_card_back.
     */
    public static Drawable getMultipageAnimationBackDrawable(Context context) {

        Drawable defaultImage = context.getResources().getDrawable(R.drawable.reg_capture_activity_card_back);

        Drawable systemImage = DocumentReader.Instance().customization().getMultipageAnimationBackImage();
        if (systemImage != null) {
            return systemImage;
        }

        return defaultImage;
    }

    /**
     * Front-page animation image: the override if set, else reg_capture_activity_card_front, the
     * same resource the non-CreditCard help animation uses.
     */
    public static Drawable getMultipageAnimationFrontDrawable(Context context) {

        Drawable defaultImage = context.getResources().getDrawable(R.drawable.reg_capture_activity_card_front);

        Drawable systemImage = DocumentReader.Instance().customization().getMultipageAnimationFrontImage();
        if (systemImage != null) {
            return systemImage;
        }

        return defaultImage;
    }

    /**
     * The multipage button background falls back through the tint color to reg_purple when its own
     * string is missing or fails to parse.
     */
    public static int getMultipageButtonBackgroundColor2(Context context) {

        int defaultColor = getDefaultTintColor(context);

        String systemColor = DocumentReader.Instance().customization().getMultipageButtonBackgroundColor();
        if (systemColor != null && !systemColor.isEmpty()) {
            try {
                defaultColor = Color.parseColor(systemColor);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return defaultColor;
    }

    /**
     * The result-status background follows the same three-step fallback as the multipage button
     * color.
     */
    public static int getResultStatusBackgroundColor2(Context context) {
        int defaultColor = getDefaultTintColor(context);

        String systemColor = DocumentReader.Instance().customization().getResultStatusBackgroundColor();
        if (systemColor != null && !systemColor.isEmpty()) {
            try {
                defaultColor = Color.parseColor(systemColor);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return defaultColor;
    }

    /**
     * Null or negative result-status multipliers become -1; zero or more is returned as set.
     */
    public static double getResultStatusPositionMultiplier2() {
        if (DocumentReader.Instance().customization().getResultStatusPositionMultiplier() != null
                && DocumentReader.Instance().customization().getResultStatusPositionMultiplier() >= 0) {
            return DocumentReader.Instance().customization().getResultStatusPositionMultiplier();
        } else {
            return -1;
        }
    }

    /**
     * Passes the customization flag straight through, with no default or check.
     */
    public static boolean isShowResultStatusMessages2() {
        return DocumentReader.Instance().customization().isShowResultStatusMessages();
    }

    /**
     * Passes the status-message flag straight through, with no default or check.
     */
    public static boolean isShowStatusMessages2() {
        return DocumentReader.Instance().customization().isShowStatusMessages();
    }

    /**
     * Returns the stored custom status label with no default applied.
     */
    public static SpannableString getCustomLabelStatus2() {
        return DocumentReader.Instance().customization().getCustomLabelStatus();
    }
}
