/*
 * Broadcast receiver for the call notification's buttons, which send the user's choice in the
 * ACTION_TYPE extra. Every action stops CallNotificationService and cancels the notification. Only
 * the two accept actions then launch FMCVideoCallActivity, passing the room_id extra on.
 */
package com.b3g.banking.umnia.VideoCall;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.b3g.banking.umnia.Activities.flows_activities_eer.FMCVideoCallActivity;

/**
 * The call notification's actions: answering (or opening the full-screen call) stops the ringing
 * and opens the call screen; rejecting stops the ringing and removes the notification.
 */
public class CallNotificationActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("ACTION_TYPE");
        // A broadcast without an action leaves both the service and the notification untouched.
        if (action == null) {
            return;
        }
        context.stopService(new Intent(context, CallNotificationService.class));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Falls back to the service's own notification id when the intent carries none.
        manager.cancel(intent.getIntExtra("NOTIFICATION_ID", CallNotificationService.NOTIFICATION_ID));
        if (action.equals("RECEIVE_CALL") || action.equals("DIALOG_CALL")) {
            Intent call = new Intent(context, FMCVideoCallActivity.class);
            call.putExtra("room_id", intent.getStringExtra("room_id"));
            // Needed because a receiver's context is not an activity, and starting an activity
            // from it requires a new task.
            call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(call);
        }
    }
}
