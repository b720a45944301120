/*
 * Loads the latest recognition's document image, shows it, and overlays a draggable four-corner
 * polygon placed from the stored document bounds. onCreateView picks the bitmap and, when no
 * position was found, adds a default one inset 20% from each edge to the shared latest results.
 * After a 300 ms delay onViewCreated measures the ImageView, derives the image-to-view scale,
 * converts the stored position into view coordinates and falls back to the full image when the
 * shape is rejected. CropImageActivity later reads the adjusted corners through getCroppedPoints.
 */
package com.ralnevio.documentreader.api;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;
import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;
import com.ralnevio.documentreader.api.results.Coordinate;
import com.ralnevio.documentreader.api.results.ElementPosition;

import java.util.HashMap;
import java.util.Map;

public class CropImageFragment extends Fragment {

    /**
     * The original image that was captured
     */
    public Bitmap originalBitmap;

    /**
     * ImageView that holds the original image
     */
    public ImageView sourceImageView;

    /**
     * PolygonView that containing polygonal manipulator
     */
    public PolygonView polygonView;

    public ProgressBar progressBar;

    /**
     * Image pixels per view pixel on each axis; they stay 1 until the delayed task in
     * onViewCreated measures the ImageView.
     */
    public float scaleX = 1, scaleY = 1;

    /**
     * Posts to the main thread; cleared and set to null in onDestroyView, so it must not be used
     * after the view is destroyed.
     */
    public Handler HANDLER = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crop_image_fragment, null);

        sourceImageView = (ImageView) view.findViewById(R.id.sourceImageView);
        polygonView = (PolygonView) view.findViewById(R.id.polygonView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // The four arguments select which stored graphic field to show; a missing image or bitmap
        // leaves originalBitmap null and the image view empty.
        DocReaderBitmap image = DocumentReader.Instance().latestResults.getGraphicFieldByType(207, 1, 0, 6);
        if (image != null) {
            originalBitmap = image.getBitmap();
            if (originalBitmap != null) {
                if (DocumentReader.Instance().latestResults.documentPosition.size() == 0) {
                    ElementPosition position = new ElementPosition();

                    // Example: a 1000x600 bitmap gives leftTop (200,120), rightTop (800,120),
                    // leftBottom (200,480) and rightBottom (800,480). It is added to the shared
                    // latest results, so onViewCreated later reads it as entry 0.
                    position.leftTop = new Coordinate(((int) (originalBitmap.getWidth() * 0.20)), ((int) (originalBitmap.getHeight() * 0.20)));
                    position.leftBottom = new Coordinate(((int) (originalBitmap.getWidth() * 0.20)), originalBitmap.getHeight() - ((int) (originalBitmap.getHeight() * 0.20)));
                    position.rightTop = new Coordinate(originalBitmap.getWidth() - ((int) (originalBitmap.getWidth() * 0.20)), ((int) (originalBitmap.getHeight() * 0.20)));
                    position.rightBottom = new Coordinate(originalBitmap.getWidth() - ((int) (originalBitmap.getWidth() * 0.20)), originalBitmap.getHeight() - ((int) (originalBitmap.getHeight() * 0.20)));

                    DocumentReader.Instance().latestResults.documentPosition.add(position);
                }

                sourceImageView.setImageBitmap(originalBitmap);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending layout task so it cannot touch the views after they are gone.
        HANDLER.removeCallbacksAndMessages(null);
        HANDLER = null;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    /**
     * Returns the polygon's points only when there are exactly four; otherwise shows an error
     * dialog and returns null, which the caller must check.
     */
    public Map<Integer, PointF> getCroppedPoints() {
        Map<Integer, PointF> points = polygonView.getPoints();
        if ((points != null && points.size() == 4)) {
            return points;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.strOK, new DialogDismissListener());
        builder.setTitle(R.string.strError);
        builder.setMessage("Can't crop the image, change the points");
        builder.show();

        return null;
    }

    /**
     * Divides image coordinates by the scale factors to get view coordinates, e.g. x 400 with
     * scaleX 2 gives 200. A null corner throws NullPointerException, which onViewCreated catches.
     */
    public final Map<Integer, PointF> convertPositionToPoints(ElementPosition position) throws NullPointerException {
        float leftTopX = position.leftTop.x / scaleX;
        float leftTopY = position.leftTop.y / scaleY;
        float rightTopX = position.rightTop.x / scaleX;
        float rightTopY = position.rightTop.y / scaleY;
        float leftBottomX = position.leftBottom.x / scaleX;
        float leftBottomY = position.leftBottom.y / scaleY;
        float rightBottomX = position.rightBottom.x / scaleX;
        float rightBottomY = position.rightBottom.y / scaleY;

        Map<Integer, PointF> points = new HashMap<>();
        points.put(0, new PointF(leftTopX, leftTopY));
        points.put(1, new PointF(rightTopX, rightTopY));
        points.put(2, new PointF(leftBottomX, leftBottomY));
        points.put(3, new PointF(rightBottomX, rightBottomY));
        return points;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delay gives layout time to run, since getWidth and getHeight return 0 on an
        // unmeasured view and the derived scale would then be meaningless.
        HANDLER.postDelayed(() -> {
            progressBar.setVisibility(View.GONE);

            // Exits if the fragment has been detached or no bitmap was loaded; the progress bar is
            // hidden either way.
            if (getContext() == null || originalBitmap == null) {
                return;
            }

            // Example: a 2000 px wide bitmap shown in a 1000 px wide view gives scaleX 2.
            scaleX = (float) originalBitmap.getWidth() / sourceImageView.getWidth();
            scaleY = (float) originalBitmap.getHeight() / sourceImageView.getHeight();

            Map<Integer, PointF> pointsList = null;

            try {
                if (DocumentReader.Instance().latestResults.documentPosition.size() > 0) {
                    pointsList = convertPositionToPoints(DocumentReader.Instance().latestResults.documentPosition.get(0));
                }
            } catch (NullPointerException e) {
                RegulaLog.e(e);
            }

            // When the stored shape is rejected, including when no points were produced, the
            // polygon is reset to the corners of the whole image in view coordinates.
            if (!polygonView.isValidShape(pointsList)) {
                Bitmap src = originalBitmap;
                pointsList = new HashMap<>();
                pointsList.put(0, new PointF(0, 0));
                pointsList.put(1, new PointF(src.getWidth() / scaleX, 0));
                pointsList.put(2, new PointF(0, src.getHeight() / scaleY));
                pointsList.put(3, new PointF(src.getWidth() / scaleX, src.getHeight() / scaleY));
            }

            polygonView.setScale(scaleX, scaleY);
            polygonView.setPoints(pointsList);
            polygonView.setVisibility(View.VISIBLE);
            // The polygon is the ImageView's size plus the padding on every side and centred, so
            // handles sitting at the image edges stay inside it.
            int padding = (int) getResources().getDimension(R.dimen.crop_padding);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(sourceImageView.getWidth() + 2 * padding, sourceImageView.getHeight() + 2 * padding);
            layoutParams.gravity = Gravity.CENTER;
            polygonView.setLayoutParams(layoutParams);
        }, 300);
    }
}
