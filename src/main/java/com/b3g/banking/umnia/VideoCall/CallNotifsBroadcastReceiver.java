/*
 * Turns a broadcast that carries a room id into a start of CallNotificationService, copying
 * room_id, title and body into the service intent. If the foreground start throws, the same intent
 * is handed to AlarmManager to start the service at the current elapsed time.
 */
package com.b3g.banking.umnia.VideoCall;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.b3g.banking.umnia.App.AppController;

public class CallNotifsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = null;
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        }
        // Broadcasts without extras or without a room_id key are ignored.
        if (extras != null) {
            if (extras.containsKey("room_id")) {
                Intent videoIntent = new Intent(AppController.context, CallNotificationService.class);
                Bundle bundle = new Bundle();
                // The key is spelled "inititator" exactly as written, with the value "person".
                bundle.putString("inititator", "person");
                bundle.putString("room_id", extras.getString("room_id"));
                bundle.putString("title", extras.getString("title"));
                bundle.putString("body", extras.getString("body"));
                videoIntent.putExtras(bundle);
                try {
                    // The service is started through AppController.context rather than the
                    // receiver's context.
                    ContextCompat.startForegroundService(AppController.context, videoIntent);
                } catch (Exception ex) {
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent pending = PendingIntent.getService(context, 0, videoIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // ELAPSED_REALTIME_WAKEUP at the current elapsed time fires as soon as
                    // possible and wakes the device. Request code 0 with FLAG_UPDATE_CURRENT makes
                    // a later fallback replace the earlier one.
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime(),
                            pending);
                }
            }
        }
    }
}
