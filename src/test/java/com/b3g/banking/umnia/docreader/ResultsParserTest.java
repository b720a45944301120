/*
 * Tests that DocReaderResultsJsonParser turns a core result JSON into DocumentReaderResults, and
 * that DocumentReaderCallback maps those results into the flow's OCR object. cardResult assembles
 * the JSON from three builders: field for a text field, crossCheck for a verified-field map, and
 * image for a graphic field holding a base64 PNG. The parser returns a map read by the keys
 * "action", "docReaderResults" and "error". The callback works from the static Gemadec.action and
 * Gemadec.ocrCallback, so both must be set before onCompleted is called.
 */
package com.b3g.banking.umnia.docreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.DocumentReaderCallback;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.Gemadec;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.parser.DocReaderResultsJsonParser;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.weltetix.mobile.flows.Model.OCR.IOCRListener;
import com.weltetix.mobile.flows.Model.OCR.OCR;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reader's result parser (DocReaderResultsJsonParser with docreader/parse) on a core result
 * made for the test: an ID card read on its visual zone and its MRZ, with a portrait and the two
 * page images; the results go back to the flow through DocumentReaderCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsParserTest {

    private static JSONObject field(int type, String text) throws Exception {
        // Every text field uses locale 0 and Validity 1, so status differences in the cross-check
        // test come only from the cross-check maps.
        return new JSONObject().put("wFieldType", type).put("wLCID", 0).put("Buf_Text", text).put("Validity", 1);
    }

    private static JSONObject crossCheck(int type, String mrz, String visual, int mrzVisual) throws Exception {
        // Matrix: 0 MRZ, 1 RFID, 2 visual, 3 barcode validity; 5 MRZ-visual comparison; 2 = not done.
        JSONArray matrix = new JSONArray(new int[]{1, 2, 1, 2, 2, mrzVisual, 2, 2, 2, 2});
        return new JSONObject().put("wFieldType", type).put("wLCID", 0)
                .put("Field_MRZ", mrz).put("Field_Visual", visual).put("Matrix", matrix);
    }

    private static JSONObject image(int type, int source, int page) throws Exception {
        // A solid blue 8x8 bitmap compressed to PNG. NO_WRAP keeps the base64 text on one line
        // inside the JSON value.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        JSONObject value = new JSONObject().put("value", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
                .put("containerType", source).put("pageIndex", page);
        // containerType carries the source and pageIndex the page; these are what
        // getGraphicFieldImageByType(type, source, page) selects on.
        return new JSONObject().put("fieldType", type).put("valueList", new JSONArray().put(value));
    }

    /** A card read: surname 8, given names 9, number 7, sex 12, expiry 3, birth 5 and 6, address 17. */
    private static String cardResult() throws Exception {
        JSONArray visual = new JSONArray().put(field(8, "BENANI")).put(field(9, "SELMA")).put(field(7, "AB123456"))
                .put(field(12, "F")).put(field(3, "01/05/2030")).put(field(5, "03/02/1990"))
                .put(field(6, "RABAT")).put(field(17, "12 RUE DES ORANGERS RABAT"));
        // The MRZ surname agrees with the visual one while the given names differ. That difference
        // drives the statuses asserted in the cross-check test.
        JSONArray mrz = new JSONArray().put(field(8, "BENANI")).put(field(9, "SALMA"));
        JSONArray maps = new JSONArray().put(crossCheck(8, "BENANI", "BENANI", 1)).put(crossCheck(9, "SALMA", "SELMA", 0));
        // Type 207 appears twice with the same source, on pages 0 and 1, so a lookup has to select
        // by page to get the second one.
        JSONArray images = new JSONArray().put(image(201, 17, 0)).put(image(207, 1, 0)).put(image(207, 1, 1));
        // Each container is told apart by result_type. The visual fields sit on page 0 and the MRZ
        // fields on page 1.
        JSONArray list = new JSONArray()
                .put(new JSONObject().put("result_type", 17).put("page_idx", 0)
                        .put("DocVisualExtendedInfo", new JSONObject().put("pArrayFields", visual)))
                .put(new JSONObject().put("result_type", 3).put("page_idx", 1)
                        .put("DocVisualExtendedInfo", new JSONObject().put("pArrayFields", mrz)))
                .put(new JSONObject().put("result_type", 15)
                        .put("ListVerifiedFields", new JSONObject().put("pFieldMaps", maps)))
                .put(new JSONObject().put("result_type", 37).put("Images", new JSONObject().put("fieldList", images)))
                .put(new JSONObject().put("result_type", 33)
                        .put("Status", new JSONObject().put("overallStatus", 0).put("detailsOptical", new JSONObject().put("docType", 1))));
        return new JSONObject().put("ProcessingFinished", 1).put("ContainerList", new JSONObject().put("List", list)).toString();
    }

    @Test
    public void aCardResultIsParsedAndHandedBackToTheFlow() throws Exception {
        Map<String, Object> parsed = DocReaderResultsJsonParser.parseCoreResults(cardResult());

        // Action 1 accompanies parsed results, in contrast with action 3 on the error paths in the
        // last test.
        assertEquals(1, parsed.get("action"));
        DocumentReaderResults results = (DocumentReaderResults) parsed.get("docReaderResults");
        assertEquals("BENANI", results.getTextFieldValueByType(8));
        assertEquals("AB123456", results.getTextFieldValueByType(7));
        assertEquals(1, results.status.getDetailsOptical().getDocType());
        assertNotNull(results.getGraphicFieldImageByType(201));
        // With source 1 and page 1, the lookup returns the second type-207 image rather than the
        // first.
        assertNotNull(results.getGraphicFieldImageByType(207, 1, 1));

        List<OCR> read = new ArrayList<>();
        // The callback reads both statics; without them it has no action to map and no listener to
        // hand the OCR to.
        Gemadec.action = Gemadec.Action.CIN;
        Gemadec.ocrCallback = new IOCRListener() {
            @Override
            public void completed(OCR ocr) {
                read.add(ocr);
            }

            @Override
            public void failed() {
            }
        };
        // onCompleted gets action 1, the parsed results and a null error, as a successful read
        // would deliver them.
        new DocumentReaderCallback().onCompleted(1, results, null);

        assertEquals(1, read.size());
        OCR ocr = read.get(0);
        assertEquals("BENANI", ocr.nom);
        assertEquals("AB123456", ocr.numCIN);
        // The sex field "F" comes back as "Femme"; birth date and address are copied as read.
        assertEquals("Femme", ocr.sexe);
        assertEquals("03/02/1990", ocr.dateNaiss);
        assertEquals("12 RUE DES ORANGERS RABAT", ocr.adresse);
        assertNotNull(ocr.imageRecto);
        assertNotNull(ocr.versoImage);
    }

    @Test
    public void crossChecksBetweenMrzAndVisualZoneGiveTheFieldStatuses() throws Exception {
        DocumentReaderResults results = (DocumentReaderResults) DocReaderResultsJsonParser.parseCoreResults(cardResult()).get("docReaderResults");

        // The surname, whose comparison passed, gets status 1; the given names, whose comparison
        // failed, get 0; the number, which has no cross-check map, gets 2. With one field at 0,
        // the overall text status is 0.
        assertEquals(1, results.getTextFieldByType(8).status);
        assertEquals(0, results.getTextFieldByType(9).status);
        assertEquals(2, results.getTextFieldByType(7).status);
        assertEquals(0, results.textResult.status);
    }

    @Test
    public void emptyMalformedAndUnlicensedResultsGiveErrors() throws Exception {
        // An empty input yields only an error whose message is "No result".
        Map<String, Object> empty = DocReaderResultsJsonParser.parseCoreResults("");
        assertEquals("No result", ((DocumentReaderException) empty.get("error")).getMessage());

        Map<String, Object> malformed = DocReaderResultsJsonParser.parseCoreResults("{not json");
        // Unparsable text gives action 3 along with a DocumentReaderException.
        assertEquals(3, malformed.get("action"));
        assertTrue(malformed.get("error") instanceof DocumentReaderException);

        // A result carrying only processCommandRes 5 gives action 3 and no docReaderResults entry
        // at all.
        Map<String, Object> unlicensed = DocReaderResultsJsonParser.parseCoreResults(new JSONObject().put("processCommandRes", 5).toString());
        assertEquals(3, unlicensed.get("action"));
        assertTrue(!unlicensed.containsKey("docReaderResults"));
    }
}
