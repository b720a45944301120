/*
 * Dialog button listener that opens this app's store listing, found by package name. It tries a
 * market: URI first, and if that launch throws it falls back to an http store page.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.YourOpinionActivity;

import java.util.Objects;

public final class RateAppClickListener implements android.content.DialogInterface.OnClickListener {
    public final YourOpinionActivity activity;
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        YourOpinionActivity activity = this.activity;
        Objects.requireNonNull(activity);
        android.net.Uri uri = android.net.Uri.parse("market://details?id=" + activity.context.getPackageName());
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri);
        // These flags keep the store screen out of the history stack and open it as a separate
        // document task.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY | android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK | android.content.Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // If no installed app handles the market URI, startActivity throws. The exception is
        // caught here and the web URL is opened with a plain intent.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            android.content.Intent browserIntent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + activity.context.getPackageName()));
            activity.startActivity(browserIntent);
        }
    }

    public RateAppClickListener(YourOpinionActivity activity) {
        this.activity = activity;
    }
}
