/*
 * logIn gives a fresh server, empty caches and the seed customer's session. open builds home,
 * waits for its data, runs the action given and builds the activity home started from that same
 * intent. tap and tapRow run the paused main looper after each click, so work posted by the click
 * has run before the test reads the screen. dialogMessage reads the text of the dialog shown last,
 * or null.
 */
package com.b3g.banking.umnia.accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;

import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the accounts tests do as the user: log in, open a screen from home, tap, read. */
final class Screens {

    /**
     * Only static helpers here, so no instance is ever made.
     */
    private Screens() {
    }

    /** Fresh server state and empty caches, then the seed customer logged in. */
    static BankServer logIn() {
        // The reset comes first, so the login runs against the seed data.
        BankServer server = BankServer.get().reset();
        AppCaches.clearAll();
        TestSession.logIn();
        return server;
    }

    /** The home screen, once it has loaded the customer and their accounts. */
    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home is returned whether or not the condition came true; a later check in the caller
        // then fails.
        BankServer.await(() -> AppCaches.getAccountsConnectedUser() != null && home.accountPagerAdapter != null && home.info != null);
        return home;
    }

    /** Does on home what the user does (a menu entry, a tap) and opens the screen it starts. */
    static <T extends Activity> T open(Class<T> screen, Consumer<MainActivity> tap) {
        MainActivity home = home();
        tap.accept(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        // Fails when the action started a different screen from the one asked for.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The intent is passed on so the screen gets any extras home put in it.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // idle runs the tasks due now on the main looper; delayed tasks wait until the clock is
        // advanced, as idleFor does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the main looper run. */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the row at the position of a list. */
    static void tapRow(RecyclerView list, int position) {
        // A list never drawn has no row views, so it is measured and laid out over a 1080 × 1920
        // area first. A row outside that area has no holder and makes the tap fail.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The text of a view of the screen. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog already dismissed counts as none.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // android.R.id.message is where the platform's alert dialogs show their text; a dialog
        // without that view gives null.
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
