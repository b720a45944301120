package com.b3g.banking.umnia.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import com.b3g.banking.umnia.Constants.FlowConfig;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecFaceMatchingHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecOCRHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.Gemadec;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching.CaptureActivity;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching.ServerVerificationFragment;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.button.FMCButton;
import com.weltetix.mobile.core.FMCOCR;
import com.weltetix.mobile.core.Select.FMCSelect;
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
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opening an account with the flow renderer against the stand-in flow server: every step of the
 * seeded process, from the identity form to the end, with the server's case checked; and the
 * server keeping a case on its step when a required field comes empty.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountFlowTest {

    private final BankServer server = BankServer.get();
    private Application app;

    @Before
    public void setUp() {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        ProcessRenderer.ocrHandler = new GemadecOCRHandler();
        ProcessRenderer.faceMatchingHandler = new GemadecFaceMatchingHandler();
    }

    /** Starts the process as the welcome screen does and waits for its first step. */
    private Activity startProcess() {
        HashMap<String, String> inputs = new HashMap<>();
        inputs.put("fcm_token", "token-1");
        inputs.put("language", "fr");
        Activity welcome = Robolectric.buildActivity(Activity.class).setup().get();
        ProcessRenderer.StartProcess(welcome, FlowConfig.FLOW_PROCESS_ID, FlowConfig.FLOW_BASE_URL,
                FlowConfig.FLOW_RESOURCE_BASE_URL, inputs, null, null);
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
        awaitStep("nom");
        return activity;
    }

    private void awaitStep(String key) {
        assertTrue("step with " + key + " " + server.log, BankServer.await(() -> ProcessRenderer.views.containsKey(key)
                && ProcessRenderer.views.get(key).view.isAttachedToWindow()));
    }

    private static FMCComponent view(String key) {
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
        assertEquals(1, cases.size());
        return cases.get(0).getAsJsonObject();
    }

    private void fillIdentity() {
        type("nom", "Alaoui");
        type("prenom", "Yasmine");
        type("telephone", "0612345678");
        FMCSelect ville = (FMCSelect) view("ville");
        assertTrue(BankServer.await(() -> ville.progressBar.getVisibility() != View.VISIBLE));
        ville.fmcTextField.textField.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(com.weltetix.mobile.R.id.listView);
        assertEquals("Agadir", list.getAdapter().getItem(0));
        list.performItemClick(null, 1, 1);
    }

    @Test
    public void opensAnAccountThroughEveryStep() throws Exception {
        Activity activity = startProcess();
        String caseId = onlyCase().get("id").getAsString();
        assertEquals("token-1", onlyCase().getAsJsonObject("inputs").get("fcm_token").getAsString());

        fillIdentity();
        tap("suivantIdentite");
        awaitStep("otp");
        JsonObject data = onlyCase().getAsJsonObject("data");
        assertEquals("CAS", data.get("ville").getAsString());
        assertEquals("0612345678", data.get("telephone").getAsString());

        view("otp").SetValue(server.lastOtp());
        tap("validerOtp");
        awaitStep("justificatifDomicile");

        view("justificatifDomicile").performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(1);
        Intent upload = shadowOf(activity).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(FileUploadDocumentsResultsActivity.class, upload).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        tap("suivantJustificatif");
        awaitStep("scanCin");
        assertEquals("cin", server.state.getAsJsonObject("flow").getAsJsonArray("processes").get(0).getAsJsonObject()
                .getAsJsonArray("steps").get(onlyCase().get("step").getAsInt()).getAsJsonObject().get("key").getAsString());

        ((FMCOCR) view("scanCin")).fmcButton.button.performClick();
        OCR scan = new OCR();
        scan.nom = "ALAOUI";
        scan.prenom = "YASMINE";
        scan.numCIN = "BK123456";
        scan.dateNaiss = "12/03/1995";
        scan.dateExpir = "01/01/2031";
        scan.lieuNaiss = "CASABLANCA";
        scan.sexe = "Femme";
        assertTrue(BankServer.await(() -> Gemadec.ocrCallback != null && Session.loadingContainer.getVisibility() == View.GONE));
        // the document reader refuses to start without a licence; what it would read is handed on
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("Licence refusée"));
        Gemadec.ocrCallback.completed(scan);
        awaitStep("selfie");
        assertEquals("BK123456", onlyCase().getAsJsonObject("identity").get("number").getAsString());
        assertEquals("BK123456", onlyCase().getAsJsonObject("data").get("numCin").getAsString());

        tap("selfie");
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(caseId, capture.getStringExtra(ServerVerificationFragment.EXTRA_ID));
        FaceMatchingResult match = new FaceMatchingResult();
        match.isMatched = true;
        match.selfieImage = jpeg();
        ServerVerificationFragment.faceMatchingListener.completed(match);
        shadowOf(Looper.getMainLooper()).idle();
        FMCButton next = findButton(Session.stepContainer, "Suivant");
        next.button.performClick();
        awaitStep("connexion");

        FMCFollowUp followUp = (FMCFollowUp) view("suivi");
        assertTrue(BankServer.await(() -> followUp.followUpInput != null));
        assertEquals("Ouverture", followUp.followUpInput.get(3).getTitle());
        JsonObject done = onlyCase();
        assertEquals("completed", done.get("status").getAsString());
        assertNotNull(done.getAsJsonObject("data").get("imageSelfie"));
        assertNotNull(done.getAsJsonObject("data").get("justificatifDomicile"));
    }

    @Test
    public void keepsTheStepWhenARequiredFieldIsEmpty() {
        startProcess();
        fillIdentity();
        type("prenom", "");
        tap("suivantIdentite");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FMCTextField) view("prenom")).GetSelectedValue().isEmpty());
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
        assertEquals(0, onlyCase().get("step").getAsInt());
        assertEquals("Yasmine", ((FMCTextField) view("prenom")).GetSelectedValue());
        assertEquals("CAS", view("ville").GetSelectedValue());
    }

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
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(224, 172, 105));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
