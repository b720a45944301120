/*
 * Touch listener that drags a single crop-polygon corner freely in x and y inside the polygon
 * view. Down records the finger position inside the corner and the corner's position. Move shifts
 * the corner by the finger's offset from that start. Up colours the polygon paint purple or orange
 * by whether isValidShape accepts the points.
 */
package ui.crop;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.ralnevio.documentreader.api.R;
import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;

public final class PolygonTouchListener implements View.OnTouchListener {
    public PolygonView polygonView;
    public PointF touchStart;
    public PointF lastPosition;

    public PolygonTouchListener(PolygonView polygonView) {
        this.polygonView = polygonView;
        touchStart = new PointF();
        lastPosition = new PointF();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View corner, MotionEvent motionEvent) {
        PointF delta;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart.x = motionEvent.getX();
                touchStart.y = motionEvent.getY();
                lastPosition = new PointF(corner.getX(), corner.getY());
                break;
            case MotionEvent.ACTION_UP:
                int result = polygonView.isValidShape(polygonView.getPoints()) ? polygonView.getResources().getColor(R.color.reg_purple) : polygonView.getResources().getColor(R.color.orange);
                polygonView.paint.setColor(result);
                break;
            case MotionEvent.ACTION_MOVE:
                delta = new PointF(motionEvent.getX() - touchStart.x, motionEvent.getY() - touchStart.y);
                // The whole corner must stay strictly inside the view on both axes, or nothing
                // moves; a blocked axis also stops the other. For example, with view width 500 and
                // corner width 40, x 450 plus delta 20 gives 470 + 40 = 510, which is not below
                // 500, so the move is rejected.
                if (lastPosition.x + delta.x + corner.getWidth() < polygonView.getWidth() && lastPosition.y + delta.y + corner.getHeight() < polygonView.getHeight() &&
                        (lastPosition.x + delta.x > 0 && lastPosition.y + delta.y > 0)) {
                    corner.setX((int) (lastPosition.x + delta.x));
                    corner.setY((int) (lastPosition.y + delta.y));
                    // The stored position is the applied, int-truncated one. Because event
                    // coordinates are relative to the moved corner, the next delta builds on this
                    // position.
                    lastPosition = new PointF(corner.getX(), corner.getY());
                }
                break;
        }

        // The polygon is redrawn after every event, and returning true keeps the gesture's later
        // events coming to this listener.
        polygonView.invalidate();
        return true;
    }

}
