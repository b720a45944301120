/*
 * Robolectric tests of the allowance screens run against the in-process BankServer. Each test
 * starts from reset server state and a logged-in session. It drives activities and the
 * new-allowance form directly through their fields, then checks both the dialog text shown and the
 * JSON state the server recorded. BankServer.await polls until an asynchronous answer has landed,
 * so the assertions after it see the screen after the server replied. newTouristRequest must come
 * before addTouristPhotos: the form needs its cards and user info loaded before its spinners are
 * set, and the photos go into that same form instance.
 */
package com.b3g.banking.umnia.cheques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.AjouterDotationActivity;
import com.b3g.banking.umnia.Activities.FamilyMemberCreationActivity;
import com.b3g.banking.umnia.Activities.MesDotationsActivity;
import com.b3g.banking.umnia.Fragments.Dotation.NewDotationFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The allowances (dotations): consulting them, requesting one, and the family members.
 */
@RunWith(RobolectricTestRunner.class)
public class DotationTest {

    /**
     * Reset before every test, so arrays such as dotationRequests and familyMembers start from the
     * server's seed each time.
     */
    private BankServer server;

    @Before
    public void setUp() {
        // reset() returns the server itself; resetting before logIn makes the login run against
        // the fresh state.
        server = BankServer.get().reset();
        TestSession.logIn();
    }

    @Test
    public void allowancesOfTheYear() {
        MesDotationsActivity screen = ChequesTest.fromHome(MesDotationsActivity.class, main -> main.onMesDotationsClicked(null));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter fills asynchronously, so the test waits for both rows. Without the measure
        // and layout pass that follows, the RecyclerView has bound no child views and
        // getChildAt(0) would be null.
        assertTrue(BankServer.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView total = list.getChildAt(0).findViewById(R.id.txt_total_dotation);
        // The first row's total is shown with two decimals and the currency suffix.
        assertEquals("100000.00 MAD", total.getText().toString());
    }

    /** The new allowance form, with a card and the tourist allowance chosen. */
    private static NewDotationFragment newTouristRequest() {
        MesDotationsActivity dotations = ChequesTest.fromHome(MesDotationsActivity.class, main -> main.onMesDotationsClicked(null));
        dotations.onNouvelleDotationClicked(null);
        // Under Robolectric the click only records the intent. The next screen is built from that
        // intent, so it receives the same extras the app would pass.
        Intent next = shadowOf(dotations).getNextStartedActivity();
        AjouterDotationActivity screen = Robolectric.buildActivity(AjouterDotationActivity.class, next).setup().get();
        NewDotationFragment form = screen.newDotationFragment;
        // Cards and user info arrive separately from the server. More than one card item must
        // exist, or the setSelection(1) below would point past the list.
        assertTrue(BankServer.await(() -> form.cardItems.size() > 1 && form.userInfo != null));
        form.cardSpinner.setSelection(1);
        form.typeSpinner.setSelection(1);
        return form;
    }

    /** The tourist allowance's three photos (ID card sides and passport), as the camera step hands them over. */
    private static void addTouristPhotos(NewDotationFragment form) {
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        for (NewDotationFragment.PhotoSlot slot : new NewDotationFragment.PhotoSlot[]{NewDotationFragment.PhotoSlot.TOURISTIQUE_RECTO,
                NewDotationFragment.PhotoSlot.TOURISTIQUE_VERSO, NewDotationFragment.PhotoSlot.TOURISTIQUE_PASSPORT}) {
            // applyCapturedImage takes the slot from selectedPhotoType and the picture from the
            // static CROPPED_IMAGE. Both are set before each call, and the same 4x4 bitmap fills
            // all three slots.
            form.selectedPhotoType = slot;
            com.b3g.banking.umnia.Constants.AppConstants.CROPPED_IMAGE = photo;
            form.applyCapturedImage();
        }
    }

    @Test
    public void requestWithoutItsPhotoIsRefusedThenWithThemAccepted() {
        NewDotationFragment form = newTouristRequest();
        form.amountInput.setText("5000");
        form.saveButton.performClick();
        // With an amount but no photos, the first refusal names the ID card front photo, and no
        // request reaches the server (the count stays 0).
        assertEquals(form.getString(R.string.error_photo_cin_recto),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, server.state.getAsJsonArray("dotationRequests").size());

        addTouristPhotos(form);
        form.saveButton.performClick();
        assertTrue(BankServer.await(() -> server.state.getAsJsonArray("dotationRequests").size() == 1));
        JsonObject dotation = server.state.getAsJsonObject("dotations").getAsJsonObject(TestSession.CUSTOMER);
        // Reads the customer's dotation record as the server holds it after the request; the
        // asserted value is the record's chosen tourist amount, not the amount typed.
        assertEquals("25000.00", dotation.get("MontantChoisiTouristique").getAsString());
        // The success dialog can show after the request is stored, so it is awaited on its own
        // rather than checked right after the count.
        assertTrue(BankServer.await(() -> form.getString(R.string.success_operation).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString())));
    }

    @Test
    public void anUnreadableAmountOrOneTheBankRefusesIsNotTakenAsDone() {
        NewDotationFragment form = newTouristRequest();
        addTouristPhotos(form);
        // "." is taken as no amount: the empty-amount error shows before any request is sent.
        form.amountInput.setText(".");
        form.saveButton.performClick();
        assertEquals(form.getString(R.string.erreur_amount_vide),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // more than what is left of the year's allowance: the bank answers 400
        form.amountInput.setText("90000");
        form.saveButton.performClick();
        // The refusal must surface as the failure dialog, and the zero request count below shows
        // the refused request was not recorded as done.
        assertTrue(BankServer.await(() -> form.getString(R.string.echoue).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString())));
        assertEquals(0, server.state.getAsJsonArray("dotationRequests").size());
    }

    @Test
    public void addAFamilyMember() {
        AjouterDotationActivity screen = Robolectric.buildActivity(AjouterDotationActivity.class).setup().get();
        // The seed holds one family member, so the member created below is expected at index 1.
        assertTrue(BankServer.await(() -> screen.familyMemberArrayList.size() == 1));
        FamilyMemberCreationActivity creation = Robolectric.buildActivity(FamilyMemberCreationActivity.class).setup().get();
        creation.firstNameInput.setText("Adam");
        creation.lastNameInput.setText("Berrada");
        creation.typeGroup.check(R.id.rbtn_enfant);
        // onSaveClicked takes a null view here; the activity finishing is the sign the server has
        // answered.
        creation.onSaveClicked(null);
        assertTrue(BankServer.await(creation::isFinishing));
        JsonObject member = server.state.getAsJsonArray("familyMembers").get(1).getAsJsonObject();
        assertEquals("Adam Berrada", member.get("alias").getAsString());
        // The alias joins first and last name with a space, and the rbtn_enfant choice is stored
        // as type 0.
        assertEquals(0, member.get("type").getAsInt());
    }
}
