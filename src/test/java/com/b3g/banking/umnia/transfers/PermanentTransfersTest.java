/*
 * Drives the permanent-transfer list and edit screens under Robolectric against BankServer. Each
 * test checks both what the screens show and what the server's state holds afterwards. Every test
 * starts from openTheList, which resets the server, logs in and waits until the one fixture
 * transfer is loaded and drawn as a row, because the tests tap buttons inside row 0. Cancelling
 * goes through askToCancel: delete, the confirmation dialog's OK, then the OTP panel. The code
 * typed is read back from the server with lastOtp, and BankServer.await polls because the screens
 * answer asynchronously.
 */
package com.b3g.banking.umnia.transfers;

import static com.b3g.banking.umnia.transfers.TransfersTest.dialogSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.b3g.banking.umnia.Activities.ModifierVirementPermanentActivity;
import com.b3g.banking.umnia.Activities.virements_permanents.MesVirementPermanentsActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 23 and 24: the permanent transfers of an account, cancelled or modified with the OTP the
 * server sends; a wrong OTP cancels nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PermanentTransfersTest {
    private BankServer server;
    private MesVirementPermanentsActivity activity;

    @Before
    public void openTheList() {
        server = BankServer.get().reset();
        TestSession.logIn();
        activity = Robolectric.buildActivity(MesVirementPermanentsActivity.class).setup().get();
        // Both conditions are needed: the list size shows the data arrived, and the child count
        // shows the recycler laid out the row whose buttons the tests click.
        assertTrue(BankServer.await(() -> activity.permanents.size() == 1 && activity.recyclerView.getChildCount() == 1));
        assertEquals("KARIM ALAOUI", activity.permanents.get(0).getNomBenif());
    }

    /** Job 23: cancel, confirmed with the OTP. */
    @Test
    public void cancelAPermanentTransfer() {
        askToCancel();
        // lastOtp is the code the server last issued, so this confirmation carries the right OTP.
        activity.otpEdit.setText(server.lastOtp());
        activity.onValiderOtpClicked(null);
        assertTrue(BankServer.await(() -> activity.permanents.isEmpty()));
        // The server's state is checked as well, so a list emptied only on screen would not pass.
        assertEquals(0, server.state.getAsJsonArray("permanentTransfers").size());
    }

    @Test
    public void aWrongOtpCancelsNothing() {
        askToCancel();
        // Picks whichever of the two codes differs from the issued one, so the typed OTP is always
        // wrong.
        activity.otpEdit.setText(server.lastOtp().equals("000000") ? "111111" : "000000");
        activity.onValiderOtpClicked(null);
        assertTrue(BankServer.await(() -> dialogSays(R.string.erreur_otp_incorrect)));
        // The fixture transfer is still stored: one entry, as before.
        assertEquals(1, server.state.getAsJsonArray("permanentTransfers").size());
    }

    /** Delete tapped again while the code is asked: the code is asked again, nothing is told cancelled. */
    @Test
    public void deleteTappedAgainAsksForTheCodeAgain() {
        askToCancel();
        // The second delete arrives while the OTP panel is already shown.
        askToCancel();
        // Waits for the second request to finish before the panels are checked.
        assertTrue(BankServer.await(() -> activity.progressLayout.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.otpLayout.getVisibility());
        // No success dialog may be showing, because nothing was confirmed.
        assertFalse(dialogSays(R.string.success_add));
        assertEquals(1, server.state.getAsJsonArray("permanentTransfers").size());
    }

    /** Job 24: a new amount and frequency, confirmed with the OTP. */
    @Test
    public void modifyAPermanentTransfer() {
        activity.recyclerView.getChildAt(0).findViewById(R.id.btn_modifier).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The edit screen is built from the intent the list started, so it receives the same
        // extras it would in the app.
        ModifierVirementPermanentActivity screen = Robolectric.buildActivity(ModifierVirementPermanentActivity.class, edit).setup().get();
        // The stored amount of 500 comes back formatted as a double, hence "500.0".
        assertEquals("500.0", screen.amountEdit.getText().toString());
        screen.amountEdit.setText("750");
        // This is spinner position 1, which the server records as frequency 2 (checked below).
        screen.frequencySpinner.setSelection(1);
        // The same handler serves both steps. The first call sends the new values and moves to
        // step 2, the OTP step; the second call confirms with the code.
        screen.onValiderClicked(null);
        assertTrue(BankServer.await(() -> screen.step == 2));
        screen.otpEdit.setText(server.lastOtp());
        screen.onValiderClicked(null);
        // The screen stays under its success dialog until the user's OK.
        assertTrue(BankServer.await(() -> dialogSays(R.string.success_add)));
        assertFalse(screen.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the OK click queued on the main looper before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        // The amount typed as the text 750 comes back from the server state as "750.0".
        assertEquals("750.0", permanent("Amount"));
        assertEquals("2", permanent("Frequency"));
    }

    private void askToCancel() {
        // Row 0 exists because openTheList waited for it.
        activity.recyclerView.getChildAt(0).findViewById(R.id.btn_supprimer).performClick();
        // The latest dialog is taken to be the delete confirmation; its OK sends the request that
        // ends on the OTP panel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(BankServer.await(() -> activity.otpLayout.getVisibility() == View.VISIBLE));
    }

    private String permanent(String member) {
        // Index 0 is the only permanent transfer in the fixture; the member is read as a string
        // whatever its JSON type.
        return server.state.getAsJsonArray("permanentTransfers").get(0).getAsJsonObject().get(member).getAsString();
    }
}
