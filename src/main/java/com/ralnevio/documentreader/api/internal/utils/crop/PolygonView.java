/*
 * The eight ImageView children are the crop handles, positioned with setX and setY rather than by
 * gravity. The handles' positions are the only state. setPoints writes them, the touch listeners
 * are handed this view, getPoints reads the positions scaled by scaleX and scaleY, and onDraw both
 * draws the edges and moves each edge handle to its edge's midpoint. So the edge handles follow a
 * corner only after a redraw.
 */
package com.ralnevio.documentreader.api.internal.utils.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralnevio.documentreader.api.R;

import java.util.HashMap;
import java.util.Map;

import ui.crop.PolygonCornerTouchListener;
import ui.crop.PolygonTouchListener;

/**
 * The manual crop frame: four corner handles dragged freely and four edge handles that move a
 * whole edge, joined by lines; the points are kept in view coordinates and given back in image
 * coordinates (0 left top, 1 right top, 2 left bottom, 3 right bottom).
 */
public class PolygonView extends FrameLayout {
    public final Paint paint = new Paint();
    /**
     * Corner handles; their top-left positions are the crop points.
     */
    public ImageView leftTop, rightTop, leftBottom, rightBottom;
    public ImageView top, left, right, bottom;
    /**
     * Multipliers from view to image coordinates, used by getPoints; with scaleX 2, a handle at x
     * 150 reports 300.
     */
    public float scaleX = 1f;
    public float scaleY = 1f;

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw unless this is turned off, and the edge lines are drawn in
        // onDraw.
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.reg_purple));
        paint.setStrokeWidth(getResources().getDimension(R.dimen.reg_crop_frame_thickness));
        paint.setAntiAlias(true);
        leftTop = corner();
        rightTop = corner();
        leftBottom = corner();
        rightBottom = corner();
        // Edges are made after the corners because each edge listener is given its two corner
        // views. Children are added in this order, so the edge handles sit above the corners.
        top = edge(leftTop, rightTop);
        left = edge(leftTop, leftBottom);
        right = edge(rightTop, rightBottom);
        bottom = edge(leftBottom, rightBottom);
    }

    private ImageView corner() {
        ImageView handle = handle();
        handle.setOnTouchListener(new PolygonTouchListener(this));
        return handle;
    }

    private ImageView edge(ImageView from, ImageView to) {
        ImageView handle = handle();
        handle.setOnTouchListener(new PolygonCornerTouchListener(this, from, to));
        return handle;
    }

    private ImageView handle() {
        int size = (int) getResources().getDimension(R.dimen.reg_img_button_size);
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(R.drawable.reg_ok);
        // NO_GRAVITY leaves each handle at the top-left until setX and setY place it.
        addView(handle, new LayoutParams(size, size, Gravity.NO_GRAVITY));
        return handle;
    }

    /** Image coordinates are divided by these to place the handles. */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** Places the corners on the given points, in view coordinates. */
    public void setPoints(Map<Integer, PointF> points) {
        // Anything other than exactly four points is ignored and the handles stay where they were;
        // the keys are expected to be 0 to 3.
        if (points == null || points.size() != 4) {
            return;
        }
        place(leftTop, points.get(0));
        place(rightTop, points.get(1));
        place(leftBottom, points.get(2));
        place(rightBottom, points.get(3));
        invalidate();
    }

    private void place(ImageView handle, PointF point) {
        // The point becomes the handle's top-left position, not its centre.
        handle.setX(point.x);
        handle.setY(point.y);
    }

    /** The four corners in image coordinates. */
    public Map<Integer, PointF> getPoints() {
        Map<Integer, PointF> points = new HashMap<>();
        points.put(0, new PointF(leftTop.getX() * scaleX, leftTop.getY() * scaleY));
        points.put(1, new PointF(rightTop.getX() * scaleX, rightTop.getY() * scaleY));
        points.put(2, new PointF(leftBottom.getX() * scaleX, leftBottom.getY() * scaleY));
        points.put(3, new PointF(rightBottom.getX() * scaleX, rightBottom.getY() * scaleY));
        return points;
    }

    /** Four points whose left corners are left of the right ones and top corners above the bottom ones. */
    public boolean isValidShape(Map<Integer, PointF> points) {
        if (points == null || points.size() != 4) {
            return false;
        }
        PointF lt = points.get(0), rt = points.get(1), lb = points.get(2), rb = points.get(3);
        // The comparisons are strict, so a point sharing its partner's x or y fails, for example
        // left top and right top both at x 100.
        return lt.x < rt.x && lb.x < rb.x && lt.y < lb.y && rt.y < rb.y;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        line(canvas, leftTop, rightTop, top);
        line(canvas, leftTop, leftBottom, left);
        line(canvas, rightTop, rightBottom, right);
        line(canvas, leftBottom, rightBottom, bottom);
    }

    /** Draws the edge between two corners and puts its handle in the middle. */
    private void line(Canvas canvas, ImageView from, ImageView to, ImageView edgeHandle) {
        // Lines join the handle centres, using the first handle's width for both ends. Before
        // layout that width is 0, so the lines run between top-left positions.
        float half = from.getWidth() / 2f;
        canvas.drawLine(from.getX() + half, from.getY() + half, to.getX() + half, to.getY() + half, paint);
        // Averaging the top-left positions puts the edge handle's centre on the line's midpoint
        // when all handles share one size.
        edgeHandle.setX((from.getX() + to.getX()) / 2);
        edgeHandle.setY((from.getY() + to.getY()) / 2);
    }
}
