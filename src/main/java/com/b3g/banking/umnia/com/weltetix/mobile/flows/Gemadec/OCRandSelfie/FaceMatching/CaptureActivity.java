/*
 * Hosts the server face-capture screen: onCreate loads the layout and places a
 * ServerVerificationFragment in the R.id.fragment container. The activity closes itself when
 * CaptureFaceFragment.CaptureCallback reports a completed or a failed capture, and it sets no
 * result for the caller.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.b3g.banking.umnia.R;

public class CaptureActivity extends AppCompatActivity implements CaptureFaceFragment.CaptureCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_capture);

        // This runs on every onCreate, including after recreation, so a fragment restored by the
        // FragmentManager is replaced by a new one.
        replaceFragment(new ServerVerificationFragment());


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // A menu item with id 0 is consumed with no action, and every other id goes to the
            // default handling.
            case 0:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public void onCaptureComplete() {
        this.finish();
    }

    @Override
    public void onCaptureFailed(Bundle error) {
        // The error Bundle is not read, so a failure ends the activity exactly as a success does.
        this.finish();
    }


}
