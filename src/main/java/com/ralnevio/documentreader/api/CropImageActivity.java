/*
 * Shows a screen where the user adjusts four corner handles over the captured image, then re-runs
 * recognition on that image with the chosen corners as the document position. The activity owns
 * the loading overlay and the flow, while CropImageFragment owns the image and the polygon. Crop
 * reads the fragment's points, sets documentPosition on the shared process parameters, starts a
 * new session and calls recognizeImage. Back, close and completed recognition each report to the
 * client through DocumentReader.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevio.common.CommonBaseActivity;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.results.Coordinate;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.ElementPosition;

import java.util.Map;

public class CropImageActivity extends CommonBaseActivity {

    public View loadingView;

    public CropImageFragment fragment;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The client is told the flow was cancelled, with no results.
        DocumentReader.Instance().notifyClient(DocReaderAction.CANCEL, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        loadingView = findViewById(R.id.loadingLt);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        int color = CustomizationHelper.getActivityIndicatorColor2(this);
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = "cropFragmentTag";
        // Looking the fragment up by tag first means a restored instance after recreation is
        // reused instead of a second one being added over it.
        fragment = (CropImageFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new CropImageFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content, fragment, tag);
            fragmentTransaction.commit();
        }
    }

    /**
     * Does nothing if getCroppedPoints returns null, in which case the fragment has already shown
     * an error dialog, or if no bitmap was loaded.
     */
    public void onCropButtonClicked(View view) {
        Map<Integer, PointF> points = fragment.getCroppedPoints();
        if (points != null && fragment.getOriginalBitmap() != null) {
            loadingView.setVisibility(View.VISIBLE);
            ImageInputParam input = new ImageInputParam(fragment.getOriginalBitmap().getWidth(),
                    fragment.getOriginalBitmap().getHeight(),
                    254);
            input.rotation = 0;
            DocumentReader.Instance().startNewSession();
            ElementPosition position = new ElementPosition();
            position.leftTop = new Coordinate();
            position.leftBottom = new Coordinate();
            position.rightTop = new Coordinate();
            position.rightBottom = new Coordinate();
            // Keys follow convertPositionToPoints: 0 left-top, 1 right-top, 2 left-bottom, 3
            // right-bottom. The float casts truncate, so 12.7 becomes 12.
            position.leftTop.x = (int) points.get(0).x;
            position.leftTop.y = (int) points.get(0).y;
            position.rightTop.x = (int) points.get(1).x;
            position.rightTop.y = (int) points.get(1).y;
            position.leftBottom.x = (int) points.get(2).x;
            position.leftBottom.y = (int) points.get(2).y;
            position.rightBottom.x = (int) points.get(3).x;
            position.rightBottom.y = (int) points.get(3).y;

            // The corners reach recognition through the shared process parameters, so they must be
            // cleared afterwards, as the completion does, or later sessions would still carry
            // them.
            DocumentReader.Instance().processParams().documentPosition = position;
            // A copy with the same config and mutability is passed, so the fragment's displayed
            // bitmap is not the object handed to recognition.
            Bitmap cropped = fragment.getOriginalBitmap().copy(fragment.getOriginalBitmap().getConfig(), fragment.getOriginalBitmap().isMutable());

            DocumentReader.Instance().recognizeImage(cropped, input, new IDocumentReaderCompletion(){
                @Override
                public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error){
                    // Hides the overlay and resets documentPosition before the activity is
                    // finished and the client notified.
                    loadingView.setVisibility(View.GONE);
                    DocumentReader.Instance().processParams().documentPosition = null;
                    DocumentReader.Instance().notifyClientAndFinishActivity(CropImageActivity.this, action, results, error);
                }});
        }
    }

    public void onCloseButtonClicked(View view) {
        // Reports action code 2 with no results and finishes the activity.
        DocumentReader.Instance().notifyClientAndFinishActivity(this, 2, null);
    }
}
