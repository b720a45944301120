/*
 * Checks the home screen for a logged-in customer. setUp resets the server, sets French, logs in
 * through TestSession and opens MainActivity. open() waits until the customer info and both pagers
 * have adapters, because they fill only after the server answers. Tests tap by visible text
 * through Taps and idle the main looper so posted work runs before asserting. Changing the
 * language recreates the activity, so that test takes the new instance from the lifecycle monitor.
 */
package com.b3g.banking.umnia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.b3g.banking.umnia.Activities.AideAssistanceActivity;
import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.server.BankServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The home screen (jobs 10, 57, 58): the customer's name, accounts and cards; language; log out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Replaced in every setUp by a freshly opened home screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        BankServer.get().reset();
        new Session(RuntimeEnvironment.getApplication()).setLanguage(Enums.LANGUAGE.FRANCE);
        // Logs in before the screen is built, so the home screen's requests carry a session.
        TestSession.logIn();
        main = open();
    }

    /** Opens the home screen and waits for the customer, accounts and cards to come in. */
    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The info and both adapters fill separately; waiting for all three keeps the tests'
        // assertions from running ahead of the loading.
        assertTrue(BankServer.await(() -> main.info != null && main.accountsPager.getAdapter() != null
                && main.cardsPager.getAdapter() != null));
        return main;
    }

    /** Taps "Ma banque", which opens the drawer (its slide is not drawn here). */
    private void openMenu() {
        Taps.tap(main, main.getString(R.string.main_ma_banque));
        // One second of main-looper time lets the drawer's delayed work run, so its entries can be
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeShowsNameAccountsAndCards() {
        assertEquals("Amine Berrada", main.fullNameText.getText().toString());
        assertEquals("AB", main.nameInitialsText.getText().toString());

        // Three accounts give three pager pages and three indicator dots.
        assertEquals(3, main.accountsPager.getAdapter().getCount());
        assertEquals(3, main.accountsIndicator.getCount());
        assertNotNull(Taps.find(main.accountsPager, "00112345671"));
        // The expected balance text comes from the app's own number formatter, so grouping and
        // decimals match the screen.
        assertNotNull(Taps.find(main.accountsPager, AppTools.writeFormatNumber(main, 15250.75) + " MAD"));
        assertNotNull(Taps.find(main.accountsPager, "Compte chèque"));

        assertEquals(2, main.cardsPager.getAdapter().getCount());
        assertEquals(2, main.cardsIndicator.getCount());
        assertNotNull(Taps.find(main.cardsPager, "5412 75** **** 1234"));
        // With two cards on file, the no-card text stays hidden.
        assertEquals(View.GONE, main.noCardText.getVisibility());
        // the menu shows the closure and upload entries to a customer with a digital account (1018)
        openMenu();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_cloture).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_upload).getVisibility());
    }

    @Test
    public void languageChangeBringsTheScreenBackInArabic() {
        // Tapping the flag shows the language chooser.
        main.languageFlagText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.languageSelectLayout.getVisibility());
        Taps.tap(main, main.getString(R.string.language_arabic));
        // 600 ms lets the delayed recreation run; afterwards the first instance is destroyed and a
        // new one is resumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals("ar", new Session(main).getLanguage());
        assertTrue(main.isDestroyed());
        // The only resumed activity is the recreated home screen; iterator().next() takes it.
        MainActivity arabic = (MainActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).iterator().next();
        assertTrue(BankServer.await(() -> arabic.accountsPager.getAdapter() != null));
        assertEquals("ع", arabic.languageFlagText.getText().toString());
        // Arabic turns the window's layout right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        assertNotNull(Taps.find(arabic.getWindow().getDecorView(), "حساباتي"));
        // the caches were emptied, so the accounts came back with their Arabic labels
        assertNotNull(Taps.find(arabic.accountsPager, "حساب الشيك"));
    }

    @Test
    public void helpOpensFromTheMenu() {
        openMenu();
        Taps.tap(main, main.getString(R.string.main_aide));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AideAssistanceActivity.class.getName(), next.getComponent().getClassName());
        // The FROM extra tells the help screen which screen opened it, here MAIN.
        assertEquals(Enums.FROM_ACTIVITY.MAIN.toString(), next.getStringExtra("FROM"));
    }

    @Test
    public void logOutGoesBackToLogin() {
        openMenu();
        Taps.tap(main, main.getString(R.string.main_logout));
        // Logout first asks for confirmation; the positive button confirms it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.log_out_alert_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the home screen from the task, so Back cannot return to
        // it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // the login screen drops the session's token and caches
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        // The token and the accounts cache are null only once the login screen has been built.
        assertNull(AppConstants.X_TOKEN);
        assertNull(AppCaches.getAccountsConnectedUser());
    }
}
