/*
 * Draws a TextView's text turned a quarter turn. The text reads top to bottom by default, or
 * bottom to top when the gravity asks for bottom. onMeasure swaps width and height so the normal
 * horizontal layout fits the rotated box, and onDraw rotates the canvas before drawing that
 * layout.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {
    /**
     * Fixed at construction from the gravity; it does not follow later setGravity calls.
     */
    public final boolean clockwise;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gravity = getGravity();
        // Bottom gravity selects counter-clockwise text. The vertical part of the gravity is then
        // switched to top while the horizontal part is kept.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            clockwise = false;
        } else {
            clockwise = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called and only the text layout is painted, so the text color and
        // drawable state are copied onto the paint by hand.
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            int color = getCurrentTextColor();
            paint.setColor(color);
            paint.drawableState = getDrawableState();
            canvas.save();
            if (clockwise) {
                // For clockwise text, the origin moves to the top-right corner and the canvas
                // turns 90 degrees, so the text runs downward.
                canvas.translate(getWidth(), 0);
                canvas.rotate(90.0f);
            } else {
                // For counter-clockwise text, the origin moves to the bottom-left corner and the
                // canvas turns -90 degrees, so the text runs upward.
                canvas.translate(0, getHeight());
                canvas.rotate(-90.0f);
            }
            // Padding is applied in the rotated frame, so the left padding acts along the
            // direction of the text.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped and then swaps the result, so text that would be 200
        // wide and 40 high measures 40 wide and 200 high.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
