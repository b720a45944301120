package com.b3g.banking.umnia.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.b3g.banking.umnia.Activities.EditerRibActivity;
import com.b3g.banking.umnia.Activities.MesRelevesActivity;
import com.b3g.banking.umnia.Activities.demande_de_cloture.DemandeDeClotureActivity;
import com.b3g.banking.umnia.Activities.upload_de_documents.UploadDeDocumentsActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Jobs 13, 14, 18 and 19: statements and the RIB as PDF documents saved and opened, the RIB by
 * SMS, the digital account's closure request and the documents sent for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * Kept for reading the server's state and log after a screen has sent something.
     */
    private BankServer server;

    @Before
    public void setUp() {
        server = Screens.logIn();
        // Granted up front, so the screens write to storage without stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // as on a phone, the public Download folder lies in the external storage
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Created before any screen writes to it, since the emulated storage may start without it.
        downloads.mkdirs();
        // The root is set to Download's parent, so the folder the screens write to lies inside the
        // external storage directory.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // the provider keeps the storage root of the previous test's phone
        try {
            // sCache is a private static field of androidx's FileProvider, so the lookup depends
            // on the library version in use. If the field is missing, setUp fails.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // Wrapped as unchecked so setUp needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The PDF the screen saved in Download and opened in a viewer through the app's provider. */
    private static String openedPdf(Activity screen) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one; it
        // is null if the screen started nothing.
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The URI must come from the app's own provider authority, not a plain file URI.
        assertEquals("com.b3g.banking.umnia.provider", viewer.getData().getAuthority());
        // The saved file is found under its URI's last path segment, which is taken to be the file
        // name in Download.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), viewer.getData().getLastPathSegment());
        // ISO-8859-1 maps every byte to one char, so the binary PDF decodes without loss and its
        // text can be searched.
        return new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void statementOfTheYearIsSavedAndOpened() throws Exception {
        MesRelevesActivity screen = Screens.open(MesRelevesActivity.class, home -> home.onMesRelevesClicked(null));
        assertTrue(BankServer.await(() -> !screen.filteredDocuments.isEmpty()));
        // The year comes from the device calendar, and the default list is expected to hold only
        // statements dated that year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < screen.filteredDocuments.size(); i++) {
            assertTrue(screen.filteredDocuments.get(i).getDocumentDate().contains("-" + year));
        }
        // one statement a month: January's alone
        screen.monthSpinner.setSelection(1);
        // The filter is run explicitly after changing the selection rather than left to the
        // spinner's listener.
        screen.filterDocuments();
        assertEquals(1, screen.filteredDocuments.size());
        // Dates read as day-month-year, so January's statement starts with "01-Jan-".
        assertTrue(screen.filteredDocuments.get(0).getDocumentDate().startsWith("01-Jan-" + year));

        // Position 0 restores the full list before row 0 is tapped.
        screen.monthSpinner.setSelection(0);
        screen.filterDocuments();
        Screens.tapRow(screen.recyclerView, 0);
        // peek leaves the intent in place, so openedPdf can still take it.
        assertTrue(BankServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        String pdf = openedPdf(screen);
        // "%PDF" is the header every PDF file starts with.
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Compte 00112345671"));
    }

    @Test
    public void statementOpenedLeavesNoLoader() {
        MesRelevesActivity screen = Screens.open(MesRelevesActivity.class, home -> home.onMesRelevesClicked(null));
        assertTrue(BankServer.await(() -> !screen.filteredDocuments.isEmpty()));
        Screens.tapRow(screen.recyclerView, 0);
        assertTrue(BankServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // Once the viewer has started, the loading overlay must be gone.
        assertEquals(View.GONE, screen.layProgressBar.getVisibility());
    }

    @Test
    public void ribIsShownSentBySmsAndDownloaded() throws Exception {
        EditerRibActivity screen = Screens.open(EditerRibActivity.class, home -> home.onEditerRibClicked(null));
        // Both the accounts and the RIB text load asynchronously, so the test waits for both.
        assertTrue(BankServer.await(() -> !screen.accounts.isEmpty() && screen.ribText.length() > 0));
        // Spaces are removed since the screen shows the RIB in groups.
        assertTrue(screen.ribText.getText().toString().replace(" ", "").contains("350780000101123456710012"));

        Screens.tap(screen.findViewById(R.id.btn_sms));
        String sent = screen.getString(R.string.success_sms_rib_sent);
        // dialogMessage is null while no dialog is showing, so comparing from the expected string
        // keeps the condition free of null errors.
        assertTrue(BankServer.await(() -> sent.equals(Screens.dialogMessage())));
        // The server log line holds the phone number the SMS went to and the RIB it carried.
        assertTrue(server.log.contains("SMS 0612345678 RIB 350780000101123456710012"));

        Screens.tap(screen.findViewById(R.id.btn_telecharger_rib));
        assertTrue(BankServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // The downloaded PDF must hold the same RIB that was shown and sent.
        assertTrue(openedPdf(screen).contains("RIB 350780000101123456710012"));
    }

    @Test
    public void closureRequestOfTheDigitalAccount() throws Exception {
        DemandeDeClotureActivity screen = Screens.open(DemandeDeClotureActivity.class, home -> home.onDemandeDeClotureClicked(null));
        // The name appears once the customer's information has loaded.
        assertTrue(BankServer.await(() -> screen.usernameText.length() > 0));
        assertEquals("Amine Berrada", screen.usernameText.getText().toString());

        Screens.tap(screen.findViewById(R.id.btn_send));
        // An empty motive is refused on the screen with a dialog.
        assertEquals(screen.getString(R.string.veuillez_saisir_le_motif_de_cloture), Screens.dialogMessage());
        // The refusal sends nothing, so the server has no request list yet.
        assertTrue(!server.state.has("closureRequests"));

        screen.messageInput.setText("Je quitte le pays");
        Screens.tap(screen.findViewById(R.id.btn_send));
        // The server creates closureRequests on the first request it receives.
        assertTrue(BankServer.await(() -> server.state.has("closureRequests")));
        JsonObject request = server.state.getAsJsonArray("closureRequests").get(0).getAsJsonObject();
        // The request names the digital account, the only one this screen closes.
        assertEquals("00112345673", request.get("AccountNumber").getAsString());
        assertEquals("Je quitte le pays", request.get("Motifs").getAsString());
        assertTrue(BankServer.await(() -> screen.getString(R.string.success_operation).equals(Screens.dialogMessage())));
    }

    @Test
    public void closureRequestRefusedByTheServerIsNotShownAsSent() {
        DemandeDeClotureActivity screen = Screens.open(DemandeDeClotureActivity.class, home -> home.onDemandeDeClotureClicked(null));
        assertTrue(BankServer.await(() -> screen.usernameText.length() > 0));
        // the server has ended the session meanwhile, so it refuses the request
        server.reset();
        screen.messageInput.setText("Je quitte le pays");
        Screens.tap(screen.findViewById(R.id.btn_send));
        // The refusal must end in the failure message, not the success one.
        assertTrue(BankServer.await(() -> screen.getString(R.string.echoue).equals(Screens.dialogMessage())));
        assertTrue(!server.state.has("closureRequests"));
    }

    @Test
    public void closureScreenWithoutTheDigitalAccountStopsItsLoader() {
        // no digital account cached, as when the app is brought back after its process ended
        DemandeDeClotureActivity screen = Robolectric.buildActivity(DemandeDeClotureActivity.class).setup().get();
        screen.messageInput.setText("Je quitte le pays");
        Screens.tap(screen.findViewById(R.id.btn_send));
        // Sending without an account must not leave the loader spinning.
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
    }

    @Test
    public void documentsAreSentWithTheirSubject() {
        UploadDeDocumentsActivity screen = Screens.open(UploadDeDocumentsActivity.class, home -> home.onUploadDocumentsClicked(null));
        // A subject alone is not enough: at least one file is required.
        screen.subjectInput.setText("Justificatif de domicile");
        Screens.tap(screen.findViewById(R.id.btn_send));
        assertEquals(screen.getString(R.string.veuillez_joindre_document), Screens.dialogMessage());

        Screens.tap(screen.findViewById(R.id.btn_add_document));
        // The picker is started for a result, so the shadow keeps the request to answer later.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri picked = Uri.parse("content://documents/facture.pdf");
        // Registering a stream for the URI lets the screen read the picked file's bytes through
        // its content resolver.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("%PDF-1.4 facture".getBytes(StandardCharsets.ISO_8859_1)));
        // Answers the picker as the system would, with the chosen URI in the result's data.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, screen.files.size());

        Screens.tap(screen.findViewById(R.id.btn_send));
        assertTrue(BankServer.await(() -> server.state.has("documentRequests")));
        JsonObject request = server.state.getAsJsonArray("documentRequests").get(0).getAsJsonObject();
        assertEquals("Justificatif de domicile", request.get("Subject").getAsString());
        // 16 is the byte length of "%PDF-1.4 facture": 8 + 1 + 7.
        assertEquals(16, request.getAsJsonArray("Files").get(0).getAsJsonObject().get("Size").getAsInt());
        assertTrue(BankServer.await(() -> screen.getString(R.string.success_operation).equals(Screens.dialogMessage())));
    }
}
