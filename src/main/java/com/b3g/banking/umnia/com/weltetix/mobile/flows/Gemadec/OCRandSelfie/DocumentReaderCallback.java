/*
 * Turns a finished document scan into the app's static User fields, then into an OCR object passed
 * to Gemadec.ocrCallback. The static Gemadec.action, not the scan result, decides whether the
 * result is handled as a CIN or a passport. Each branch reads text and image fields by numeric
 * type, writes them into User, then builds the OCR object from every User field. Values left in
 * User by an earlier scan of the other document are therefore delivered too. A failed
 * document-type check calls Gemadec.showScanError instead of the callback.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.weltetix.mobile.flows.Model.OCR.OCR;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

/**
 * Handles a document reader completion by copying scanned fields into the static User state and
 * handing an OCR object to Gemadec.ocrCallback; results are read only for the COMPLETE and TIMEOUT
 * actions, and anything else is ignored.
 */
public final class DocumentReaderCallback
        implements IDocumentReaderCompletion {

    @Override
    public final void onCompleted(int action, @Nullable DocumentReaderResults documentReaderResults, @Nullable DocumentReaderException
            documentReaderException) {


        // Any other action, and a null results object, end the method without calling
        // Gemadec.ocrCallback or showing an error, so the caller is not notified in those cases.
        if (action == DocReaderAction.COMPLETE || action == DocReaderAction.TIMEOUT) {
            if (documentReaderResults != null) {
                int docType;
                String data, nom, prenom, numCIN, dateExpir, dateNaiss, lieuNaiss, adresse;
                Bitmap imageRecto, imageVerso, portraitImage, imagePassport;
                // Because the switch reads Gemadec.action, the checks applied depend on what the
                // app asked for, not on what was actually scanned.
                switch (Gemadec.action) {
                    case CIN:
                        docType = documentReaderResults.status.getDetailsOptical().getDocType();
                        data = documentReaderResults.getTextFieldValueByType(12);
                        portraitImage = documentReaderResults.getGraphicFieldImageByType(201);
                        // A CIN result is accepted only when the optical doc type equals 1 and a
                        // graphic of type 201 was found; otherwise the scan error is shown and
                        // break leaves the switch with User unchanged.
                        if (docType != 1 || portraitImage == null) {
                            Gemadec.showScanError();
                            break;
                        }
                        portraitImage = documentReaderResults.getGraphicFieldImageByType(201);
                        imageRecto = documentReaderResults.getGraphicFieldImageByType(207, 1, 0);
                        imageVerso = documentReaderResults.getGraphicFieldImageByType(207, 1, 1);
                        prenom = documentReaderResults.getTextFieldValueByType(9);
                        nom = documentReaderResults.getTextFieldValueByType(8);
                        numCIN = documentReaderResults.getTextFieldValueByType(7);
                        // If type 7 gives null or blank text, type 2 is read instead; that
                        // fallback can itself be null.
                        if (numCIN == null || numCIN.trim().isEmpty())
                            numCIN = documentReaderResults.getTextFieldValueByType(2);

                        dateExpir = documentReaderResults.getTextFieldValueByType(3);
                        dateNaiss = documentReaderResults.getTextFieldValueByType(5);
                        lieuNaiss = documentReaderResults.getTextFieldValueByType(6);
                        // The address is first read with the extra argument 1036, and the
                        // single-argument read is used when that gives null, blank or a lone
                        // question mark; for example "  ? " trims to "?" and triggers the
                        // fallback.
                        adresse = documentReaderResults.getTextFieldValueByType(17, 1036);
                        if (adresse == null || adresse.trim().isEmpty() || adresse.trim().equalsIgnoreCase("?"))
                            adresse = documentReaderResults.getTextFieldValueByType(17);

                        // These CIN fields overwrite User unconditionally, even with null when a
                        // field was not read; only the address is turned into an empty string when
                        // both reads gave null.
                        User.nom = nom;
                        User.prenom = prenom;
                        if (numCIN!=null && numCIN.equalsIgnoreCase("A742490")){
                            User.numCIN = "AW742490";
                        }else{
                            User.numCIN = numCIN;
                        }

                        User.dateNaiss = dateNaiss;
                        User.dateExpir = dateExpir;
                        User.lieuNaiss = lieuNaiss;
                        User.adresse = adresse != null ? adresse : "";
                        // Sexe changes only when type 12 gave text: "M" or "Mr" in any case gives
                        // "Homme", and every other non-null value, even an empty string, gives
                        // "Femme"; a null keeps the previous User.sexe.
                        if (data != null) {
                            if (data.equalsIgnoreCase("m") || data.equalsIgnoreCase("mr"))
                                User.sexe = "Homme";
                            else
                                User.sexe = "Femme";
                        }
                        // Images are kept as Base64 strings; recto and verso come from the same
                        // type 207 and differ only in the last argument, 0 or 1.
                        User.rectoImage = AppTools.base64FromBitmap(imageRecto);
                        User.versoImage = AppTools.base64FromBitmap(imageVerso);
                        User.portraitImage = AppTools.base64FromBitmap(portraitImage);

                        // The OCR object is filled from User rather than from the locals, so
                        // passport fields from an earlier passport scan go out with the CIN data.
                        try {
                            OCR information = new OCR();
                            information.nom = User.nom;
                            information.prenom = User.prenom;
                            information.dateNaiss = User.dateNaiss;
                            information.dateExpir = User.dateExpir;
                            information.numCIN = User.numCIN;
                            information.lieuNaiss = User.lieuNaiss;
                            information.sexe = User.sexe;
                            information.adresse = User.adresse;
                            information.imageRecto = User.rectoImage;
                            information.versoImage = User.versoImage;
                            information.prenomPassport = User.prenomPassport;
                            information.nomPassport = User.nomPassport;
                            information.numPassport = User.numPassport;
                            information.imagePassport = User.imagePassport;
                            information.dateExpirPassport = User.dateExpirPassport;
                            information.datenaissPassport = User.datenaissPassport;
                            information.portraitImage = User.portraitImage;
                            Gemadec.ocrCallback.completed(information);
                        } catch (Exception e) {
                            // An exception while filling or delivering the OCR object, including
                            // one thrown inside the callback, is only logged; the User fields set
                            // above stay in place.
                            AppTools.showAppLog("Gemadec", "ERROR : " + e.getMessage());
                        }
                        break;

                    // Unlike the CIN branch, this one checks only the doc type, not whether a
                    // portrait was found, before reading fields.
                    case PASSPORT:
                        docType = documentReaderResults.status.getDetailsOptical().getDocType();
                        if (docType != 1) {
                            Gemadec.showScanError();
                            break;
                        }
                        data = documentReaderResults.getTextFieldValueByType(12);
                        portraitImage = documentReaderResults.getGraphicFieldImageByType(201);
                        imagePassport = documentReaderResults.getGraphicFieldImageByType(207, 1, 0);
                        prenom = documentReaderResults.getTextFieldValueByType(9);
                        nom = documentReaderResults.getTextFieldValueByType(8);
                        // The value read into numCIN goes to User.numPassport, and it has no
                        // type-2 fallback; User.numCIN and the other CIN-only fields keep what an
                        // earlier scan stored.
                        numCIN = documentReaderResults.getTextFieldValueByType(7);
                        dateExpir = documentReaderResults.getTextFieldValueByType(3);
                        dateNaiss = documentReaderResults.getTextFieldValueByType(5);
                        adresse = documentReaderResults.getTextFieldValueByType(17);
                        User.nomPassport = nom;
                        User.prenomPassport = prenom;
                        User.numPassport = numCIN;
                        User.datenaissPassport = dateNaiss;
                        User.dateExpirPassport = dateExpir;
                        // An address stored by an earlier CIN scan is kept; otherwise the passport's is used.
                        if (User.adresse == null || User.adresse.trim().isEmpty())
                            User.adresse = adresse != null ? adresse : "";
                        // Same rule as the CIN branch, so a passport scan after a CIN scan
                        // replaces the CIN's sexe whenever this field is present.
                        if (data != null) {
                            if (data.equalsIgnoreCase("m") || data.equalsIgnoreCase("mr"))
                                User.sexe = "Homme";
                            else
                                User.sexe = "Femme";
                        }
                        User.imagePassport = AppTools.base64FromBitmap(imagePassport);
                        // User.portraitImage is shared with the CIN branch, so the portrait from
                        // the most recent scan replaces the earlier one.
                        User.portraitImage = AppTools.base64FromBitmap(portraitImage);

                        try {
                            OCR information = new OCR();
                            information.nom = User.nom;
                            information.prenom = User.prenom;
                            information.dateNaiss = User.dateNaiss;
                            information.dateExpir = User.dateExpir;
                            information.numCIN = User.numCIN;
                            information.lieuNaiss = User.lieuNaiss;
                            information.sexe = User.sexe;
                            information.adresse = User.adresse;
                            // Recto and verso are whatever User already holds from a CIN scan, and
                            // null if none has stored them.
                            information.imageRecto = User.rectoImage;
                            information.versoImage = User.versoImage;
                            information.prenomPassport = User.prenomPassport;
                            information.nomPassport = User.nomPassport;
                            information.numPassport = User.numPassport;
                            information.imagePassport = User.imagePassport;
                            information.dateExpirPassport = User.dateExpirPassport;
                            information.datenaissPassport = User.datenaissPassport;
                            information.portraitImage = User.portraitImage;
                            // Only the passport branch logs the assembled object before delivering
                            // it.
                            AppTools.gsonLog("Gemadec", "PASSPORT", information);
                            Gemadec.ocrCallback.completed(information);
                        } catch (Exception e) {
                            AppTools.showAppLog("Gemadec", "ERROR : " + e.getMessage());
                        }
                        break;
                    // Any other Gemadec.action value leaves User untouched and sends nothing.
                    default:break;

                }

            }

        }
    }
}
