/*
 * Rings for an incoming call and shows it as a foreground call notification with answer, reject
 * and full-screen actions. onStartCommand reads the ringer mode to choose between looping the
 * default ringtone under transient audio focus or a repeating vibration. It then saves the call's
 * title, body and room id to shared preferences and builds three broadcast PendingIntents aimed at
 * CallNotificationActionReceiver. It also schedules a CallTimeoutTask for 15 seconds later. The
 * mediaPlayer, vibrator, audioManager and audioFocusListener fields are set there and are released
 * by stopRingtone, releaseVibration and onDestroy.
 */
package com.b3g.banking.umnia.VideoCall;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.b3g.banking.umnia.App.AppController;
import com.b3g.banking.umnia.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import tasks.CallTimeoutTask;

public class CallNotificationService extends Service implements MediaPlayer.OnPreparedListener {

    /**
     * Used for startForeground and also sent as an extra in each action intent, so the receiver
     * gets the id of the notification posted here.
     */
    public static final int NOTIFICATION_ID = 120;
    /**
     * Must match the id given to the NotificationChannel in createChannel, since the builder posts
     * to this channel.
     */
    public static final String CHANNEL_ID = "uconnect_channel_id";

    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public Handler handler;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Set from the ringer mode in onStartCommand. In normal mode both are true, but the else-if
     * there means only the ringtone runs.
     */
    public boolean soundEnabled = false, vibrationEnabled = false;
    public Vibrator vibrator;

    //stop ringtone playing for call notification
    public final void stopRingtone() {
        // Stop, reset and release run only while the player is playing. The field is cleared in
        // every case, so the next call to onStartCommand creates a fresh player.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
                mediaPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Channels exist only from Android O, so older versions skip this and the builder's channel id
     * is ignored there.
     */
    public void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                        "Uconnect Call Channel", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setDescription("Call Notifications");
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager mNotificationManager =
                        getApplicationContext().getSystemService(NotificationManager.class);
                Objects.requireNonNull(mNotificationManager);
                mNotificationManager.createNotificationChannel(mChannel);
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(mChannel);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // audioManager is assigned at the top of onStartCommand, and the same listener instance
        // that requested focus is passed here to give it back.
        audioManager.abandonAudioFocus(audioFocusListener);
        stopRingtone();
        releaseVibration();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // These stay empty when the intent has no extras, and in that case no notification is
        // built.
        String title = "", body = "", roomId = "";
        // initialize in vibration / silent mode
        try {
            final Runnable stopRingtoneTask;
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audioManager != null) {
                // Silent turns both off, vibrate turns on vibration only, and normal turns on
                // both. Any other value keeps the field defaults.
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        soundEnabled = vibrationEnabled = false;
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        vibrationEnabled = true;
                        soundEnabled = false;
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        vibrationEnabled = true;
                        soundEnabled = true;
                        break;
                }
            }
            if (soundEnabled) {
                // Kept in a final local so the focus listener below can post it.
                stopRingtoneTask = () -> stopRingtone();
                audioFocusListener = focusChange -> {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            if (mediaPlayer != null && mediaPlayer.isPlaying())
                                mediaPlayer.pause();
                            // On a permanent focus loss the ringtone is paused at once and fully
                            // stopped 30 s (30000 ms) later. handler is assigned before focus is
                            // requested, so it exists when this runs.
                            handler.postDelayed(stopRingtoneTask, TimeUnit.SECONDS.toMillis(30));
                            break;
                    }
                };
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                // Releases any player from an earlier start before a new one is created, so a
                // repeated command does not leave two players.
                stopRingtone();
                mediaPlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
                mediaPlayer.setLooping(true);
                handler = new Handler();
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                // Transient focus on the music stream. The listener above reacts only to
                // AUDIOFOCUS_LOSS.
                int audioFocusRequest = audioManager.requestAudioFocus(audioFocusListener
                        , AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (audioFocusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Plays only when focus is granted and the device is unlocked. On a locked
                    // device the looping player is created but not started.
                    if (!keyguardManager.isDeviceLocked())
                        mediaPlayer.start();
                }
            } else if (vibrationEnabled) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // The pattern alternates off and on times in ms: 0 wait, 500 on, 200 off, 1000 on,
                // and so on, for one 4800 ms cycle. A repeat index of 0 loops from the start until
                // releaseVibration cancels it.
                vibrator.vibrate(new long[]{0, 500, 200, 1000, 200
                        , 1000, 200, 1000, 200, 500}, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Title, body and room id are saved under "AppSharedPrefs" with the same keys as the
        // extras. apply writes them asynchronously.
        if (intent != null && intent.getExtras() != null) {
            SharedPreferences.Editor ed = AppController.context.getSharedPreferences("AppSharedPrefs",
                    Context.MODE_PRIVATE).edit();
            Bundle extras = intent.getExtras();
            title = extras.getString("title");
            roomId = extras.getString("room_id");
            body = extras.getString("body");
            ed.putString("title", title);
            ed.putString("body", body);
            ed.putString("room_id", roomId);
            ed.apply();
        }
        try {
            // The three intents go to the same receiver and differ by action string, ACTION_TYPE
            // extra and request code (1200, 1201, 1202). This keeps their PendingIntents distinct,
            // so FLAG_UPDATE_CURRENT does not merge them.
            Intent receiveCallAction = new Intent(getApplicationContext(), CallNotificationActionReceiver.class);
            receiveCallAction.putExtra("ConstantApp.CALL_RESPONSE_ACTION_KEY", "ConstantApp.CALL_RECEIVE_ACTION");
            receiveCallAction.putExtra("ACTION_TYPE", "RECEIVE_CALL");
            receiveCallAction.putExtra("NOTIFICATION_ID", CallNotificationService.NOTIFICATION_ID);
            receiveCallAction.putExtra("room_id", roomId);
            receiveCallAction.setAction("RECEIVE_CALL");

            Intent cancelCallAction = new Intent(getApplicationContext(),
                                        CallNotificationActionReceiver.class);
            cancelCallAction.putExtra("ConstantApp.CALL_RESPONSE_ACTION_KEY", "ConstantApp.CALL_CANCEL_ACTION");
            cancelCallAction.putExtra("ACTION_TYPE", "CANCEL_CALL");
            cancelCallAction.putExtra("NOTIFICATION_ID", CallNotificationService.NOTIFICATION_ID);
            cancelCallAction.putExtra("room_id", roomId);
            cancelCallAction.setAction("CANCEL_CALL");

            Intent dialogCallAction = new Intent(getApplicationContext(),
                    CallNotificationActionReceiver.class);
            // Unlike the answer and reject intents, this one carries no CALL_RESPONSE_ACTION_KEY
            // extra, only ACTION_TYPE.
            dialogCallAction.putExtra("ACTION_TYPE", "DIALOG_CALL");
            dialogCallAction.putExtra("NOTIFICATION_ID", CallNotificationService.NOTIFICATION_ID);
            dialogCallAction.putExtra("room_id", roomId);
            dialogCallAction.setAction("DIALOG_CALL");

            //check condition of android sdk version then PendingIntent
            PendingIntent pendingIntentReceiveCall, pendingIntentCancelCall, pendingIntentDialogCall;

            // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added there.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
                pendingIntentReceiveCall = PendingIntent.getBroadcast(getApplicationContext(),
                        1200, receiveCallAction,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                pendingIntentCancelCall = PendingIntent.getBroadcast(getApplicationContext(),
                        1201, cancelCallAction,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                pendingIntentDialogCall = PendingIntent.getBroadcast(getApplicationContext(),
                        1202, dialogCallAction,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntentReceiveCall = PendingIntent.getBroadcast(getApplicationContext(),
                        1200, receiveCallAction,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                pendingIntentCancelCall = PendingIntent.getBroadcast(getApplicationContext(),
                        1201, cancelCallAction,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                pendingIntentDialogCall = PendingIntent.getBroadcast(getApplicationContext(),
                        1202, dialogCallAction,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            // The channel is created before the builder posts to CHANNEL_ID.
            createChannel();
            NotificationCompat.Builder notifbuilder = null;
            // Ongoing, CATEGORY_CALL and a full-screen intent let the dialog intent fire over the
            // lock screen, while the two actions send answer and reject.
            if (intent != null && intent.getExtras() != null) {
                notifbuilder =
                        new NotificationCompat.Builder(this, CHANNEL_ID)
                                .setContentTitle(title)
                                .setContentText(body)
                                .setAutoCancel(true)
                                .setOngoing(true)
                                .setSmallIcon(R.drawable.logo_umnia)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setCategory(NotificationCompat.CATEGORY_CALL)
                                .addAction(R.drawable.ic_success, "Répondre",
                                        pendingIntentReceiveCall)
                                .addAction(R.drawable.ic_wrong, "Rejeter",
                                        pendingIntentCancelCall)
                                .setFullScreenIntent(pendingIntentDialogCall, true);

            }
            // startForeground runs only when extras were present.
            if(notifbuilder!=null)
                startForeground(NOTIFICATION_ID, notifbuilder.build());

            Handler h = new Handler();
            // After 15000 ms, CallTimeoutTask runs with this service as its argument.
            h.postDelayed(new CallTimeoutTask(this), 15000);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        // START_STICKY lets the system restart the service with a null intent. The null checks
        // above then skip the prefs, the notification and foreground.
        return START_STICKY;
    }

    /**
     * Cancels only when the device reports a vibrator, then clears the field so later calls do
     * nothing.
     */
    public void releaseVibration() {
        try {
            if (vibrator != null) {
                if (vibrator.hasVibrator())
                    vibrator.cancel();
                vibrator = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

}
