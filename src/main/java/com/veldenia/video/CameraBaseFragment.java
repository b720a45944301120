/*
 * Runs camera start and stop on a private worker thread tied to the fragment lifecycle. Each
 * onResume creates a new HandlerThread and posts startCamera to it; onPause posts stopCamera,
 * which clears pending work and quits the looper, then blocks on join until the worker has ended.
 * Subclasses override startCamera and stopCamera and must end stopCamera with the base call, since
 * that is what lets the thread exit.
 */
package com.veldenia.video;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.fragment.app.Fragment;

public abstract class CameraBaseFragment extends Fragment {
    public Handler _workerHandler;
    public HandlerThread _workerThread;

    public CameraBaseFragment() {

    }

    public void asyncStartCamera() {
        try {
            // A subclass named CameraFragment gets a thread called CameraFragmentWorker.
            String workerThreadName = getClass().getSimpleName()+"Worker";
            _workerThread = new HandlerThread(workerThreadName);
            _workerThread.start();
            _workerHandler = new Handler(_workerThread.getLooper());

            _workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    startCamera();
                }
            });
        } catch (Exception ex) {
            new AlertDialog.Builder(getActivity()).setTitle(ex.getClass().getSimpleName())
                    .setMessage(ex.getMessage())
                    .setPositiveButton(android.R.string.ok, null)
                    .create().show();
        }
    }

    public void asyncStopCamera() {
        _workerHandler.post(new Runnable() {
            @Override
            public void run() {
                stopCamera();
            }
        });
    }

    public void startCamera() {

    }

    public void stopCamera() {
        _workerHandler.removeCallbacksAndMessages(null);
        _workerHandler.getLooper().quit();
    }

    @Override
    public void onResume() {
        super.onResume();
        asyncStartCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        asyncStopCamera();
        try {
            _workerThread.join();
        } catch (InterruptedException ex) {

        }
    }

}
