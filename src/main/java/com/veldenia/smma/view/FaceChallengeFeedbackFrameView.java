/*
 * Draws the face liveness-challenge targets over the camera frame. There is a dashed centre oval
 * and four side targets drawn as half-discs or rounded bars, chosen by a boolean resource.
 * updateFlcState copies each challenge state into ChallengeState, tracks the current target and
 * the previously hit one, and requests a redraw. onDraw then recomputes the padded target bounds,
 * and drawTargets colours every target from that state. Once status 3 has been stored, later
 * updates no longer change the state and the centre target stays current.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.veldenia.smma.FaceLivenessChallengeState;
import com.veldenia.vvutils.R;

import java.util.ArrayList;

public class FaceChallengeFeedbackFrameView extends View
{
    /**
     * Pixel insets from the TransparentFrameView styleable, defaulting to 0. They shrink
     * targetBounds from the canvas edges.
     */
    public int framePaddingLeft;
    public int framePaddingRight;
    public int framePaddingTop;
    public int framePaddingBottom;

    public int targetColor;
    public int targetHitColor;
    public int targetNeutral;
    /**
     * When false, side targets that are neither current nor hit are not drawn.
     */
    public boolean showSideTargetLocations = true;

    /**
     * Recomputed on every draw with a non-zero canvas. It stays null before that, and the
     * side-target helpers read it.
     */
    public RectF targetBounds;
    /**
     * When true, side targets are drawn in the target colour while no target is current and
     * calibration is off.
     */
    public boolean inTrainingMode = false;

    public FaceChallengeFeedbackFrameView(Context context) {
        this(context, null);
    }

    public FaceChallengeFeedbackFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceChallengeFeedbackFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TransparentFrameView, defStyleAttr, 0);
        framePaddingLeft = ta.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingLeft, 0);
        framePaddingRight = ta.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingRight, 0);
        framePaddingTop = ta.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingTop, 0);
        framePaddingBottom = ta.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingBottom, 0);
        targetColor = context.getResources().getColor(R.color.flc_target);
        targetHitColor = context.getResources().getColor(R.color.flc_target_neutral);
        targetNeutral = context.getResources().getColor(R.color.flc_target_neutral);

        // Created here, so drawTargets takes its null-state branch only if the field is later set
        // to null.
        challengeState = new ChallengeState();
    }

    /**
     * Holds the last copied challenge values plus the current and previously hit targets. Both
     * targets use the TARGET_ constant numbering.
     */
    public class ChallengeState
    {
        public boolean isRunning = false;
        public boolean isCalibrating = false;
        public boolean isTraining;
        public int target = 0;
        public int hitTarget = 0;
        public ArrayList<Integer> delayedFeedback = new ArrayList<Integer>();
        public int authStatus = -1;
        public PointF location = null;
        /**
         * This stays below HIT_TARGET_DISPLAY_TIME, so the hit target is drawn in the hit colour.
         */
        public float timeDelta = 3.0f;

        public int flcStatus = 0;
        public int flcTarget = 0;
        public int flcFeedback = 8;
        public int flcFailStatus = 0;
    }
    public ChallengeState challengeState;

    public static final int DEFAULT_RADIUS = 32;

    public static final int TARGET_NONE = 0;
    public static final int TARGET_CENTER = 1;
    public static final int TARGET_UP = 2;
    public static final int TARGET_DOWN = 3;
    public static final int TARGET_RIGHT = 4;
    public static final int TARGET_LEFT = 5;

    /**
     * Fraction of the shorter bounds side used as the circle diameter. A 400 px side gives a 100
     * px diameter.
     */
    public static final float TARGET_CIRCLE_SPAN = 0.25f;
    /**
     * Fraction of the shorter bounds side used as the bar length. The bar's thickness is a fixed
     * 0.08 of that side.
     */
    public static final float TARGET_RECT_SPAN = 0.3f;

    public static final float HIT_TARGET_DISPLAY_TIME = Float.MAX_VALUE;

    /**
     * Iteration order for drawing. Each target is drawn at most once per pass.
     */
    public static final int[] allTargets = { TARGET_CENTER, TARGET_UP, TARGET_DOWN, TARGET_RIGHT, TARGET_LEFT };

    /**
     * A field initializer, so this resource is read before the constructor body runs.
     */
    public Boolean useRectTargets = getResources().getBoolean(R.bool.flc_use_rect_target);

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // A 1080x1920 canvas with 40 px padding on all sides gives bounds 40,40,1040,1880.
        targetBounds = new RectF(framePaddingLeft, framePaddingTop,
                width - framePaddingRight, height - framePaddingBottom);
        drawTargets(canvas);
    }

    /**
     * Ignores targetBounds. The oval spans the middle half of the canvas on each axis, so a
     * 1000x2000 canvas gives 250,500,750,1500, stroked with 30 px dashes and 10 px gaps.
     */
    public void drawCenterTarget(Canvas canvas, int targetColor)
    {
        float maxY = canvas.getHeight();
        float maxX = canvas.getWidth();
        float midX = maxX / 2;
        float midY = maxY / 2;
        float span = Math.min(maxY, maxX);
        Paint painter = new Paint();
        painter.setStyle(Paint.Style.STROKE);
        painter.setStrokeWidth(10);
        painter.setColor(targetColor);
        DashPathEffect dashOval = new DashPathEffect(new float[]{30,10}, 0);
        painter.setPathEffect(dashOval);
        float dashOvalHeight = 0.5f;
        float dashOvalTopLeftX = midX - (midX * dashOvalHeight);
        float dashOvalTopLeftY = midY - (midY * dashOvalHeight);
        float dashOvalBottomRightX = midX + (midX * dashOvalHeight);
        float dashOvalBottomRightY = midY + (midY * dashOvalHeight);
        RectF topLeft = new RectF(dashOvalTopLeftX, dashOvalTopLeftY, dashOvalBottomRightX, dashOvalBottomRightY);
        canvas.drawOval(topLeft, painter);
    }

    /**
     * Centres the circle on a bounds edge, at the canvas midpoint of the other axis. The angles
     * are measured clockwise from the positive x axis, so each 180° wedge faces inward: UP at 0°
     * draws the lower half. With a 400 px span and top 40 at midX 540, the oval rect is
     * 490,-10,590,90.
     */
    public void drawCircleTarget(Canvas canvas, int target, Paint painter)
    {
        float maxY = canvas.getHeight();
        float maxX = canvas.getWidth();
        float left = targetBounds.left;
        float right = targetBounds.right;
        float top = targetBounds.top;
        float bottom = targetBounds.bottom;
        float width = targetBounds.width();
        float height = targetBounds.height();
        float span = Math.min(height, width);
        float targetCircle_x = 0f;
        float targetCircle_y = 0f;
        float targetCircleDiameter = span * TARGET_CIRCLE_SPAN;
        float targetCircleRadius = targetCircleDiameter / 2;
        float targetLeft = 0f;
        float targetTop = 0f;
        float startAngle = 0f;

        float midX = maxX / 2;
        float midY = maxY / 2;

        if(target == TARGET_UP)
        {
            startAngle = 0f;
            targetLeft = midX - targetCircleRadius;
            targetTop = top - targetCircleRadius;
        }
        else if(target == TARGET_DOWN)
        {
            startAngle = 180f;
            targetLeft = midX - targetCircleRadius;
            targetTop = bottom - targetCircleRadius;
        }
        else if(target == TARGET_RIGHT)
        {
            startAngle = 90f;
            targetLeft = right - targetCircleRadius;
            targetTop = midY - targetCircleRadius;
        }
        else if(target == TARGET_LEFT)
        {
            startAngle = 270f;
            targetLeft = left - targetCircleRadius;
            targetTop = midY - targetCircleRadius;
        }
        else
        {
            // The centre target and TARGET_NONE draw nothing here.
            return;
        }

        float targetRight = targetLeft + targetCircleDiameter;
        float targetBottom = targetTop + targetCircleDiameter;
        RectF topLeft = new RectF(targetLeft, targetTop, targetRight, targetBottom);
        canvas.drawArc(topLeft, startAngle, 180f, true, painter);
    }

    /**
     * Places a bar against the inside of a bounds edge, centred on the canvas midline. A 400 px
     * span gives a bar 32 px thick and 120 px long.
     */
    public void drawRectangleTarget(Canvas canvas, int target, Paint painter)
    {
        float maxY = canvas.getHeight();
        float maxX = canvas.getWidth();
        float midX = maxX / 2;
        float midY = maxY / 2;

        float width = targetBounds.width();
        float height = targetBounds.height();
        float left = targetBounds.left;
        float right = targetBounds.right;
        float top = targetBounds.top;
        float bottom = targetBounds.bottom;

        float span = Math.min(height, width);

        float targetRectWidth = span * 0.08f;
        float targetRectLength = span * TARGET_RECT_SPAN;

        if(target == TARGET_UP)
        {
            left = midX - targetRectLength / 2;
            top = top;
            right = midX + targetRectLength / 2;
            bottom = top + targetRectWidth;
        }
        else if(target == TARGET_DOWN)
        {
            left = midX - targetRectLength / 2;
            top = bottom - targetRectWidth;
            right = midX + targetRectLength / 2;
            bottom = bottom;
        }
        else if(target == TARGET_RIGHT)
        {
            left = right - targetRectWidth;
            top = midY - targetRectLength / 2;
            right = right;
            bottom = midY + targetRectLength / 2;
        }
        else if(target == TARGET_LEFT)
        {
            left = left;
            top = midY - targetRectLength / 2;
            right = left + targetRectWidth;
            bottom = midY + targetRectLength / 2;
        }
        else
        {
            left = 0.0f;
            top = 0.0f;
            right = 0.0f;
            bottom = 0.0f;
        }

        // The all-zero rectangle marks a non-side target and skips drawing.
        if(left == 0.0f && top == 0.0f && right == 0.0f && bottom == 0.0f)
            return;

        final int angle = 4;
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, angle, angle, painter);
    }

    /**
     * FILL_AND_STROKE with width 6 draws the shape slightly past its geometry.
     */
    public void drawSideTarget(Canvas canvas, int target, int targetColor)
    {
        Paint painter = new Paint();
        painter.setStyle(Paint.Style.FILL_AND_STROKE);
        painter.setStrokeWidth(6);
        painter.setColor(targetColor);

        if(useRectTargets)
            drawRectangleTarget(canvas, target, painter);
        else
            drawCircleTarget(canvas, target, painter);
    }

    /**
     * The third argument is passed on as the colour.
     */
    public void drawTarget(Canvas canvas, int target, int hitTarget)
    {
        if(target == TARGET_CENTER)
        {
            drawCenterTarget(canvas, hitTarget);
        }
        else
        {
            drawSideTarget(canvas, target, hitTarget);
        }
    }

    /**
     * Per target, the first matching case decides its colour: current target, then last hit
     * target, then centre, then the remaining side targets.
     */
    public void drawTargets(Canvas canvas)
    {
        int currentTarget = TARGET_NONE;
        int hitTarget = TARGET_NONE;

        // Without a state, every target is drawn neutral.
        if(challengeState == null)
        {
            for (int i = 0; i < allTargets.length; i++)
            {
                if (allTargets[i] == TARGET_CENTER)
                {
                    drawTarget(canvas, allTargets[i], targetNeutral);
                }
                else if (showSideTargetLocations)
                {
                    drawTarget(canvas, allTargets[i], targetNeutral);
                }
            }
        }
        else
        {
            currentTarget = challengeState.target;
            hitTarget = challengeState.hitTarget;

            for(int i=0; i < allTargets.length; i++)
            {
                // A target that is both current and hit is drawn in the current colour.
                if(allTargets[i] == currentTarget)
                {
                    drawTarget(canvas, allTargets[i], targetColor);
                }
                else if(allTargets[i] == hitTarget)
                {
                    if(challengeState.timeDelta < HIT_TARGET_DISPLAY_TIME)
                        drawTarget(canvas, allTargets[i], targetHitColor);
                    else
                        drawTarget(canvas, allTargets[i], targetNeutral);
                }
                else if(allTargets[i] == TARGET_CENTER)
                {
                    drawTarget(canvas, allTargets[i], targetNeutral);
                }
                else if(showSideTargetLocations)
                {
                    int trackingColor = targetNeutral;
                    if(inTrainingMode && currentTarget <= TARGET_NONE && !challengeState.isCalibrating)
                        trackingColor = targetColor;

                    drawTarget(canvas, allTargets[i], trackingColor);
                }
            }
        }
    }

    /**
     * This block is skipped while the stored status is 3, though a redraw is still requested.
     */
    public void updateFlcState(FaceLivenessChallengeState state)
    {
        // status 3: challenge succeeded, status 1: challenge running
        if(challengeState.flcStatus != 3)
        {
            challengeState.flcStatus = state.getChallengeStatus();
            challengeState.flcTarget = state.getChallengeTarget();
            challengeState.flcFeedback = state.getChallengeFeedback();
            challengeState.flcFailStatus = state.getChallengeFailureStatus();

            challengeState.isRunning = challengeState.flcStatus == 1;

            // On success the centre becomes current and hitTarget is left unchanged.
            if(challengeState.flcStatus == 3)
                challengeState.target = TARGET_CENTER;
            else if(challengeState.target != challengeState.flcTarget)
            {
                // With target 2 running and flcTarget 4, hitTarget becomes 2 and target becomes 4.
                // When not running, only target changes.
                if(challengeState.isRunning)
                    challengeState.hitTarget = challengeState.target;
                challengeState.target = challengeState.flcTarget;
            }
        }

        // postInvalidate can be called off the UI thread.
        postInvalidate();
    }
}
