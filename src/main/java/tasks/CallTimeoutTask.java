/*
 * Runnable that ends the call notification service once the wait is over.
 */
package tasks;

import com.b3g.banking.umnia.VideoCall.CallNotificationService;

/**
 * An incoming call that nobody answered in time: the ringing stops and the call notification goes.
 */
public final class CallTimeoutTask implements Runnable {
    public final CallNotificationService service;

    public CallTimeoutTask(CallNotificationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.stopRingtone();
        service.releaseVibration();
        // Passing true removes the notification along with the foreground state. stopSelf then
        // ends the service, after the sound and vibration are off.
        service.stopForeground(true);
        service.stopSelf();
    }
}
