/*
 * Opens the cheque, unpaid and chequebook screens from the home menu and counts the rows each
 * filter shows against the server's seed. setUp resets the server, keeping the instance to read
 * its state later, and logs in. fromHome builds the home screen, calls a menu handler and launches
 * the screen it started, using that same intent. Row counts and dialogs are awaited because lists
 * and replies arrive asynchronously. The chequebook tests read the server's request list to see
 * whether an order was stored.
 */
package com.b3g.banking.umnia.cheques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.DemandeChiquierActivity;
import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Activities.MesChequeLcnActivity;
import com.b3g.banking.umnia.Activities.MesImpayesActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Cheques and bills of exchange, unpaid cheques and the chequebook order, from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequesTest {

    private BankServer server;

    @Before
    public void setUp() {
        server = BankServer.get().reset();
        TestSession.logIn();
    }

    /** Opens a screen of the home menu as the user does, and returns it running. */
    public static <T extends Activity> T fromHome(Class<T> screen, java.util.function.Consumer<MainActivity> tap) {
        // The intent is read right after the tap rather than awaited, so the handler must start
        // the screen before it returns. If it does not, next is null.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap.accept(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Launching with the captured intent keeps whatever extras the menu set.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    public static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A missing list or adapter counts as 0 rows, so the waits keep polling until the list is
        // ready instead of failing.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void chequesReceivedIssuedAndChequebookRequests() {
        MesChequeLcnActivity screen = fromHome(MesChequeLcnActivity.class, main -> main.onMesChequeLcnClicked(null));
        // Received and paid, on the first account: one cheque of the seed.
        assertTrue(BankServer.await(() -> rows(screen) == 1));
        // Each radio reloads the list: two issued cheques, then one in the history.
        screen.emisRadio.performClick();
        assertTrue(BankServer.await(() -> rows(screen) == 2));
        screen.historiqueRadio.performClick();
        assertTrue(BankServer.await(() -> rows(screen) == 1));
    }

    @Test
    public void unpaidChequesOnly() {
        MesImpayesActivity screen = fromHome(MesImpayesActivity.class, main -> main.onMesImpayesClicked(null));
        // The seed has one unpaid cheque received and one issued.
        assertTrue(BankServer.await(() -> rows(screen) == 1));
        screen.issuedRadioButton.performClick();
        assertTrue(BankServer.await(() -> rows(screen) == 1));
    }

    @Test
    public void orderAChequebookThenASecondIsRefused() {
        MesChequeLcnActivity cheques = fromHome(MesChequeLcnActivity.class, main -> main.onMesChequeLcnClicked(null));
        cheques.onDemandeChequierClicked(null);
        Intent order = shadowOf(cheques).getNextStartedActivity();
        DemandeChiquierActivity screen = Robolectric.buildActivity(DemandeChiquierActivity.class, order).setup().get();
        // Waits until index 1 exists before selecting it.
        assertTrue(BankServer.await(() -> screen.accountSpinner.getCount() > 1));
        screen.accountSpinner.setSelection(1);
        screen.sheetsGroup.check(R.id.rbtn_50);
        screen.onValiderClicked(null);
        JsonArray requests = server.state.getAsJsonArray("checkbookRequests");
        // The seed holds one request, so the new order lands at index 1 with 50 sheets.
        assertTrue(BankServer.await(() -> requests.size() == 2));
        assertEquals("50", requests.get(1).getAsJsonObject().get("SheetsNumber").getAsString());
        assertTrue(BankServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        android.app.AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.success_request_checkbook), shadowOf(done).getMessage().toString());

        // The request is pending: a second one for the same account is refused.
        DemandeChiquierActivity again = Robolectric.buildActivity(DemandeChiquierActivity.class).setup().get();
        // The second screen is built without an intent, and its accounts are awaited like the
        // first screen's.
        assertTrue(BankServer.await(() -> again.accountSpinner.getCount() > 1));
        again.accountSpinner.setSelection(1);
        again.onValiderClicked(null);
        // done stays the latest dialog until the refusal appears, so the wait is for any different
        // dialog.
        assertTrue(BankServer.await(() -> ShadowDialog.getLatestDialog() != done));
        assertEquals(screen.getString(R.string.erreur_request_checkbook), ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Still two requests, because the refusal stored nothing.
        assertEquals(2, requests.size());
    }

    @Test
    public void orderWithoutAccountIsNotSent() {
        DemandeChiquierActivity screen = Robolectric.buildActivity(DemandeChiquierActivity.class).setup().get();
        // Validating before the accounts load stores nothing: the count stays at the seed's single
        // request, and a dialog appears.
        screen.onValiderClicked(null);
        assertEquals(1, server.state.getAsJsonArray("checkbookRequests").size());
        assertNotNull(ShadowDialog.getLatestDialog());
        // The accounts still load after the refused attempt.
        assertTrue(BankServer.await(() -> screen.accountSpinner.getCount() > 1));
    }
}
