/*
 * Touch listener for an edge handle of a crop polygon. It drags the handle together with the two
 * corner views at the ends of that edge, moving them only across the edge. On down it records the
 * finger position inside the handle and the handle's position. On move it shifts the views by the
 * finger's offset. On up it colours the polygon paint purple or orange by whether
 * PolygonView.isValidShape accepts the current points. Every event redraws the polygon and is
 * consumed.
 */
package ui.crop;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralnevio.documentreader.api.R;
import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;

public final class PolygonCornerTouchListener implements View.OnTouchListener {
    public PolygonView polygonView;
    public PointF touchStart;
    public PointF lastPosition;
    public ImageView fromCorner;
    public ImageView toCorner;

    public PolygonCornerTouchListener(PolygonView polygonView, ImageView fromCorner, ImageView toCorner) {
        this.polygonView = polygonView;
        this.fromCorner = fromCorner;
        this.toCorner = toCorner;
        touchStart = new PointF();
        lastPosition = new PointF();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View corner, MotionEvent motionEvent) {
        PointF delta;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Event coordinates are relative to the handle, and the handle follows the finger,
                // so this start point stays fixed for the whole gesture. Each move's delta is then
                // only the finger's travel since the last applied move.
                touchStart.x = motionEvent.getX();
                touchStart.y = motionEvent.getY();
                // Each applied move replaces this position, so successive small deltas add up to
                // the full drag.
                lastPosition = new PointF(corner.getX(), corner.getY());
                break;
            case MotionEvent.ACTION_UP:
                // The colour is only re-evaluated on release, so while dragging the outline keeps
                // the validity colour from the last release.
                int result = polygonView.isValidShape(polygonView.getPoints()) ? polygonView.getResources().getColor(R.color.reg_purple) : polygonView.getResources().getColor(R.color.orange);
                polygonView.paint.setColor(result);
                break;
            case MotionEvent.ACTION_MOVE:
                delta = new PointF(motionEvent.getX() - touchStart.x, motionEvent.getY() - touchStart.y);
                PointF handleStart = lastPosition;
                // An edge whose corners are farther apart in x than in y is treated as horizontal
                // and dragged only in y; otherwise it is dragged only in x. For example, corners
                // at (10,50) and (200,60) give 190 > 10, so the edge moves vertically.
                if (Math.abs(fromCorner.getX() - toCorner.getX()) > Math.abs(fromCorner.getY() - toCorner.getY())) {
                    // The bounds test uses this corner's position but the handle's height. A
                    // corner moves only if it stays strictly between 0 and the polygon height
                    // minus that height. Each corner is tested separately, so one can stop at the
                    // border while the other still moves.
                    if (toCorner.getY() + delta.y + corner.getHeight() < polygonView.getHeight() && toCorner.getY() + delta.y > 0) {
                        // The int cast drops fractions, so 12.7 becomes 12.
                        corner.setY((int) (lastPosition.y + delta.y));
                        lastPosition = new PointF(corner.getX(), corner.getY());
                        toCorner.setY((int) (toCorner.getY() + delta.y));
                    }

                    if (fromCorner.getY() + delta.y + corner.getHeight() < polygonView.getHeight() && fromCorner.getY() + delta.y > 0) {
                        corner.setY((int) (handleStart.y + delta.y));
                        lastPosition = new PointF(corner.getX(), corner.getY());
                        fromCorner.setY((int) (fromCorner.getY() + delta.y));
                    }

                } else {
                    if (toCorner.getX() + delta.x + corner.getWidth() < polygonView.getWidth() && toCorner.getX() + delta.x > 0) {
                        corner.setX((int) (lastPosition.x + delta.x));
                        lastPosition = new PointF(corner.getX(), corner.getY());
                        toCorner.setX((int) (toCorner.getX() + delta.x));
                    }

                    // The second pass measures from the handle's position before the first, so the
                    // handle moves by delta only once.
                    if (fromCorner.getX() + delta.x + corner.getWidth() < polygonView.getWidth() && fromCorner.getX() + delta.x > 0) {
                        corner.setX((int) (handleStart.x + delta.x));
                        lastPosition = new PointF(corner.getX(), corner.getY());
                        fromCorner.setX((int) (fromCorner.getX() + delta.x));
                    }
                }
                break;
        }

        // Returning true on ACTION_DOWN is what keeps the later move and up events of the gesture
        // coming to this listener.
        polygonView.invalidate();
        return true;
    }

}
