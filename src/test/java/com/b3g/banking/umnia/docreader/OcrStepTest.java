/*
 * Robolectric tests of the ID-card scan entry point. Each test clears the reader's static
 * singletons, builds a bare activity, installs a RelativeLayout as the session's loading
 * container, then calls startCin and waits for a dialog. Along the way, the database description
 * and file are fetched from BankServer (visible in its log) and written under the app's files
 * directory. Initialisation then ends in the licence refusal, with the loader hidden and the
 * listener never called. Other tests cover reuse of an installed database, a screen with no
 * loader, and a database the server lacks.
 */
package com.b3g.banking.umnia.docreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecOCRHandler;
import com.b3g.banking.umnia.server.BankServer;
import com.ralnevio.documentreader.api.CoreWrapper;
import com.ralnevio.documentreader.api.DocumentReader;
import com.weltetix.mobile.flows.Model.OCR.IOCRListener;
import com.weltetix.mobile.flows.Model.OCR.OCR;
import com.weltetix.mobile.flows.Rendrer.Session;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ID-card step of account opening, from the flow's OCR handler (the flow server does not serve
 * an OCR step yet, so the test starts at GemadecOCRHandler, which the step's scan button calls):
 * the reader's database comes from the stand-in database server, then the reader refuses the
 * licence (R.raw.regula holds no key) and the screen shows that refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrStepTest {

    private Activity activity;
    private RelativeLayout loading;
    /**
     * Collects whatever completed receives; the tests expect it to stay empty because the reader
     * never becomes ready.
     */
    private final List<OCR> read = new ArrayList<>();
    private final IOCRListener listener = new IOCRListener() {
        @Override
        public void completed(OCR ocr) {
            read.add(ocr);
        }

        @Override
        public void failed() {
        }
    };

    @Before
    public void setUp() {
        BankServer.get().reset();
        // The reader keeps its state in statics; each test starts as a fresh app process would.
        DocumentReader.sharedInstance = null;
        CoreWrapper.instance = null;
        // A real activity gives startCin a files directory, where the database is installed, and a
        // window for the dialog.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        loading = new RelativeLayout(activity);
        // Session.loadingContainer is static. startCin shows it while working, and the tests check
        // it ends GONE.
        Session.loadingContainer = loading;
    }

    private String scanAndReadMessage() {
        // Clears the previous dialog so the wait below cannot be satisfied by a dialog from an
        // earlier scan in the same test.
        ShadowDialog.reset();
        new GemadecOCRHandler().startCin(activity, listener);
        // Checked right after startCin returns, before any waiting, so the loader is visible while
        // the work is still running.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(BankServer.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void idCardScanDownloadsTheDatabaseThenShowsTheLicenceRefusal() throws Exception {
        String message = scanAndReadMessage();

        assertEquals("Licence refusée : le lecteur de documents ne peut pas être initialisé", message);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(read.isEmpty());
        assertFalse(DocumentReader.Instance().isReady());
        // Both log entries show the description and the file were each requested from the server.
        assertTrue(BankServer.get().log.contains("DB description Full"));
        assertTrue(BankServer.get().log.contains("DB file Full"));
        String seeded = BankServer.get().state.getAsJsonObject("docreader").getAsJsonObject("databases")
                .getAsJsonObject("Full").get("content").getAsString();
        File installed = new File(activity.getFilesDir(), "Regula/update/db.dat");
        // The installed file, decoded as UTF-8, must equal the seeded content exactly, so what was
        // served is what was written.
        assertEquals(seeded, new String(Files.readAllBytes(installed.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aPreparedDatabaseIsNotFetchedAgain() {
        scanAndReadMessage();
        // Cleared after the first scan so that only the second scan's requests can appear in the
        // log.
        BankServer.get().log.clear();

        String message = scanAndReadMessage();

        assertEquals("Licence refusée : le lecteur de documents ne peut pas être initialisé", message);
        // The static singletons are not reset between the two scans, and db.dat is already
        // installed, so the second scan makes neither request yet still ends at the same refusal.
        assertFalse(BankServer.get().log.contains("DB description Full"));
        assertFalse(BankServer.get().log.contains("DB file Full"));
    }

    @Test
    public void aScanFromAScreenWithoutLoaderStillShowsTheRefusal() {
        // With no loader the scan must still reach the refusal dialog; visibility is not checked
        // here.
        Session.loadingContainer = null;
        ShadowDialog.reset();
        new GemadecOCRHandler().startCin(activity, listener);
        assertTrue(BankServer.await(() -> ShadowDialog.getLatestDialog() != null));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Licence refusée : le lecteur de documents ne peut pas être initialisé", message.getText().toString());
    }

    @Test
    public void aDatabaseTheServerDoesNotHaveIsReported() {
        // Removing the "Full" entry makes the description lookup fail. That message is shown
        // instead, the loader is hidden, and no db.dat is written.
        BankServer.get().state.getAsJsonObject("docreader").getAsJsonObject("databases").remove("Full");

        String message = scanAndReadMessage();

        assertEquals("Couldn't find any database description for this ID", message);
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(new File(activity.getFilesDir(), "Regula/update/db.dat").exists());
    }
}
