/*
 * Runnable that hides the activity's waiting content when it runs.
 */
package videocall;

import android.view.View;

import com.b3g.banking.umnia.Activities.flows_activities_eer.FMCVideoCallActivity;

/**
 * Runs once the call page has had time to load: takes the waiting screen (logo and text) away so
 * that the call shows.
 */
public final class DelayedCallStarter implements Runnable {
    public final FMCVideoCallActivity activity;

    public DelayedCallStarter(FMCVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the content view's visibility changes; nothing else in the activity is touched.
        activity.content.setVisibility(View.GONE);
    }
}
