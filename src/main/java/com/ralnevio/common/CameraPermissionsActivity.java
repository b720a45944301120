/*
 * A pass-through screen. It either finds the camera permission already granted or asks for it.
 * When allowed, it starts the activity class given in the "camActivityType" extra with the same
 * extras, then finishes. A refusal goes to the DocumentReader, which notifies the client and
 * closes this screen.
 */
package com.ralnevio.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ralnevio.common.utils.PermissionUtil;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * Asks for the camera permission, then opens the capture screen named by the "camActivityType"
 * extra with the same extras; a refusal ends the scan with an error to the reader's completion.
 */
public class CameraPermissionsActivity extends AppCompatActivity {
    /**
     * Matches the permission result to the request this activity made.
     */
    public static final int CAMERA_PERMISSION_REQUEST = 199;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Already granted: the capture screen opens without a prompt.
        if (PermissionUtil.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            startCapture();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other requests are left to the superclass.
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCapture();
        } else {
            DocumentReader.Instance().notifyClientAndFinishActivity(this, 3, new DocumentReaderException(2, "Camera permission denied"));
        }
    }

    public final void startCapture() {
        // The extra must hold a Class, which becomes the target of the intent.
        Class<?> captureActivity = (Class<?>) getIntent().getSerializableExtra("camActivityType");
        Intent intent = new Intent(this, captureActivity);
        // All extras are copied, so the capture screen gets the same configuration.
        intent.putExtras(getIntent());
        // This activity finishes at once, so the capture screen's result is sent on to whoever
        // started this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // Finishing removes this screen, so going back does not return to it.
        finish();
    }
}
