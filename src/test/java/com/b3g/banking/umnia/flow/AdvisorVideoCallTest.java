/*
 * Drives an incoming advisor call under Robolectric. A push broadcast must start
 * CallNotificationService. Firing the first action of that service's notification must stop the
 * service and start FMCVideoCallActivity, which loads the room's call page that BankServer
 * answers. The other tests check three more cases: the ringtone stops with the service, a denied
 * camera finishes the screen without loading a page, and a certificate error on the call page is
 * cancelled. Each test starts from a reset server with camera and microphone granted.
 */
package com.b3g.banking.umnia.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.SslErrorHandler;

import androidx.appcompat.app.AlertDialog;

import com.b3g.banking.umnia.Activities.flows_activities_eer.FMCVideoCallActivity;
import com.b3g.banking.umnia.Constants.FlowConfig;
import com.b3g.banking.umnia.VideoCall.CallNotificationActionReceiver;
import com.b3g.banking.umnia.VideoCall.CallNotificationService;
import com.b3g.banking.umnia.server.BankServer;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


/**
 * The advisor's call: the push reaches the call receiver, the ringing service posts the call
 * notification, answering it opens the call screen on the stand-in server's call page of the room.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvisorVideoCallTest {

    /**
     * reset() in setUp puts this server back to its seeded state before every test, so a call,
     * case or log from an earlier test cannot leak in.
     */
    private final BankServer server = BankServer.get();
    private Application app;

    @Before
    public void setUp() {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer needs media info registered for a data source before a MediaPlayer can
        // play it; MediaInfo(3000, 0) gives the default ringtone a 3000 ms duration and no
        // preparation delay, so the ringing service can start it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the phone's ringtone
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void answeringTheCallNotificationOpensTheCallScreen() throws Exception {
        // The first seeded call's room is used so the push and the expected page URL name a room
        // the server knows.
        String room = server.state.getAsJsonObject("flow").getAsJsonArray("calls").get(0).getAsJsonObject().get("room").getAsString();
        // the push service's broadcast of a data message, by its action as the system sends it
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("room_id", room)
                .putExtra("title", "Appel de votre conseillère").putExtra("body", "Salma Idrissi vous appelle");
        app.sendBroadcast(push);
        // Idling the main looper delivers the broadcast, so the service start it triggers is
        // recorded before it is read below.
        shadowOf(Looper.getMainLooper()).idle();

        Intent ringing = shadowOf(app).getNextStartedService();
        assertEquals(CallNotificationService.class.getName(), ringing.getComponent().getClassName());
        // Robolectric records a started service without running it, so the captured intent is
        // handed to a built service; its start command posts the notification under
        // NOTIFICATION_ID.
        Robolectric.buildService(CallNotificationService.class, ringing).create().startCommand(0, 1);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(CallNotificationService.NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals("Répondre", notification.actions[0].title.toString());

        // getSavedIntent returns the intent inside the action's PendingIntent, which is delivered
        // straight to the receiver instead of through the system.
        Intent answer = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        new CallNotificationActionReceiver().onReceive(app, answer);
        // Answering must both stop the ringing service and start the call screen; each is read
        // once from the shadow's queues.
        assertEquals(CallNotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(FMCVideoCallActivity.class.getName(), call.getComponent().getClassName());

        FMCVideoCallActivity screen = Robolectric.buildActivity(FMCVideoCallActivity.class, call).setup().get();
        String page = shadowOf(screen.webView).getLastLoadedUrl();
        // The page is the call base URL, a slash and the room in upper case; a room r1 would give
        // base + "/R1".
        assertEquals(FlowConfig.FLOW_BASE_URL_CALL_VIDEO + "/" + room.toUpperCase(), page);
        // A real HTTP request shows that the URL the WebView was given is served by the server
        // with status 200 and names the caller.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("Salma Idrissi"));
        }
        assertEquals(View.VISIBLE, screen.content.getVisibility());
        // The content is visible right after setup and hidden once 4 seconds of main-looper time
        // pass, so its hiding must be posted with a delay under 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, screen.content.getVisibility());
    }

    @Test
    public void aSecondRingOfTheCallStopsWithTheService() {
        Intent ringing = new Intent(app, CallNotificationService.class).putExtra("room_id", "r1")
                .putExtra("title", "Appel de votre conseillère").putExtra("body", "Salma Idrissi vous appelle");
        // The same ringing intent is started twice (start ids 1 and 2); the first player is kept
        // because the second start may replace the field.
        ServiceController<CallNotificationService> service = Robolectric.buildService(CallNotificationService.class, ringing).create().startCommand(0, 1);
        MediaPlayer first = service.get().mediaPlayer;
        assertTrue(first.isPlaying());
        service.startCommand(0, 2).destroy();
        assertFalse(first.isPlaying());
        // After destroy the field may be null or hold a stopped player; both pass.
        assertFalse(service.get().mediaPlayer != null && service.get().mediaPlayer.isPlaying());
    }

    @Test
    public void refusingTheCameraClosesTheCallScreenWithoutACall() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        FMCVideoCallActivity screen = Robolectric.buildActivity(FMCVideoCallActivity.class).setup().get();
        // The result is passed with request code 1010, microphone granted and camera denied; the
        // screen must load no page and finish.
        screen.onRequestPermissionsResult(1010, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anInvalidCertificateOfTheCallPageOnlyCancelsIt() {
        FMCVideoCallActivity screen = Robolectric.buildActivity(FMCVideoCallActivity.class).setup().get();
        // A one-element array lets the anonymous handler record the cancel from inside.
        boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                throw new AssertionError("the call page was loaded past its certificate error");
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // The error itself is passed as null, so the client's warning must not need to read it.
        shadowOf(screen.webView).getWebViewClient().onReceivedSslError(screen.webView, handler, null);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        // The warning hides its positive button, and proceed throws here, so the test fails if the
        // page is loaded past the error; the negative button must call cancel.
        assertEquals(View.GONE, warning.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
    }
}
