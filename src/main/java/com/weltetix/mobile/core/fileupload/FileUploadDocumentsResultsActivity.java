/*
 * Opens the file chooser intent prepared in Utils as soon as it is created. It decodes the chosen
 * image and scales it to exactly 600 x 450, whatever its shape. It reports Base64 text plus the
 * bitmap through the callback stored by FMCFileUploadLauncher, then finishes. Any exception along
 * the way is reported through failed() instead.
 */
package com.weltetix.mobile.core.fileupload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.weltetix.mobile.core.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FileUploadDocumentsResultsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivityForResult(Utils.chooseFile, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // A cancelled chooser leaves data null; the resulting exception is reported as a
            // failure before the activity finishes.
            InputStream imageStream = getContentResolver().openInputStream(data.getData());
            // decodeStream returns null for data that cannot be decoded as an image. The scaling
            // call then throws, and the failure path runs.
            Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
            Bitmap bitmap = Bitmap.createScaledBitmap(selectedImage, 600, 450, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, stream);

            FMCFileUploadResult r = new FMCFileUploadResult();
            r.selectedValue = Utils.bitmapToBase64(bitmap);
            r.bitmap = bitmap;

            completed(r);

            // Reached only on success, after the callback has already run.
            imageStream.close();

        } catch (Exception e) {
            failed();
        }
        finish();
    }

    private void completed(FMCFileUploadResult result) {
        FMCFileUploadLauncher.fileUploadCallback.completed(result);
    }

    private void failed() {
        FMCFileUploadLauncher.fileUploadCallback.failed();
    }
}
