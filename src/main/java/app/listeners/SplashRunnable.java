package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.SplashActivity;

/**
 * A runnable that shows the language selection or opens the next screen.
 */
public final class SplashRunnable implements Runnable {
    /**
     * The current activity.
     */
    public final SplashActivity activity;

    /**
     * Constructor with parameter.
     * @param activity
     */
    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Show the language layout when no language is set, otherwise open the next screen.
     */
    @Override
    public void run() {
        // Skips the work when the activity is already finishing, since the delayed run may arrive
        // after the user has left.
        if (!activity.isFinishing()) {

            // A null language means none has been chosen yet, so the user must pick one before
            // going on.
            if (activity.session.getLanguage() == null) {
                activity.languageLayout.setVisibility(View.VISIBLE);
            } else {
                activity.openNextScreen();
            }
        }
    }
}
