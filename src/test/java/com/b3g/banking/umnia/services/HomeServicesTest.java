/*
 * Drives the home menu's service screens under Robolectric and checks both what each screen shows
 * and what the BankServer records in its "services" lists. Each test starts from a reset server
 * and a logged-in session. It opens its screen through fromHome with the matching home-menu click,
 * types into the screen's fields and calls its click handler with a null view. Server replies
 * arrive asynchronously, so results are polled with BankServer.await. Lists that fill after posted
 * main-looper work are read only after the looper is idled for a fixed time.
 */
package com.b3g.banking.umnia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.b3g.banking.umnia.Activities.ClaimActivity;
import com.b3g.banking.umnia.Activities.CoursChangeActivity;
import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Activities.MessageActivity;
import com.b3g.banking.umnia.Activities.MessagesEnvoyesActivity;
import com.b3g.banking.umnia.Activities.MessagesRecusActivity;
import com.b3g.banking.umnia.Activities.NotificationsActivity;
import com.b3g.banking.umnia.Activities.NouveauMessageActivity;
import com.b3g.banking.umnia.Activities.SimulationFinancementActivity;
import com.b3g.banking.umnia.Activities.YourOpinionActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.b3g.banking.umnia.cheques.ChequesTest.fromHome;
import static com.b3g.banking.umnia.cheques.ChequesTest.rows;

/**
 * The home menu's messages, claims, opinion, notifications, exchange rates and financing simulator,
 * with what the server keeps of what the customer sends.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

    /**
     * The shared server, kept so the tests can read the state that the screens' requests leave in
     * it.
     */
    private BankServer server;

    @Before
    public void setUp() {
        // reset() runs before logIn, so every test starts with the same data and with no tickets,
        // claims or opinions kept; the exact size checks below rely on these lists starting empty.
        server = BankServer.get().reset();
        TestSession.logIn();
    }

    /**
     * Reads one list under state.services, such as "tickets", "claims" or "opinions"; because it
     * is called inside the await lambdas, the state is re-read on every poll.
     */
    private JsonArray kept(String list) {
        return server.state.getAsJsonObject("services").getAsJsonArray(list);
    }

    /**
     * Text of the newest android.app.AlertDialog; callers first await a non-null dialog before
     * reading it.
     */
    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void messagesReceivedAndSentThenANewMessageIsKept() {
        MessageActivity messages = fromHome(MessageActivity.class, main -> main.onMessagesClicked(null));
        // Idling half a second lets the received tab, shown first, load its 8 messages before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(8, messages.messagesFragment.messages.size());
        assertEquals("Undelivred Mail Returned to Sender", messages.messagesFragment.messages.get(0).getObjet());
        // Switching to the sent tab reloads the same fragment's list, so index 0 now holds a sent
        // message rather than a received one.
        messages.envoyesRadio.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Reclamation", messages.messagesFragment.messages.get(0).getObjet());
        // The dedicated received and sent screens are opened separately from the home menu and
        // must list the same data as the two tabs above.
        MessagesRecusActivity received = fromHome(MessagesRecusActivity.class, main -> main.onMessagesRecusClicked(null));
        MessagesEnvoyesActivity sent = fromHome(MessagesEnvoyesActivity.class, main -> main.onMessagesEnvoyesClicked(null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8, rows(received));
        assertEquals("Reclamation", sent.messages.get(0).getObjet());

        // The new-message screen is built from the intent the messages screen started, so it gets
        // whatever extras that launch carried.
        messages.onNouveauMessageClicked(null);
        NouveauMessageActivity screen = Robolectric.buildActivity(NouveauMessageActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get();
        screen.subjectInput.setText("Relevé");
        screen.messageInput.setText("Merci de m'envoyer mon relevé.");
        screen.onEnvoyerClicked(null);
        // The ticket list starts empty after reset, so a size of exactly 1 means this single send
        // was kept once.
        assertTrue(BankServer.await(() -> kept("tickets").size() == 1));
        JsonObject ticket = kept("tickets").get(0).getAsJsonObject();
        assertEquals("Relevé", ticket.get("Subject").getAsString());
        assertEquals(TestSession.CUSTOMER, ticket.get("CustomerId").getAsString());
        // The confirmation dialog appears only after the server answers, so it is awaited before
        // its text is compared.
        assertTrue(BankServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(screen.getString(R.string.message_envoye), dialogMessage());
    }

    @Test
    public void aClaimIsKeptAndOneWithoutTextIsRefused() {
        ClaimActivity screen = fromHome(ClaimActivity.class, main -> main.onClaimClicked(null));
        // info is loaded from the server when the screen opens; the test waits for it before any
        // save.
        assertTrue(BankServer.await(() -> screen.info != null));
        // Entry 2 of the subject spinner is the one stored as "Carte" below.
        screen.objectSpinner.setSelection(2);
        // Saving with the claim text still empty must show a dialog and send nothing, so the
        // claims list stays at 0.
        screen.onSaveClicked(null);
        assertTrue(BankServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(0, kept("claims").size());

        screen.claimEdit.setText("Ma carte est bloquée.");
        screen.onSaveClicked(null);
        assertTrue(BankServer.await(() -> kept("claims").size() == 1));
        // The refusal dialog from the first save is still the latest one, so waiting for any
        // dialog would pass at once; the test waits instead until the latest dialog carries the
        // success text.
        assertTrue(BankServer.await(() -> screen.getString(R.string.success_submit_claim).equals(dialogMessage())));
        JsonObject claim = kept("claims").get(0).getAsJsonObject();
        assertEquals("Carte", claim.get("Subject").getAsString());
        // The stored message is built by the screen around the typed text, which comes last after
        // "Message : ", with the app version inside it.
        assertTrue(claim.get("Message").getAsString().endsWith("Message : Ma carte est bloquée."));
        assertTrue(claim.get("Message").getAsString().contains("App Version = 1.0}"));
    }

    @Test
    public void aClaimIsKeptWhenTheCustomersDetailsAreRefused() {
        // the details are asked for another customer than the session's, so the server refuses them
        AppConstants.CUSTOMER_ID = TestSession.FIRST_LOGIN_CUSTOMER;
        ClaimActivity screen = Robolectric.buildActivity(ClaimActivity.class).setup().get();
        screen.objectSpinner.setSelection(2);
        screen.claimEdit.setText("Ma carte est bloquée.");
        screen.onSaveClicked(null);
        assertTrue(BankServer.await(() -> kept("claims").size() == 1));
        // With the details refused, the claim is still sent, and the name line in its message is
        // left empty.
        assertTrue(kept("claims").get(0).getAsJsonObject().get("Message").getAsString().contains("Nom : \n"));
    }

    @Test
    public void anOpinionIsKeptThenHomeUnlessTheAppIsRated() {
        YourOpinionActivity screen = fromHome(YourOpinionActivity.class, main -> main.onOpinionClicked(null));
        screen.opinionInput.setText("Très pratique");
        screen.onEnvoyerClicked(null);
        assertTrue(BankServer.await(() -> kept("opinions").size() == 1));
        assertTrue(BankServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(screen.getString(R.string.success_submit_opinion), dialogMessage());
        // Accepting the success dialog leads to a second dialog asking to rate the app.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // That dialog is an androidx one, which ShadowAlertDialog does not track, so it is fetched
        // with ShadowDialog.getLatestDialog and its text read from the android.R.id.message view.
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.noter_application), ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
        // Declining to rate sends the user back to MainActivity, read from the started intent.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsAndExchangeRatesListTheServersNews() {
        NotificationsActivity news = fromHome(NotificationsActivity.class, main -> main.onNotificationClicked(null));
        // The reset server state yields two news items and three rates.
        assertTrue(BankServer.await(() -> rows(news) == 2));
        assertEquals("Nouvelle carte", news.news.get(0).getTitle());
        CoursChangeActivity rates = fromHome(CoursChangeActivity.class, main -> main.onCoursChangeClicked(null));
        assertTrue(BankServer.await(() -> rows(rates) == 3));
        // Hiding emptyText shows the rates list is not treated as empty.
        assertEquals(View.GONE, rates.emptyText.getVisibility());
    }

    @Test
    public void simulateAFinancing() {
        SimulationFinancementActivity screen = fromHome(SimulationFinancementActivity.class, main -> main.onFinancementClicked(null));
        screen.costInput.setText("200000");
        screen.contributionInput.setText("50000");
        screen.durationInput.setText("60");
        screen.onSimulerClicked(null);
        // The result layout turns visible only once the simulation has come back, so the texts are
        // read after that.
        assertTrue(BankServer.await(() -> screen.resultLayout.getVisibility() == View.VISIBLE));
        // 150 000 financed at 6 % a year over five years.
        assertEquals("45 000,00", screen.margeText.getText().toString());
        // 200 000 − 50 000 leaves 150 000 financed; 150 000 × 0.06 × 5 gives the 45 000 margin,
        // and 150 000 + 45 000 the 195 000 sale price. Amounts use a space for thousands and a
        // comma for decimals.
        assertEquals("195 000,00", screen.venteText.getText().toString());
        // The instalment is the sale price over the 60 months: 195 000 / 60 = 3 250.
        assertEquals("3 250,00", screen.echeanceText.getText().toString());
    }
}
