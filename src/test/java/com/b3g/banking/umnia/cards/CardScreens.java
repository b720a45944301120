/*
 * Test helpers that drive the card screens the way a customer would and read the outcome from the
 * in-memory server state. A test starts with logIn, which wipes server and dialog state, and then
 * launches a screen. Later steps follow the screens' own order: a started intent is taken with
 * awaitNext or next, a dialog is caught with awaitDialog and answered with confirm, and a code is
 * typed from the server's last sent code. Every wait goes through BankServer.await and is
 * asserted, so a condition that never comes true fails the test.
 */
package com.b3g.banking.umnia.cards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the card tests do as the customer: log in on fresh server state, open a screen, press a
 * toggle, answer a dialog, type the code the server "sent", and read a card's state on the server.
 */
final class CardScreens {

    private CardScreens() {
    }

    /** Fresh server state and caches, the customer logged in. */
    static void logIn(String customerId) {
        // The server is reset first so the login below runs against the seed state. The dialog
        // reset clears the latest dialog of an earlier test, which awaitDialog(null) would
        // otherwise return at once.
        BankServer.get().reset();
        ShadowDialog.reset();
        TestSession.logIn(customerId);
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and first requests exist on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the given one started last, launched. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = awaitNext(from);
        // The actual class name is the assertion message, so a failure names the screen that was
        // really started.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        return launch(screen, intent);
    }

    static Intent awaitNext(Activity from) {
        // The one-element array lets the lambda store its result. getNextStartedActivity removes
        // the intent it returns, so each awaitNext consumes one started screen.
        Intent[] started = new Intent[1];
        assertTrue(BankServer.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null));
        return started[0];
    }

    static void press(View view) {
        // Only a DOWN event at (1,1) is sent, with no UP and no click, so this reaches views that
        // react to the touch itself.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Waits for a dialog other than the one given, then returns it. */
    static Dialog awaitDialog(Dialog previous) {
        // previous excludes a dialog already handled, so a success dialog that follows a refusal
        // is not confused with it. null accepts any dialog, and isShowing skips one already
        // dismissed.
        assertTrue(BankServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        assertNotNull(text);
        return text.getText().toString();
    }

    /** Taps the dialog's positive button (framework or AndroidX alert). */
    static void confirm(Dialog dialog) {
        Button button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        // Idling the main looper runs the work the click posted, such as a dismissal or the next
        // screen's start, before the caller checks it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** A code other than the one the server sent. */
    static String wrongOtp() {
        // The result always differs from the last code: "000000" gives "111111", while any other
        // code, or null when none was sent, gives "000000".
        return "000000".equals(BankServer.get().lastOtp()) ? "111111" : "000000";
    }

    static JsonObject card(String cardId) {
        return BankServer.first(BankServer.get().state.getAsJsonArray("cards"), "CardID", cardId);
    }

    static JsonObject account(String number) {
        return BankServer.get().account(number);
    }

    static String flag(String cardId, String member) {
        // Gson's get returns null for a missing member, so an absent flag ends in a
        // NullPointerException here.
        return card(cardId).get(member).getAsString();
    }
}
