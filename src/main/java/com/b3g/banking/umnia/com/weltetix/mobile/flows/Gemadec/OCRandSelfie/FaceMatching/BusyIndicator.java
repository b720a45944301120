/*
 * Shows and hides one modal busy dialog built from R.layout.busy, shared through a lazily created
 * static instance. With busy true, setBusy dismisses any dialog already held, builds a new one,
 * adjusts its progress bar, message and cancelability, then shows it. With busy false, it
 * dismisses and drops the held dialog.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.b3g.banking.umnia.R;

public class BusyIndicator {
    /**
     * Created on the first getInstance call; it holds the current dialog between setBusy calls.
     */
    public static BusyIndicator instance;
    public BusyDialog dialog = null;

    public static BusyIndicator getInstance() {
        if (instance == null) {
            instance = new BusyIndicator();
        }
        return instance;
    }

    public boolean Isprogressshown() {

        if (this.dialog != null) {
            this.dialog.isShowing();
            return this.dialog.isShowing();
        } else
            return false;
    }

    public void setBusy(Activity context) {
        setBusy(context, true, R.string.please_wait, true, false);
    }

    public void setBusy(final Activity context, boolean busy, int messResId, boolean showProgressBar, boolean isCanceled) {

        try {
            if (busy) {
                // The previous dialog is dismissed first, so at most one busy dialog is held at a
                // time.
                if (this.dialog != null)
                    this.dialog.dismiss();
                this.dialog = new BusyDialog(context);
                if (!showProgressBar)
                    this.dialog.progressBar.setVisibility(View.GONE);
                // A resource id of 0 or less keeps the layout's own message text.
                if (messResId > 0)
                    this.dialog.messageView.setText(messResId);
                this.dialog.setCancelable(isCanceled);
                // When a cancelable dialog is cancelled by the user, the listener dismisses and
                // clears the held dialog, so Isprogressshown then returns false.
                this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                });

                this.dialog.show();
            } else {
                if (this.dialog != null) {
                    this.dialog.dismiss();
                    this.dialog = null;
                }
            }
        } catch (Exception e) {
            // If building or showing the dialog throws, the reference is dropped, so
            // Isprogressshown reports false afterwards.
            this.dialog = null;
        }
    }

    public void setNotBusy(Activity context) {
        // Only busy false matters here; the message, progress-bar and cancel arguments are not
        // used on that path.
        setBusy(context, false, 0, true, false);
    }

    public static final class BusyDialog extends Dialog {
        public TextView messageView;
        public final ProgressBar progressBar;

        public BusyDialog(Context context) {
            super(context);
            // The title feature has to be requested before setContentView. The transparent decor
            // background leaves only the layout's own drawing visible.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.busy);
            if (getWindow() != null) {
                getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            }
            this.messageView = (TextView) findViewById(R.id.message);
            this.progressBar = (ProgressBar) findViewById(R.id.progress);
        }
    }
}
