/*
 * Launches the camera intent prepared in Utils as soon as it is created. On return it reads the
 * photo saved at Utils.photoURI, scales it and Base64-encodes it. It reports the result through
 * FMCFileUploadLauncher's static callback and then finishes, so the launcher must have set that
 * callback first.
 */
package com.weltetix.mobile.core.fileupload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.weltetix.mobile.core.Utils;

import java.io.ByteArrayOutputStream;

public class FileUploadCameraResultsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivityForResult(Utils.takePictureIntent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Always scaled to exactly 600 x 450, whatever the photo's aspect ratio. A 4000 x 3000
            // photo shrinks evenly, but a 3000 x 4000 photo is distorted.
            Bitmap bitmap = Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), Utils.photoURI), 600, 450, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, stream);
            byte[] byteArray = stream.toByteArray();

            FMCFileUploadResult r = new FMCFileUploadResult();
            // The callback receives both the encoded PNG bytes and the scaled bitmap.
            r.selectedValue = Base64.encodeToString(byteArray, Base64.DEFAULT);
            r.bitmap = bitmap;

            completed(r);

        } catch (Exception e) {
            e.printStackTrace();
            failed();
        }
        // Finishes even when loading fails; the callback is told through failed().
        finish();
    }

    private void completed(FMCFileUploadResult result) {
        FMCFileUploadLauncher.fileUploadCallback.completed(result);
    }

    private void failed() {
        FMCFileUploadLauncher.fileUploadCallback.failed();
    }
}
