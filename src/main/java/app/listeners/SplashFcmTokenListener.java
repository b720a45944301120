package app.listeners;

import android.content.Context;

import androidx.annotation.NonNull;

import com.b3g.banking.umnia.Activities.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * A listener to store the device FCM token.
 */
public final class SplashFcmTokenListener implements OnCompleteListener<String> {
    /* The current activity */
    public final SplashActivity activity;

    /**
     * Constructor with parameter.
     * @param activity
     */
    public SplashFcmTokenListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Store the FCM token in the shared preferences.
     * @param task
     */
    @Override
    public void onComplete(@NonNull Task<String> task) {
        // A failed task only converts its exception to a string, so nothing is stored or reported.
        if (!task.isSuccessful()) {
            Objects.toString(task.getException());
        } else if (task.isSuccessful()) {
            String token = task.getResult();

            // The token is saved under key "fb" in the private FCM_TOKEN preferences; apply writes
            // it in the background.
            activity.getSharedPreferences("FCM_TOKEN", Context.MODE_PRIVATE).edit().putString("fb", token).apply();
        }
    }
}
