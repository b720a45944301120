/*
 * Shows the camera capture overlay for document reading as a Fragment: it inflates one of three
 * layouts chosen by the orientation argument, binds its views, and lets the host change buttons,
 * status texts, frame settings and animations. Button clicks go to the hosting activity through
 * UICallbacks. Touches on the focus overlay go to FragmentTouchListener. Most view-changing
 * methods do nothing until onViewCreated sets viewReady; calls made before then are dropped, not
 * queued. Frame settings are stored in public fields, and the posted helpers (StatusTextUpdater,
 * GuidelineUpdater, FrameLayoutUpdater) receive the fragment itself. The flip and assist
 * animations coordinate through flipInProgress, and both report start and end through
 * onAnimationShowing.
 */
package com.ralnevio.documentreader.api;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.ralnevio.common.enums.LayoutOrientation;
import com.ralnevio.documentreader.api.internal.core.CoreDetailedScenario;
import com.ralnevio.documentreader.api.internal.customization.CustomUiUtil;
import com.ralnevio.documentreader.api.internal.helpers.AnimationHelper;
import com.ralnevio.documentreader.api.internal.helpers.DocumentReaderHelper;
import com.ralnevio.documentreader.api.internal.utils.DrawRectangleView;
import com.ralnevio.documentreader.api.internal.utils.LayoutUtil;
import com.ralnevio.documentreader.api.internal.utils.PreviewMaskView;

import org.json.JSONObject;

public class RglFragmentUi extends Fragment {
    /**
     * Static, so one lock is shared by every instance of this fragment. Writes to flipInProgress
     * happen under it when a flip starts and when the flip-in set ends.
     */
    public static final Object FLIP_LOCK = new Object();
    public View regulaLogoLayout;
    public TextView mainStatusView, resultStatusView, customStatusView, metaDataView;
    public ProgressBar loadingBar;
    public ImageView batteryView, bleStateView, assistAnimationView, flipOutView, flipInView, customFrameView, hologramView;
    public ConstraintLayout previewLayout, animationLayout, customLayout;
    public ConstraintLayout overlayFrameLayout;
    /**
     * Frame edge coordinates. drawAutoFocusRect uses frameLeft and frameTop as the origin of the
     * focus square.
     */
    public int frameLeft, frameTop, frameRight, frameBottom;
    /**
     * Written by setCameraPreviewSize, which swaps the given width and height for a non-portrait
     * orientation.
     */
    public int previewWidth, previewHeight;
    public DrawRectangleView focusOverlayView;
    public PreviewMaskView previewMask;
    public ImageButton lightButton, closeButton, captureButton, changeFrameButton, swapCameraButton, skipPageButton;
    /**
     * Read from a dimension resource in onAttach, so it is already in pixels.
     */
    public float frameSpacing;
    /**
     * Size, margins and orientation come from the fragment arguments in onCreate. onCreateView
     * reads them to pick and size the layout, so the arguments must be set before the fragment is
     * created.
     */
    public int height, width, top, bottom, orientation;
    public boolean doublePageSpread = false;
    public AnimationHelper.Hologram hologram;
    public boolean flipInProgress;
    /**
     * Position multipliers stored by their setters. In drawFrame, a statusPositionMultiplier of -1
     * in portrait full-screen mode makes the guideline be set from the status view.
     */
    public double cameraFrameVerticalPositionMultiplier, statusPositionMultiplier, resultStatusPositionMultiplier, customStatusPositionMultiplier;
    public Guideline uiGuideline;
    /**
     * viewReady is only set to true, in onViewCreated, and this class never clears it.
     * fullScreenPreview selects the guideline handling in drawFrame.
     */
    public boolean viewReady, fullScreenPreview;

    // Camera Frame customization
    public float cameraFrameCornerRadius = 10f;
    /**
     * The shape type starts at 1 until setCameraFrameShapeType changes it. The other values start
     * at 0.
     */
    public int cameraFrameLineLength, cameraFrameBorderWidth, cameraFrameOffsetWidth, cameraFrameShapeType = 1, multipageButtonBackgroundColor;
    public Paint.Cap cameraFrameLineCap;
    public Drawable borderBackgroundImage;
    public CoreDetailedScenario selectedScenario;
    public UICallbacks callbacks;
    /**
     * All six toolbar buttons share this listener, and it passes only the clicked view id. After
     * onDetach clears callbacks, clicks are silently ignored.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callbacks != null)
                callbacks.onButtonClicked(v.getId());
        }
    };
    /**
     * One-shot listener: after the first layout change it copies the frame rectangle into the
     * preview mask, redraws it and removes itself from overlayFrameLayout, so it expects to be
     * registered on that view.
     */
    public final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            previewMask.setRect(getClippedFrameRect());
            previewMask.invalidate();
            overlayFrameLayout.removeOnLayoutChangeListener(layoutChangeListener);
        }
    };
    /**
     * Upper bounds for the scale that showAssistAnimation applies to the assist image.
     */
    public int targetWidth, targetHeight;

    /**
     * Draws a size by size square at the frame origin with a 4-pixel stroke, set to fade after
     * 1000. It checks only that the overlay view exists, not viewReady, so before onCreateView it
     * returns without drawing.
     */
    public void drawAutoFocusRect(int color, int size, boolean isAutoScale) {
        if (focusOverlayView == null)
            return;

        focusOverlayView.setFadeAfter(1000);
        focusOverlayView.setStrokeWidth(4);
        focusOverlayView.setDrawingColor(color);
        focusOverlayView.drawRect(frameLeft, frameTop, size, size, isAutoScale);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement UICallbacks; otherwise this cast throws
        // ClassCastException when the fragment is attached.
        callbacks = (UICallbacks) getActivity();
        frameSpacing = getResources().getDimension(R.dimen.reg_frame_spacing);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all of these fields stay 0, so onCreateView inflates the portrait
        // layout and adds no extra layout params.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orientation = bundle.getInt("Orientation", 0);
            width = bundle.getInt("Width", 0);
            height = bundle.getInt("Height", 0);
            bottom = bundle.getInt("Bottom", 0);
            bundle.getInt("Left", 0);
            bundle.getInt("Right", 0);
            top = bundle.getInt("Top", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        int uiRes = R.layout.ui_layout;

        // orientation: 0 - portrait, 1 - landscape left, 2 - landscape right
        if (orientation == 2) {
            uiRes = R.layout.ui_layout_land_right;
        } else if (orientation == 1) {
            uiRes = R.layout.ui_layout_land_left;
        }
        view = inflater.inflate(uiRes, container, false);
        // Rotates the whole inflated tree by the negated degree value that LayoutOrientation gives
        // for this orientation.
        view.setRotation(-LayoutOrientation.getDegreeValue(orientation));
        if (orientation != 0) {
            // For a rotated layout, width and height are passed swapped, so the rotated view
            // covers the host's area. top and bottom become the left and right margins, and the
            // view is centred. The parent must be a RelativeLayout for these params to apply.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height, width);
            int margin = Math.abs(height - width) / 2;
            layoutParams.setMargins(top, 0, bottom, 0);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setLayoutParams(layoutParams);
        }

        // Every layout variant must contain these ids. The buttons and the focus overlay are used
        // right below, and a missing id would return null there.
        animationLayout = view.findViewById(R.id.uiAnimationView);
        customLayout = view.findViewById(R.id.uiCustomLayout);
        loadingBar = view.findViewById(R.id.loadingPb);
        mainStatusView = view.findViewById(R.id.mainStatusTv);
        resultStatusView = view.findViewById(R.id.currentStatusTv);
        customStatusView = view.findViewById(R.id.customStatusTv);
        flipOutView = view.findViewById(R.id.flipOutAnimation);
        flipInView = view.findViewById(R.id.flipInAnimation);
        assistAnimationView = view.findViewById(R.id.assistAnimationIv);
        customFrameView = view.findViewById(R.id.customFrameDrawable);
        hologramView = view.findViewById(R.id.hologramAnimationIv);
        lightButton = view.findViewById(R.id.lightBtn);
        closeButton = view.findViewById(R.id.exitBtn);
        captureButton = view.findViewById(R.id.captureBtn);
        changeFrameButton = view.findViewById(R.id.changeFrameBtn);
        swapCameraButton = view.findViewById(R.id.swapCameraBtn);
        skipPageButton = view.findViewById(R.id.skipPageBtn);
        focusOverlayView = view.findViewById(R.id.overlayFocusView);
        overlayFrameLayout = view.findViewById(R.id.overlayFrameView);
        previewLayout = view.findViewById(R.id.previewLayout);
        previewMask = view.findViewById(R.id.previewMaskView);
        batteryView = view.findViewById(R.id.batteryIv);
        bleStateView = view.findViewById(R.id.bleStateIv);
        regulaLogoLayout = view.findViewById(R.id.regulaLogoLayout);
        metaDataView = view.findViewById(R.id.metaDataLabel);
        uiGuideline = view.findViewById(R.id.uiGuideLine);

        skipPageButton.setOnClickListener(buttonClickListener);
        lightButton.setOnClickListener(buttonClickListener);
        closeButton.setOnClickListener(buttonClickListener);
        captureButton.setOnClickListener(buttonClickListener);
        changeFrameButton.setOnClickListener(buttonClickListener);
        swapCameraButton.setOnClickListener(buttonClickListener);

        // The overlay starts transparent, so nothing shows until drawAutoFocusRect sets a colour.
        focusOverlayView.setDrawingColor(Color.TRANSPARENT);
        focusOverlayView.setOnTouchListener(new FragmentTouchListener(this));
        // Created together with its view, so hologram is null only before onCreateView;
        // stopHologramAnimation relies on this.
        hologram = new AnimationHelper.Hologram(hologramView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting runs the status updater on the UI thread after the current layout pass, when
        // view sizes are known. viewReady is then set before onUiReady, so the host may call the
        // setters from inside that callback.
        view.post(new StatusTextUpdater(this));
        viewReady = true;
        if (callbacks != null) {
            callbacks.onUiReady();
        }
    }

    /**
     * Fires the shared click listener as if the light button were tapped, so the host gets
     * onButtonClicked with the light button id.
     */
    public void lightButtonCallOnClick() {
        if (!viewReady) {
            return;
        }
        lightButton.callOnClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the focus overlay to redraw after the fragment returns to the foreground.
        // onResume runs after onCreateView, so the view exists here.
        focusOverlayView.invalidate();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Every use of callbacks checks for null, so events that arrive after detach, such as
        // animation ends, are dropped.
        callbacks = null;
    }

    /**
     * This setter follows the same pattern as the ones below: it returns silently before the view
     * is ready and otherwise changes one view directly.
     */
    public void setCloseButtonEnable(boolean isButtonEnable) {
        if (!viewReady) {
            return;
        }
        closeButton.setEnabled(isButtonEnable);
    }

    public void setLightButtonEnable(boolean isButtonEnable) {
        if (!viewReady) {
            return;
        }
        lightButton.setEnabled(isButtonEnable);
    }

    public void setSwapButtonEnable(boolean isButtonEnable) {
        if (!viewReady) {
            return;
        }
        swapCameraButton.setEnabled(isButtonEnable);
    }

    public void setCaptureBtnEnable(boolean isButtonEnable) {
        if (!viewReady) {
            return;
        }
        captureButton.setEnabled(isButtonEnable);
    }

    public void setChangeFrameBtnVisible(boolean isVisible) {
        if (!viewReady) {
            return;
        }
        // INVISIBLE keeps the button's layout space, so neighbouring views do not shift when it is
        // hidden. The visibility setters below work the same way.
        changeFrameButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setChangeFrameBtnImageDrawable(Drawable drawable) {
        if (!viewReady) {
            return;
        }
        changeFrameButton.setImageDrawable(drawable);
    }

    public void setCameraSwapBtnVisible(boolean isVisible) {
        if (!viewReady) {
            return;
        }
        swapCameraButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCameraSwapBtnImageDrawable(Drawable drawable) {
        if (!viewReady) {
            return;
        }
        swapCameraButton.setImageDrawable(drawable);
    }

    public void setCloseBtnVisible(boolean isVisible) {
        if (!viewReady) {
            return;
        }
        closeButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCloseBtnImageDrawable(Drawable drawable) {
        if (!viewReady) {
            return;
        }
        closeButton.setImageDrawable(drawable);
    }

    public void setCaptureBtnVisible(boolean isVisible) {
        if (!viewReady) {
            return;
        }
        captureButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Makes five toolbar buttons square with side height. It edits the existing LayoutParams in
     * place, so the new size applies on the next layout pass; the skip-page button is not resized.
     */
    public void setToolbarHeight(int height) {
        if (!viewReady) {
            return;
        }
        captureButton.getLayoutParams().width = height;
        captureButton.getLayoutParams().height = height;

        lightButton.getLayoutParams().width = height;
        lightButton.getLayoutParams().height = height;

        swapCameraButton.getLayoutParams().width = height;
        swapCameraButton.getLayoutParams().height = height;

        closeButton.getLayoutParams().width = height;
        closeButton.getLayoutParams().height = height;

        changeFrameButton.getLayoutParams().width = height;
        changeFrameButton.getLayoutParams().height = height;
    }

    public void setLightBtnVisible(boolean isVisible) {
        if (!viewReady) {
            return;
        }
        lightButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLightBtnImageDrawable(Drawable drawable) {
        if (!viewReady) {
            return;
        }
        lightButton.setImageDrawable(drawable);
    }

    public void setSkipPageVisible(boolean isVisible) {
        if (!viewReady) {
            return;
        }
        skipPageButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBleUiVisible(boolean isVisible) {
        if (!viewReady) {
            return;
        }
        bleStateView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBatteryVisible(boolean isVisible) {
        if (!viewReady) {
            return;
        }
        batteryView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateBatteryLevel(int level) {
        if (!viewReady) {
            return;
        }
        // The level is bucketed into four icons. For example, 80 gives battery_4, 51 gives
        // battery_3, 50 gives battery_2, and 25 or any negative value gives battery_1.
        if (level >= 76) {
            batteryView.setImageResource(R.drawable.battery_4);
        } else if (level >= 51) {
            batteryView.setImageResource(R.drawable.battery_3);
        } else if (level >= 26) {
            batteryView.setImageResource(R.drawable.battery_2);
        } else {
            batteryView.setImageResource(R.drawable.battery_1);
        }
        // The icon is shown even if setBatteryVisible(false) hid it earlier.
        batteryView.setVisibility(View.VISIBLE);
    }

    public void toggleLoadingInd(boolean isActive) {
        if (!viewReady) {
            return;
        }
        if (isActive) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike the INVISIBLE used elsewhere, removes the bar from layout while it is
            // inactive.
            loadingBar.setVisibility(View.GONE);
        }
    }

    public void setSelectedScenario(CoreDetailedScenario scenario) {
        // Not gated by viewReady, so the scenario can be stored before the view exists.
        selectedScenario = scenario;
    }

    public void setMetaDataText(String metaDataText) {
        if (!viewReady) {
            return;
        }
        metaDataView.setText(metaDataText);
        // Setting the text also shows the label. An empty string leaves a visible, blank label.
        setMetaDataVisibility(true);
    }

    public void setMetaDataVisibility(boolean isVisibile) {
        if (!viewReady) {
            return;
        }
        metaDataView.setVisibility(isVisibile ? View.VISIBLE : View.INVISIBLE);
    }

    public void setStatusText(String statusText) {
        if (!viewReady) {
            return;
        }
        mainStatusView.setText(statusText);
    }

    public void setResultStatusText(String resultText) {
        if (!viewReady) {
            return;
        }
        resultStatusView.setText(resultText);
    }

    public void setProgressBarColor(int progressBarColor) {
        if (!viewReady) {
            return;
        }
        // SRC_ATOP tints the spinner's indeterminate drawable while keeping its shape.
        loadingBar.getIndeterminateDrawable().setColorFilter(progressBarColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    public void setBleStateColor(int bleStateColor) {
        if (!viewReady) {
            return;
        }
        bleStateView.setColorFilter(bleStateColor);
    }

    public void setMessageBackColor(boolean isMain, int color) {
        if (!viewReady) {
            return;
        }
        if (isMain) {
            // PorterDuff.Mode.SRC replaces the background's drawn colour with the given colour
            // rather than blending with it.
            mainStatusView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        } else {
            resultStatusView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        }
    }

    public void setMessageColor(boolean isMain, int color) {
        if (!viewReady) {
            return;
        }
        if (isMain) {
            mainStatusView.setTextColor(color);
        } else {
            resultStatusView.setTextColor(color);
        }
    }

    public void setMessageSize(boolean isMain, int fontSize) {
        if (!viewReady) {
            return;
        }
        if (isMain) {
            // The size is in scaled pixels, so it also follows the user's font-size setting.
            mainStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        } else {
            resultStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
    }

    public void setMessageTypeface(boolean isMain, Typeface typeface) {
        if (!viewReady) {
            return;
        }
        if (isMain) {
            mainStatusView.setTypeface(typeface);
        } else {
            resultStatusView.setTypeface(typeface);
        }
    }

    public void setMessageVisibility(boolean isMain, int visibility) {
        if (!viewReady) {
            return;
        }
        // Only the main status view changes without conditions. The result status view refuses to
        // become VISIBLE while its text is empty. For example, text "" with VISIBLE changes
        // nothing, while INVISIBLE or GONE always apply.
        if (isMain) {
            mainStatusView.setVisibility(visibility);
        } else if (!(visibility == View.VISIBLE && resultStatusView.getText().toString().isEmpty()))
            resultStatusView.setVisibility(visibility);
    }

    public void setCustomStatusText(SpannableString cardPosString) {
        if (!viewReady) {
            return;
        }
        // A null string hides the view with INVISIBLE and leaves the old text in place.
        if (cardPosString != null) {
            customStatusView.setText(cardPosString);
            customStatusView.setVisibility(View.VISIBLE);
        } else {
            customStatusView.setVisibility(View.INVISIBLE);
        }
    }

    public void drawFrame(String overlayText, int previewBackgroundColor) {
        if (!viewReady) {
            return;
        }
        // The guideline is changed only for a full-screen preview. Orientation 2 pins it to the
        // start, portrait with a multiplier of -1 defers to GuidelineUpdater after the main status
        // view lays out, and every other orientation pins it to the end.
        if (fullScreenPreview && uiGuideline != null) {
            switch (orientation) {
                case 2:
                    uiGuideline.setGuidelineBegin(0);
                    break;
                case 0:
                    if (statusPositionMultiplier == -1)
                        mainStatusView.post(new GuidelineUpdater(this));
                    break;
                default:
                    uiGuideline.setGuidelineEnd(0);
                    break;
            }
        }
        // Posted so the frame update runs after overlayFrameLayout has been laid out and has real
        // bounds.
        overlayFrameLayout.post(new FrameLayoutUpdater(this, overlayText, previewBackgroundColor));
    }

    public void setHologramImageDrawable(Drawable drawable, ImageView.ScaleType scaleType, Matrix m) {
        if (!viewReady) {
            return;
        }
        // Document type 2 picks the passport image and clears any tint; every other type picks the
        // ID image and keeps the tint. A non-null drawable, set at the end, replaces either
        // resource.
        if (DocumentReaderHelper.getDocumentType(DocumentReader.Instance().latestResults) == 2) {
            hologramView.setImageResource(R.drawable.reg_nfc_full_passport_big);
            hologramView.setImageTintList(null);
        } else {
            hologramView.setImageResource(R.drawable.reg_nfc_full_id_big);
        }
        // A null scaleType keeps the current scale type. MATRIX with a null matrix still reaches
        // the else branch and sets MATRIX with the view's existing image matrix.
        if (scaleType != null)
            if (scaleType == ImageView.ScaleType.MATRIX && m != null) {
                hologramView.setScaleType(ImageView.ScaleType.MATRIX);
                hologramView.setImageMatrix(m);
            } else
                hologramView.setScaleType(scaleType);
        if (drawable != null)
            hologramView.setImageDrawable(drawable);
    }

    /**
     * Returns the overlay frame's bounds in previewLayout coordinates, or null before the view is
     * ready. The overlay must be a descendant of previewLayout, or the offset call throws
     * IllegalArgumentException. For example, a 300 by 200 overlay placed at (40, 100) inside the
     * preview yields Rect(40, 100, 340, 300).
     */
    public Rect getClippedFrameRect() {
        if (!viewReady || overlayFrameLayout == null || previewLayout == null)
            return null;
        Rect mfRect = new Rect();

        overlayFrameLayout.getDrawingRect(mfRect);
        previewLayout.offsetDescendantRectToMyCoords(overlayFrameLayout, mfRect);
        return mfRect;
    }

    /**
     * This and the following frame-setting setters only store a value. They are not gated by
     * viewReady and trigger no redraw, so they take effect when code reading these fields next
     * runs.
     */
    public void setCameraFrameBorderWidth(int cameraFrameBorderWidth) {
        this.cameraFrameBorderWidth = cameraFrameBorderWidth;
    }

    public void setCameraFrameCornerRadius(float cornerRadius) {
        this.cameraFrameCornerRadius = cornerRadius;
    }

    public void setCameraFrameVerticalPositionMultiplier(double cameraFrameVerticalPositionMultiplier) {
        this.cameraFrameVerticalPositionMultiplier = cameraFrameVerticalPositionMultiplier;
    }

    public void setStatusPositionMultiplier(double statusPositionMultiplier) {
        this.statusPositionMultiplier = statusPositionMultiplier;
    }

    public void setResultStatusPositionMultiplier(double resultStatusPositionMultiplier) {
        this.resultStatusPositionMultiplier = resultStatusPositionMultiplier;
    }

    public void setCustomStatusPositionMultiplier(double customStatusPositionMultiplier) {
        this.customStatusPositionMultiplier = customStatusPositionMultiplier;
    }

    public void setCameraFrameOffsetWidth(int frameOffsetWidth) {
        cameraFrameOffsetWidth = frameOffsetWidth;
    }

    public void setCameraPreviewSize(int orientation, int width, int height) {
        // The parameter orientation shadows the field. Any value other than the degree value for
        // orientation 0 swaps the dimensions, so 1920 by 1080 becomes a preview of 1080 wide and
        // 1920 high.
        if (orientation != LayoutOrientation.getDegreeValue(0)) {
            previewWidth = height;
            previewHeight = width;
        } else {
            previewWidth = width;
            previewHeight = height;
        }
    }

    public void setCameraFrameShapeType(int shapeType) {
        cameraFrameShapeType = shapeType;
    }

    public void setIsFullScreenPreview(boolean isFullScreenPreview) {
        fullScreenPreview = isFullScreenPreview;
    }

    public void setBackgroundMaskAlpha(@FloatRange(from = 0.0f, to = 1.0f) float alpha) {
        if (!viewReady) {
            return;
        }
        // Maps 0 to 1 onto 0 to 255, truncating: 0.5 gives 127. Values outside the annotated range
        // are not clamped here.
        previewMask.setBackgroundMaskAlpha((int) (alpha * 255));
    }

    /**
     * The host activity implements this. onButtonClicked and onUiReady are called from this class,
     * and onAnimationShowing is sent with true when a flip or assist animation starts and with
     * false when it ends.
     */
    public interface UICallbacks {
        void onFragmentTouchEvent(MotionEvent event);

        void onUiReady();

        void onAnimationShowing(boolean isAnimationShowing);

        void onButtonClicked(int id);
    }

    /**
     * Sets the camera frame border background image
     *
     * @param backgroundImage image drawable
     */
    public void setBorderBackgroundImage(Drawable backgroundImage) {
        this.borderBackgroundImage = backgroundImage;
    }

    public void setCameraFrameLineCap(Paint.Cap lineCap) {
        cameraFrameLineCap = lineCap;
    }

    public void setCameraFrameLineLength(int frameLineLength) {
        cameraFrameLineLength = frameLineLength;
    }

    public void setDoublePageSpread(Boolean isDoublePageSpread) {
        // A null Boolean counts as false, which avoids a NullPointerException on unboxing.
        doublePageSpread = isDoublePageSpread != null && isDoublePageSpread;
    }

    public void setMultipageButtonBackgroundColor(int color) {
        this.multipageButtonBackgroundColor = color;
    }

    public void showSkipPageBtn() {
        if (!viewReady) {
            return;
        }
        // Recolours the background with the stored multipage colour before showing, so
        // setMultipageButtonBackgroundColor must be called first for a custom colour.
        skipPageButton.getBackground().setColorFilter(multipageButtonBackgroundColor, android.graphics.PorterDuff.Mode.SRC);
        skipPageButton.setVisibility(View.VISIBLE);
    }

    public void setCaptureBtnImageDrawable(Drawable image) {
        if (!viewReady) {
            return;
        }
        captureButton.setImageDrawable(image);
    }

    /**
     * Not gated by viewReady. Resetting alpha to 1 lets repeated calls restart the flash; after
     * 250 ms the layout stays VISIBLE but fully transparent.
     */
    public void showBlinkAnimation() {
        animationLayout.setAlpha(1f);
        animationLayout.setVisibility(View.VISIBLE);
        animationLayout.animate().alpha(0f).setDuration(250).start();
    }

    public void setFlipAnimationVisible(boolean isVisible) {
        if (!viewReady) {
            return;
        }
        // Clears the view-level Animation objects, such as the AlphaAnimation started by
        // showFlipAnimation, before changing visibility, so a running fade cannot reapply its
        // state.
        flipOutView.clearAnimation();
        flipInView.clearAnimation();
        assistAnimationView.clearAnimation();
        if (!isVisible) {
            flipOutView.setVisibility(View.INVISIBLE);
            flipInView.setVisibility(View.INVISIBLE);
            assistAnimationView.setVisibility(View.INVISIBLE);
        } else {
            flipOutView.setVisibility(View.VISIBLE);
            flipInView.setVisibility(View.VISIBLE);
            assistAnimationView.setVisibility(View.VISIBLE);
        }
    }

    public void showFlipAnimation(Drawable flipExStartDrawable, ImageView.ScaleType scaleType, Matrix flipExStartMatrix, Drawable flipExEndDrawable, ImageView.ScaleType scaleType2, Matrix flipExEndMatrix) {
        if (!viewReady) {
            return;
        }
        if (callbacks != null) {
            callbacks.onAnimationShowing(true);
        }
        assistAnimationView.clearAnimation();
        // ViewPropertyAnimator starts by itself on the next frame, so the assist image fades out
        // over 300 ms without an explicit start call.
        assistAnimationView.animate().alpha(0.0f).setDuration(300L);

        flipOutView.setImageDrawable(flipExStartDrawable);
        flipInView.setImageDrawable(flipExEndDrawable);
        // Applies the same scale-type rules as setHologramImageDrawable to the start and end
        // images independently.
        if (scaleType != null)
            if (scaleType == ImageView.ScaleType.MATRIX && flipExStartMatrix != null) {
                flipOutView.setScaleType(ImageView.ScaleType.MATRIX);
                flipOutView.setImageMatrix(flipExStartMatrix);
            } else
                flipOutView.setScaleType(scaleType);
        if (scaleType2 != null)
            if (scaleType2 == ImageView.ScaleType.MATRIX && flipExEndMatrix != null) {
                flipInView.setScaleType(ImageView.ScaleType.MATRIX);
                flipInView.setImageMatrix(flipExEndMatrix);
            } else
                flipInView.setScaleType(scaleType2);
        // Marks the flip as running, so showAssistAnimation refuses to start until the flip-in set
        // ends.
        synchronized (FLIP_LOCK) {
            flipInProgress = true;
        }
        final AnimatorSet ao = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.reg_flip_out);
        final AnimatorSet ai = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.reg_flip_in);
        ai.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The fragment may be detached by the time the animator ends. The check keeps
                // getResources, which needs an attached fragment, from being called then.
                if (!isAdded())
                    return;
                synchronized (FLIP_LOCK) {
                    flipInProgress = false;
                }
                // After the flip-in set ends, the end image fades out over half the flip time, and
                // only when that fade ends is the host told the animation is over.
                flipInView
                        .animate()
                        .alpha(0.0f)
                        .setDuration(getResources().getInteger(R.integer.reg_card_flip_time_half))
                        .setListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (callbacks != null) {
                                    callbacks.onAnimationShowing(false);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        // Camera distance scales with screen density, so the 3D flip keeps the same perspective on
        // screens with different densities.
        float scale = getResources().getDisplayMetrics().density * getResources().getInteger(R.integer.reg_camera_distance);
        flipOutView.setCameraDistance(scale);
        flipInView.setCameraDistance(scale);

        // Stage one fades the start image in over half the flip time. fillAfter keeps it opaque,
        // and its end starts the flip-out and flip-in sets together.
        Animation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setFillAfter(true);
        aa.setDuration(getResources().getInteger(R.integer.reg_card_flip_time_half));
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isAdded()) {
                    return;
                }
                ao.setTarget(flipOutView);
                ai.setTarget(flipInView);
                ao.start();
                ai.start();
            }
        });
        flipOutView.setVisibility(View.VISIBLE);
        flipOutView.startAnimation(aa);
    }

    /**
     * Returns false, without starting anything, when the view is not ready or a flip is running.
     * True means the animation has been scheduled, not that it has played.
     */
    public boolean showAssistAnimation(Drawable assistImage, ImageView.ScaleType scaleType, Matrix assistMatrix) {
        if (!viewReady) {
            return false;
        } else {
            if (flipInProgress) {
                return false;
            } else {
                if (callbacks != null) {
                    callbacks.onAnimationShowing(true);
                }

                assistAnimationView.setImageDrawable(assistImage);
                if (scaleType != null)
                    if (scaleType == ImageView.ScaleType.MATRIX && assistMatrix != null) {
                        assistAnimationView.setScaleType(ImageView.ScaleType.MATRIX);
                        assistAnimationView.setImageMatrix(assistMatrix);
                    } else
                        assistAnimationView.setScaleType(scaleType);

                // Posted so it runs after layout, when the measured size used for scaling is
                // available.
                assistAnimationView.post(new Runnable() {
                    @Override
                    public void run() {
                        assistAnimationView.clearAnimation();
                        LayoutUtil.centerInParent(assistAnimationView);
                        final int width = assistAnimationView.getMeasuredWidth();
                        final int height = assistAnimationView.getMeasuredHeight();

                        // The scale is held between 1 and 1.5. With a 600 by 400 target and a 300
                        // by 300 image, the ratios are 2 and 1.33, giving 1.33; a 200 by 200
                        // target gives 0.67, which is raised to 1.
                        float scale = Math.max(Math.min(Math.min((float) targetWidth / width, (float) targetHeight / height), 1.5f), 1);
                        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale);
                        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale);
                        final ObjectAnimator scaleY = ObjectAnimator.ofPropertyValuesHolder(assistAnimationView, pvhX, pvhY);

                        ObjectAnimator moveOut = ObjectAnimator.ofFloat(assistAnimationView, View.ALPHA, 0.0f);

                        // Slides in from two view widths to the left, using the laid-out width,
                        // back to the image's resting position.
                        ObjectAnimator moveIn = ObjectAnimator.ofFloat(assistAnimationView, View.TRANSLATION_X, -2 * assistAnimationView.getWidth(), 0.0f);
                        moveIn.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));

                        scaleY.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                        moveOut.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));

                        moveOut.addListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (callbacks != null) {
                                    callbacks.onAnimationShowing(false);
                                }
                                // After the fade, the host is told the animation ended and the
                                // view is hidden, so later layouts do not show a transparent
                                // leftover.
                                assistAnimationView.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }
                        });

                        final AnimatorSet scaleAnimation = new AnimatorSet();
                        // Plays the slide-in, then the scale-up, then the fade-out, one after
                        // another.
                        scaleAnimation.playSequentially(moveIn, scaleY, moveOut);

                        // Starts after half the scale time. Alpha is reset to 1 first because an
                        // earlier fade, such as the one in showFlipAnimation, may have left it at
                        // 0.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        assistAnimationView.setAlpha(1.0f);
                                        assistAnimationView.setVisibility(View.VISIBLE);
                                        scaleAnimation.start();
                                    }
                                },
                                getResources().getInteger(R.integer.reg_scale_anim_time) / 2);

                    }
                });
            }
        }
        return true;
    }

    /**
     * Unlike the other setters, this method has no viewReady guard of its own;
     * setHologramImageDrawable returns early, but the layout changes and playback below still run.
     */
    public void showHologramAnimation(int duration, Drawable image, double top, ImageView.ScaleType scaleType, Matrix m) {
        setHologramImageDrawable(image, scaleType, m);
        if (orientation == 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) hologramView.getLayoutParams();
            // In portrait, the hologram is half as wide as the clipped frame; an 800-pixel frame
            // gives 400.
            lp.width = getClippedFrameRect().width() / 2;
            hologramView.setLayoutParams(lp);
        }
        // A top of 1.0 keeps the layout's bias. Any other value is halved, so 0.6 gives a vertical
        // bias of 0.3.
        if (top != 1.0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) hologramView.getLayoutParams();
            lp.verticalBias = (float) (top * 50 / 100);
            hologramView.setLayoutParams(lp);
        }
        hologram.playAnimation(duration);
    }

    public void stopHologramAnimation() {
        // hologram is null until onCreateView has run.
        if (hologram == null) {
            return;
        }
        hologram.stopAnimation();
    }

    /**
     * Replaces the custom overlay layer: old children are always removed, and new views are added
     * from the JSON only when it is non-null. It needs only customLayout, so it works before
     * viewReady is set.
     */
    public void setUiCustomizationLayer(JSONObject layer) {
        if (customLayout != null) {
            customLayout.removeAllViews();
            if (layer != null)
                CustomUiUtil.addViewObjects(customLayout, layer);
            customLayout.requestLayout();
        }
    }
}
