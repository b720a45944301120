/*
 * Runs the account-opening process in ProcessActivity against the flow state of BankServer, typing
 * and tapping into the components that ProcessRenderer keeps in its static views map by key.
 * startProcess goes from LoginOrEERActivity to the first step. awaitStep then waits until a key's
 * view is drawn, which is how each test waits for the server's next step. After a step the test
 * reads the single case in the server state to check its step index and saved data.
 * ProcessRenderer's maps and handlers are static, so setUp clears views before every test.
 */
package com.b3g.banking.umnia.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.b3g.banking.umnia.Activities.flows_activities_eer.LoginOrEERActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecFaceMatchingHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecOCRHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.Gemadec;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching.CaptureActivity;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching.ServerVerificationFragment;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.button.FMCButton;
import com.weltetix.mobile.core.FMCOCR;
import com.weltetix.mobile.core.Select.FMCSelect;
import com.weltetix.mobile.core.checkBox.FMCRadio;
import com.weltetix.mobile.core.fileupload.FileUploadDocumentsResultsActivity;
import com.weltetix.mobile.core.followUp.FMCFollowUp;
import com.weltetix.mobile.core.textfield.FMCOTP;
import com.weltetix.mobile.core.textfield.FMCTextField;
import com.weltetix.mobile.flows.Model.OCR.OCR;
import com.weltetix.mobile.flows.Model.Selfie.FaceMatchingResult;
import com.weltetix.mobile.flows.Rendrer.ProcessActivity;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.weltetix.mobile.flows.Rendrer.Session;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opening an account from the welcome screen's "J'ouvre mon compte", with the flow renderer against
 * the stand-in flow server: every step of the seeded process, from the identity form to the login
 * screen, with the server's case checked; a step with an empty required field is not sent, and
 * going back shows what was typed.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountFlowTest {

    private final BankServer server = BankServer.get();
    private Application app;

    @Before
    public void setUp() {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // the renderer's statics outlive a test, as they would not outlive the app's process
        ProcessRenderer.views.clear();
    }

    /** Opens the welcome screen, taps "J'ouvre mon compte" and waits for the process's first step. */
    private Activity startProcess() {
        // what the splash screen left: the push token and the language picked on first start
        app.getSharedPreferences("FCM_TOKEN", Context.MODE_PRIVATE).edit().putString("fb", "token-1").commit();
        // French is set so the texts compared below, such as "Suivant" and the French error
        // messages, are the ones shown.
        new com.b3g.banking.umnia.Tools.Session(app).setLanguage(Enums.LANGUAGE.FRANCE);
        LoginOrEERActivity welcome = Robolectric.buildActivity(LoginOrEERActivity.class).setup().get();
        // findButton searches the welcome window for the new_account label; the tap must install
        // the OCR and face-matching handlers into ProcessRenderer's statics.
        findButton((ViewGroup) welcome.getWindow().getDecorView(), welcome.getString(R.string.new_account)).button.performClick();
        assertTrue(ProcessRenderer.ocrHandler instanceof GemadecOCRHandler);
        assertTrue(ProcessRenderer.faceMatchingHandler instanceof GemadecFaceMatchingHandler);
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is built into a running ProcessActivity here, and its first step is
        // the one holding nom.
        Activity activity = Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
        awaitStep("nom");
        return activity;
    }

    private void awaitStep(String key) {
        // BankServer.await polls the condition; the server log in the message shows which requests
        // were made if the step never appears. A key still in the map may belong to a step no
        // longer shown, so a step counts as drawn only once its view is attached.
        assertTrue("step with " + key + " " + server.log, BankServer.await(() -> ProcessRenderer.views.containsKey(key)
                && ProcessRenderer.views.get(key).view.isAttachedToWindow()));
    }

    private static FMCComponent view(String key) {
        // An unknown key makes get return null, so the lookup throws NullPointerException and
        // fails the test there.
        return ProcessRenderer.views.get(key).view;
    }

    private static void type(String key, String text) {
        ((FMCTextField) view(key)).textField.setText(text);
    }

    private static void tap(String key) {
        ((FMCButton) view(key)).button.performClick();
    }

    private JsonObject onlyCase() {
        JsonArray cases = server.state.getAsJsonObject("flow").getAsJsonArray("cases");
        // Each test opens exactly one case; a second case would fail every check that reads it.
        assertEquals(1, cases.size());
        return cases.get(0).getAsJsonObject();
    }

    private void fillIdentity() {
        type("nom", "Alaoui");
        type("prenom", "Yasmine");
        type("telephone", "0612345678");
        FMCSelect ville = (FMCSelect) view("ville");
        // The town list loads from the server; once the progress bar is no longer visible the list
        // is loaded and the picker can be opened.
        assertTrue(BankServer.await(() -> ville.progressBar.getVisibility() != View.VISIBLE));
        ville.fmcTextField.textField.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(com.weltetix.mobile.R.id.listView);
        assertEquals("Agadir", list.getAdapter().getItem(0));
        // Position 1 picks the second town; item 0 is Agadir, and the step data below shows the
        // chosen town stored as CAS.
        list.performItemClick(null, 1, 1);
    }

    @Test
    public void opensAnAccountThroughEveryStep() throws Exception {
        Activity activity = startProcess();
        String caseId = onlyCase().get("id").getAsString();
        // The push token saved in startProcess must reach the server in the case's inputs.
        assertEquals("token-1", onlyCase().getAsJsonObject("inputs").get("fcm_token").getAsString());

        fillIdentity();
        tap("suivantIdentite");
        awaitStep("otp");
        JsonObject data = onlyCase().getAsJsonObject("data");
        // The typed values reach the case data only when the step is sent, so they are checked
        // once the code step is drawn.
        assertEquals("CAS", data.get("ville").getAsString());
        assertEquals("0612345678", data.get("telephone").getAsString());

        // lastOtp returns the code the server issued for this case.
        view("otp").SetValue(server.lastOtp());
        tap("validerOtp");
        awaitStep("justificatifDomicile");

        view("justificatifDomicile").performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the choice dialog opens FileUploadDocumentsResultsActivity; the chooser it
        // starts for a result is answered with the PNG from picture().
        shadowOf(choice).clickOnItem(1);
        Intent upload = shadowOf(activity).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(FileUploadDocumentsResultsActivity.class, upload).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        tap("suivantJustificatif");
        awaitStep("scanCin");
        // The case's step index, looked up in the first process's steps, must now point at the
        // step with key cin.
        assertEquals("cin", server.state.getAsJsonObject("flow").getAsJsonArray("processes").get(0).getAsJsonObject()
                .getAsJsonArray("steps").get(onlyCase().get("step").getAsInt()).getAsJsonObject().get("key").getAsString());

        ((FMCOCR) view("scanCin")).fmcButton.button.performClick();
        // The fields a card read would fill are built by hand and handed to the callback below.
        OCR scan = new OCR();
        scan.nom = "ALAOUI";
        scan.prenom = "YASMINE";
        scan.numCIN = "BK123456";
        scan.dateNaiss = "12/03/1995";
        scan.dateExpir = "01/01/2031";
        scan.lieuNaiss = "CASABLANCA";
        scan.sexe = "Femme";
        // Waits until the reader's callback is set and the loading overlay is hidden, so the
        // licence dialog is already shown.
        assertTrue(BankServer.await(() -> Gemadec.ocrCallback != null && Session.loadingContainer.getVisibility() == View.GONE));
        // the document reader refuses to start without a licence; what it would read is handed on
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("Licence refusée"));
        Gemadec.ocrCallback.completed(scan);
        awaitStep("selfie");
        // The card number is stored twice: in the case's identity and as numCin in the step data.
        assertEquals("BK123456", onlyCase().getAsJsonObject("identity").get("number").getAsString());
        assertEquals("BK123456", onlyCase().getAsJsonObject("data").get("numCin").getAsString());

        tap("selfie");
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The capture screen gets the case id under EXTRA_ID.
        assertEquals(caseId, capture.getStringExtra(ServerVerificationFragment.EXTRA_ID));
        FaceMatchingResult match = new FaceMatchingResult();
        match.isMatched = true;
        match.selfieImage = jpeg();
        // The static listener gets a matched result whose selfieImage is the base64 JPEG from
        // jpeg(); idling runs what it posts.
        ServerVerificationFragment.faceMatchingListener.completed(match);
        shadowOf(Looper.getMainLooper()).idle();
        // The result step adds its own Suivant button to the step container, found there by its
        // text.
        FMCButton next = findButton(Session.stepContainer, "Suivant");
        next.button.performClick();
        awaitStep("connexion");

        FMCFollowUp followUp = (FMCFollowUp) view("suivi");
        assertTrue(BankServer.await(() -> followUp.followUpInput != null));
        // Entry 3 of the follow-up list is titled Ouverture once the case is done.
        assertEquals("Ouverture", followUp.followUpInput.get(3).getTitle());
        JsonObject done = onlyCase();
        assertEquals("completed", done.get("status").getAsString());
        assertNotNull(done.getAsJsonObject("data").get("imageSelfie"));
        assertNotNull(done.getAsJsonObject("data").get("justificatifDomicile"));

        tap("connexion");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets the case's radical as RADICAL, and the process activity finishes.
        assertEquals(done.get("radical").getAsString(), login.getStringExtra("RADICAL"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepsTheStepWhenARequiredFieldIsEmpty() {
        startProcess();
        fillIdentity();
        // Only prenom is emptied after a full form, so only its error label shows and nom's stays
        // hidden.
        type("prenom", "");
        tap("suivantIdentite");
        shadowOf(Looper.getMainLooper()).idle();
        FMCTextField prenom = (FMCTextField) view("prenom");
        assertEquals(View.VISIBLE, prenom.erreurLabel.getVisibility());
        assertEquals("*Merci de remplir ce champ", prenom.erreurLabel.label.getText().toString());
        assertEquals(View.GONE, ((FMCTextField) view("nom")).erreurLabel.getVisibility());
        // Step 0 and empty data show that the step was never sent to the server.
        assertEquals(0, onlyCase().get("step").getAsInt());
        assertTrue(onlyCase().getAsJsonObject("data").entrySet().isEmpty());
    }

    @Test
    public void goingBackFromTheCodeStepShowsWhatWasTyped() {
        startProcess();
        fillIdentity();
        tap("suivantIdentite");
        awaitStep("otp");
        tap("retourOtp");
        awaitStep("nom");
        // Going back moves the case to step 0, and the redrawn form is filled again from the saved
        // data.
        assertEquals(0, onlyCase().get("step").getAsInt());
        assertEquals("Yasmine", ((FMCTextField) view("prenom")).GetSelectedValue());
        assertEquals("CAS", view("ville").GetSelectedValue());
        // the identity step drawn again asks for the towns once more
        FMCSelect ville = (FMCSelect) view("ville");
        assertTrue(BankServer.await(() -> ville.progressBar.getVisibility() != View.VISIBLE));
    }

    @Test
    public void goingBackOnACaseTheServerNoLongerHasShowsTheError() {
        startProcess();
        fillIdentity();
        tap("suivantIdentite");
        awaitStep("otp");
        // the server answers the back step with status 404 and no result
        server.state.getAsJsonObject("flow").getAsJsonArray("cases").remove(0);
        // Clearing earlier dialogs means the one awaited below can only come from this back step.
        ShadowDialog.reset();
        tap("retourOtp");
        assertTrue(BankServer.await(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("une erreur est survenue merci de réessayer ultérieurement.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The loading overlay must be hidden again after the error.
        assertEquals(View.GONE, Session.loadingContainer.getVisibility());
    }

    /**
     * Searches the view tree depth first and returns the first FMCButton whose inner button's text
     * equals text, or null if none does; contentEquals compares with the CharSequence, so a styled
     * label still matches.
     */
    private static FMCButton findButton(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof FMCButton && text.contentEquals(((FMCButton) child).button.getText())) {
                return (FMCButton) child;
            }
            if (child instanceof ViewGroup) {
                FMCButton found = findButton((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private File picture() throws Exception {
        File file = new File(app.getCacheDir(), "facture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 PNG in the cache dir, returned as a file URI for the proof of
            // address.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // One colour fills a 40 by 40 image, which is compressed to JPEG at quality 90 and base64
        // encoded without line breaks, as the selfie field takes it.
        bitmap.eraseColor(Color.rgb(224, 172, 105));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Adds to the identity step a radio with one choice, in the given style class. */
    private void addConsentRadio(String customClass) {
        // Appends the radio to the first step's components in the server state; it only shows up
        // if startProcess runs afterwards.
        server.state.getAsJsonObject("flow").getAsJsonArray("processes").get(0).getAsJsonObject().getAsJsonArray("steps")
                .get(0).getAsJsonObject().getAsJsonArray("components").add(JsonParser.parseString("{\"type\":\"radio\","
                        + "\"key\":\"consentement\",\"customClass\":\"" + customClass + "\",\"input\":true,"
                        + "\"values\":[{\"label\":\"J'accepte les conditions\",\"value\":\"oui\"}]}"));
    }

    @Test
    public void goingBackToAStepWithAOneChoiceRadioShowsItAgain() {
        addConsentRadio("primary");
        startProcess();
        fillIdentity();
        tap("suivantIdentite");
        awaitStep("otp");
        ShadowDialog.reset();
        tap("retourOtp");
        // Waiting on consentement shows that the redrawn first step again holds the added radio.
        awaitStep("consentement");
        assertEquals(0, onlyCase().get("step").getAsInt());
        // Step 0 and the typed first name show that the back step restored the data along with
        // drawing the radio.
        assertEquals("Yasmine", ((FMCTextField) view("prenom")).GetSelectedValue());
        // the step's data is put back into its fields without the error dialog
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showsAOneChoiceRadioInAStyleTheAppDoesNotHave() {
        addConsentRadio("conditions");
        startProcess();
        awaitStep("consentement");
        // A style class the app does not define must still draw the radio with its single label.
        assertEquals("J'accepte les conditions", ((FMCRadio) view("consentement")).radioButton1.getText().toString());
    }
}
