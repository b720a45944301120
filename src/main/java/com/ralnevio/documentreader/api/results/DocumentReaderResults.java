package com.ralnevio.documentreader.api.results;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.parser.DocReaderResultsJsonParser;
import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;
import com.ralnevio.documentreader.api.results.authenticity.DocumentReaderAuthenticityResult;
import com.ralnevio.documentreader.api.results.rfid.AccessControlProcedureType;
import com.ralnevio.documentreader.api.results.rfid.Application;
import com.ralnevio.documentreader.api.results.rfid.CertificateChain;
import com.ralnevio.documentreader.api.results.rfid.File;
import com.ralnevio.documentreader.api.results.rfid.RFIDSessionData;
import com.ralnevio.documentreader.api.results.rfid.SecurityObject;
import com.ralnevio.documentreader.api.results.rfid.SignerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

/**
 * Holds the processed result from image recognition along with the data that has been obtained from the RFID chip
 */
public class DocumentReaderResults implements Cloneable {
    public int hologramTiltType = 0;

    public String videoCaptureSessionId;

    @Nullable
    public DocumentReaderGraphicResult graphicResult = null;
    @Nullable
    public DocumentReaderTextResult textResult = null;
    @NonNull
    public List<ElementPosition> documentPosition = new ArrayList<ElementPosition>();
    @NonNull
    public List<ElementPosition> barcodePosition = new ArrayList<ElementPosition>();
    @NonNull
    public List<ElementPosition> mrzPosition = new ArrayList<ElementPosition>();
    @NonNull
    public List<ImageQualityGroup> imageQuality = new ArrayList<ImageQualityGroup>();
    @NonNull
    public List<DocumentReaderDocumentType> documentType = new ArrayList<>();
    @Nullable
    public RFIDSessionData rfidSessionData;
    public int processingFinishedStatus;

    @NonNull
    public String rawResult = "";
    @Nullable
    public DocumentReaderNotification documentReaderNotification = null;
    @Nullable
    public DocumentReaderBarcodeResult barcodeResult;
    /**
     * Defaults to 1 until the parser overwrites it.
     */
    public int rfidResult = 1;
    public int chipPage = 1;
    /**
     * -1 marks that the parser has not set this yet.
     */
    public int morePagesAvailable = -1;
    @Nullable
    public DocumentReaderAuthenticityResult authenticityResult;
    public int elapsedTime = 0;
    public int elapsedTimeRFID = 0;
    public boolean highResolution;
    @NonNull
    public DocumentReaderResultsStatus status = DocumentReaderResultsStatus.fromJson(null);
    public int irElapsedTime;
    public Integer ppmIn;
    @Nullable
    public VDSNCData vdsncData;

    /**
     * One lock shared by every instance, so lookups on different results also serialize against
     * each other.
     */
    public static final Object lock = new Object();


    /**
     * Finds the value of the given source; with -1 the sources 3, 18 and 17 are tried in this order
     */
    @Nullable
    public final DocumentReaderValue getValueBySource(@NonNull DocumentReaderTextField textField, int sourceIndex) {

        // With -1 the sources are tried as 3, then 18, then 17; no other source is ever returned
        // in this mode, even if present.
        if (sourceIndex == -1) {
            DocumentReaderValue docInfoValue = getValueBySource(textField, 3);
            if (docInfoValue != null) {
                return docInfoValue;
            }

            DocumentReaderValue alternativeIdInfoValue = getValueBySource(textField, 18);
            if (alternativeIdInfoValue != null) {
                return alternativeIdInfoValue;
            }

            return getValueBySource(textField, 17);
        }

        // Returns the first value with a matching source, so with duplicate sources later ones are
        // never reached.
        for (DocumentReaderValue docReaderValue : textField.values) {
            if (docReaderValue.sourceType == sourceIndex)
                return docReaderValue;
        }
        return null;
    }

    /**
     * Finds the text field of the given type; with lcid -1 the field with lcid 0 is preferred,
     * otherwise the last field of that type is returned
     */
    @Nullable
    public final DocumentReaderTextField findTextField(int fieldType, int lcid) {
        // Stays null when nothing matches; with lcid -1 it ends as the last matching field if none
        // has lcid 0.
        DocumentReaderTextField textField = null;
        ArrayList<DocumentReaderTextField> textFieldArrayList = new ArrayList<>();
        if ((textResult != null) && (textResult.fields != null)) {
            for (DocumentReaderTextField txtField : textResult.fields) {
                if (txtField.fieldType == fieldType) {
                    textFieldArrayList.add(txtField);
                }
            }
            // With lcid -1 the field with lcid 0 wins; if there is none, the last field of that
            // type in list order is returned. Example: lcids 5, 0, 7 give the second; 5, 7 give
            // the 7.
            if (textFieldArrayList.size() > 0) {
                if (lcid == -1) {
                    for (DocumentReaderTextField textFields : textFieldArrayList) {
                        textField = textFields;
                        if (textFields.lcid == 0)
                            return textFields;
                    }
                } else {
                    // An explicit lcid must match exactly; no fallback is made, and the result is
                    // null.
                    for (DocumentReaderTextField txtField : textFieldArrayList) {
                        if (txtField.lcid == lcid)
                            return txtField;
                    }
                }
            }
        }
        return textField;
    }

    /**
     * Empties nested lists in place instead of dropping references, so anyone holding those lists
     * (including a shallow clone) sees them emptied. Scalar fields and the status are left
     * untouched.
     */
    public void clear() {
        if (graphicResult != null && graphicResult.fields != null) {
            graphicResult.fields.clear();
        }
        if (textResult != null && textResult.fields != null) {
            textResult.fields.clear();
        }
        if (documentPosition != null) {
            documentPosition.clear();
        }
        if (documentType != null) {
            documentType.clear();
        }
        if (mrzPosition != null) {
            mrzPosition.clear();
        }
        if (barcodePosition != null) {
            barcodePosition.clear();
        }
        if (imageQuality != null) {
            // Inner lists are cleared before the outer one, since once the outer list is empty its
            // groups can no longer be reached through it.
            for (ImageQualityGroup group : imageQuality) {
                if (group.imageQualityList != null) {
                    group.imageQualityList.clear();
                }
            }
            imageQuality.clear();
        }

        // The RFID session object itself is kept; only its collections, and the collections nested
        // inside them, are emptied.
        if (rfidSessionData != null) {
            if (rfidSessionData.accessControls != null) {
                for (AccessControlProcedureType acpt : rfidSessionData.accessControls) {
                    if (acpt.notifications != null) {
                        acpt.notifications.clear();
                    }
                }
                rfidSessionData.accessControls.clear();
            }

            if (rfidSessionData.applications != null) {
                for (Application app : rfidSessionData.applications) {
                    if (app.files != null) {
                        for (File file : app.files) {
                            if (file.docFieldsGraphics != null) {
                                file.docFieldsGraphics.clear();
                            }
                            if (file.docFieldsOriginals != null) {
                                file.docFieldsOriginals.clear();
                            }
                            if (file.docFieldsText != null) {
                                file.docFieldsText.clear();
                            }
                            if (file.notifications != null) {
                                file.notifications.clear();
                            }
                        }
                        app.files.clear();
                    }
                }
                rfidSessionData.applications.clear();
            }

            if (rfidSessionData.securityObjects != null) {
                for (SecurityObject so : rfidSessionData.securityObjects) {
                    if (so.notifications != null) {
                        so.notifications.clear();
                    }
                    if (so.signerInfos != null) {
                        for (SignerInfo si : so.signerInfos) {
                            if (si.issuer != null) {
                                if (si.issuer.attributes != null) {
                                    si.issuer.attributes.clear();
                                }
                            }
                            if (si.signedAttributes != null) {
                                si.signedAttributes.clear();
                            }
                            if (si.certificateChain != null) {
                                for (CertificateChain cc : si.certificateChain) {
                                    if (cc.extensions != null) {
                                        cc.extensions.clear();
                                    }
                                    if (cc.issuer != null) {
                                        if (cc.issuer.attributes != null) {
                                            cc.issuer.attributes.clear();
                                        }
                                    }
                                    if (cc.notifications != null) {
                                        cc.notifications.clear();
                                    }
                                    if (cc.subject != null) {
                                        if (cc.subject.attributes != null) {
                                            cc.subject.attributes.clear();
                                        }
                                    }
                                }
                                si.certificateChain.clear();
                            }
                            if (si.notifications != null) {
                                si.notifications.clear();
                            }
                        }
                        so.signerInfos.clear();
                    }
                }
                rfidSessionData.securityObjects.clear();
            }
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {

            RegulaLog.d(e);
        }
        return null;
    }


    /**
     * @param data input JSONObject with raw data
     * @return DocumentReaderResults object from raw data
     */
    @NonNull
    public static DocumentReaderResults fromRawResults(@NonNull JSONObject data) {
        // Guards against a null passed in despite the annotation; an empty result is returned
        // instead of calling the parser.
        if (data == null) {
            return new DocumentReaderResults();
        }



        return DocReaderResultsJsonParser.parseRawResults(data);
    }

    /**
     * @param data input String with raw data
     * @return DocumentReaderResults object from raw data
     */
    @NonNull
    public static DocumentReaderResults fromRawResults(@NonNull String data) {
        // An empty or unparsable string yields a fresh, empty result instead of throwing; the
        // failure is only logged.
        if (data == null || data.isEmpty()) {
            return new DocumentReaderResults();
        }
        try {
            DocumentReaderResults results = DocReaderResultsJsonParser.parseRawResults(new JSONObject(data));
            // Only this overload keeps the source text, and getContainers reads from rawResult, so
            // results built from a JSONObject leave it empty.
            results.rawResult = data;
            return results;
        } catch (Exception ex) {

            RegulaLog.d(ex);
        }
        return new DocumentReaderResults();
    }

    /**
     * @param container - types of the containers to extract
     * @return String with raw RFID data for specific container
     */
    @Nullable
    public String getContainers(@NonNull int[] container) {
        return DocReaderResultsJsonParser.getEncryptedContainers(this.rawResult,container);
    }

    /**
     *
     * @return String with obtained RFID data that was encrypted during this session
     */
    @Nullable
    public String getEncryptedContainers() {
        // The container types are fixed to 48, 49 and 50.
        return getContainers(new int[]{48, 49, 50});
    }

    /**
     * Overall status result (bit field composed of RFID, portrait comparison, optical and stop-list results).
     *
     * @deprecated overall_status is deprecated. Please use status.getOverallStatus()
     * @returns Overall status result (bit field composed of RFID, portrait comparison, optical and stop-list results)
     */
    @Deprecated
    public int getOverallResult() {
        return status.getOverallStatus();
    }

    /**
     * Get field graphic data by it's type
     *
     * @param fieldType  specifies the type of the field to be extracted
     * @param resultType specifies the data source or -1 to get first appropriate field
     * @return the field by it's type and source
     */
    @Nullable
    public DocumentReaderGraphicField getGraphicFieldByType(int fieldType, int resultType) {
        return getGraphicFieldByType(fieldType, resultType, -1);
    }

    /**
     * Get field text value string by it's type
     *
     * @param fieldType  specifies the type of the field to be extracted
     * @param lcid       specifies the LCID of the field
     * @param resultType specifies the data source or -1 to get first appropriate field
     * @return string with value of text field of given type and source
     */
    @Nullable
    public String getTextFieldValueByType(int fieldType, int lcid,  int resultType) {
        return getTextFieldValueByType(fieldType, lcid, resultType, false);
    }

    /**
     * Get field graphic image by it's type
     *
     * @param fieldType specifies the type of the field to be extracted
     * @return the image of first graphic field of given type and source.
     */
    @Nullable
    public Bitmap getGraphicFieldImageByType(int fieldType) {
        return getGraphicFieldImageByType(fieldType, -1);
    }

    /**
     * Get field graphic data by it's type
     *
     * @param fieldType  specifies the type of the field to be extracted
     * @param resultType specifies the data source or -1 to get first appropriate field
     * @param pageIndex  pageIndex of the element
     * @return the field by it's type and source
     */
    @Nullable
    public DocumentReaderGraphicField getGraphicFieldByType(int fieldType, int resultType, int pageIndex) {
        return getGraphicFieldByType(fieldType, resultType, pageIndex, 0);
    }

    /**
     * Get field graphic data by it's type
     *
     * @param fieldType  specifies the type of the field to be extracted
     * @param resultType specifies the data source or -1 to get first appropriate field
     * @param pageIndex  page index of the element
     * @param light      the field by it's light
     * @return the field by it's type, source, page index and light
     */
    @Nullable
    public DocumentReaderGraphicField getGraphicFieldByType(int fieldType, int resultType, int pageIndex, int light) {
        // Filters are applied in order: type and page, then source unless it is -1, then light
        // unless it is 0. The first survivor in original list order is returned.
        synchronized (lock) {
            if (graphicResult != null) {
                ArrayList<DocumentReaderGraphicField> fields = new ArrayList<>();
                for (DocumentReaderGraphicField field : graphicResult.fields) {
                    // pageIndex -1 matches every page.
                    if (field.fieldType == fieldType && (pageIndex == -1 || field.pageIndex == pageIndex)) {
                        fields.add(field);
                    }
                }

                if (resultType != -1) {
                    ListIterator<DocumentReaderGraphicField> iterator = fields.listIterator();
                    while (iterator.hasNext()) {
                        DocumentReaderGraphicField field = iterator.next();
                        if (field.sourceType != resultType) {
                            iterator.remove();
                        }
                    }
                }
                if (light != 0) {
                    ListIterator<DocumentReaderGraphicField> iterator = fields.listIterator();
                    while (iterator.hasNext()) {
                        DocumentReaderGraphicField field = iterator.next();
                        if (field.light != light) {
                            iterator.remove();
                        }
                    }
                }


                if( fields.size() > 0 ){
                    return fields.get(0);
                }

            }
            return null;
        }
    }

    /**
     * Get field graphic image by it's type
     *
     * @param fieldType  specifies the type of the field to be extracted
     * @param resultType specifies the data source or -1 to get first appropriate field
     * @return the image of first graphic field of given type and source.
     */
    @Nullable
    public Bitmap getGraphicFieldImageByType(int fieldType, int resultType) {
        return getGraphicFieldImageByType(fieldType, resultType, -1);
    }

    /**
     * Get field graphic image by it's type
     *
     * @param fieldType  specifies the type of the field to be extracted
     * @param resultType specifies the data source or -1 to get first appropriate field
     * @param pageIndex  pageIndex of the element
     * @return the image of first graphic field of given type and source.
     */
    @Nullable
    public Bitmap getGraphicFieldImageByType(int fieldType, int resultType, int pageIndex) {
        return getGraphicFieldImageByType(fieldType, resultType, pageIndex, 0);
    }

    /**
     * Get field graphic image by it's type
     *
     * @param fieldType  specifies the type of the field to be extracted
     * @param resultType specifies the data source or -1 to get first appropriate field
     * @param pageIndex  pageIndex of the element
     * @param light      light of graphic field
     * @return the image of first graphic field of given type and source.
     */
    @Nullable
    public Bitmap getGraphicFieldImageByType(int fieldType, int resultType, int pageIndex, int light) {
        Bitmap bmp = null;
        // The graphic field is used directly as a DocReaderBitmap, so the lookup result must be of
        // that type.
        DocReaderBitmap drBitmap = getGraphicFieldByType(fieldType, resultType, pageIndex, light);
        if (drBitmap != null) {
            bmp = drBitmap.getBitmap();
        }
        return bmp;
    }

    /**
     * Get the overall quality by image quality type and source
     *
     * @param fieldType   quality field type
     * @param source      specifies the data source or -1 to get first appropriate field
     * @return 0 means failed check,
     * 1 if OK,
     * 2 if result is unknown.
     */
    public int getQualityResult(int fieldType, int source) {
        return getQualityResult(fieldType, source, 0);
    }

    /**
     * Get the overall quality by image quality type, source and pageIndex
     *
     * @param fieldType   quality field type
     * @param source      specifies the data source or -1 to get first appropriate field
     * @param pageIndex   index of page
     * @return 0 means failed check,
     * 1 if OK,
     * 2 if result is unknown.
     */
    public int getQualityResult(int fieldType, int source, int pageIndex) {
        synchronized (lock) {
            // 2 means unknown and is returned when no entry of this type exists on the requested
            // page.
            int result = 2;

            if (imageQuality != null) {
                for (ImageQualityGroup groups : imageQuality) {
                    if (groups == null || groups.pageIndex != pageIndex) {
                        continue;
                    }

                    for (ImageQuality qualityValue : groups.imageQualityList) {
                        if (qualityValue.type == fieldType) {
                            // With source -1 any failing entry (0) wins and stops the scan,
                            // otherwise 1 if any entry is OK. Example: results 1, 0, 1 give 0. The
                            // break only leaves the current group, so a later group can still
                            // change the result.
                            if (source == -1) {
                                if (qualityValue.result == 0) {
                                    result = 0;
                                    break;
                                }
                                if (qualityValue.result == 1) {
                                    result = qualityValue.result;
                                }
                            } else if (qualityValue.featureType == source) {
                                result = qualityValue.result;
                                break;
                            }

                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Get field text status by field type and lcid
     *
     * @param fieldType   quality field type
     * @param lcid        lcid of text field
     * @return status of text element
     **/
    public int getTextFieldStatusByType(int fieldType, int lcid) {
        // Uses the same lock as the lookups it calls; Java locks are reentrant, so nesting them
        // does not deadlock.
        synchronized (lock) {
            if (textResult != null) {
                DocumentReaderTextField textField = findTextField(fieldType, lcid);
                if (textField != null) {
                    return textField.status;
                }
            }
            // 2 is returned when the field is missing, the same value used for an unknown result
            // elsewhere.
            return 2;
        }
    }

    /**
     * Get field text value by field type, lcid and source
     *
     * @param fieldType   type of the text field
     * @param lcid        lcid of text field
     * @param source      specifies the data source or -1 to get first appropriate value
     * @param isOriginal  specifies if original value needed
     * @return value of text element
     **/
    @Nullable
    public String getTextFieldValueByType(int fieldType, int lcid, int source, boolean isOriginal) {
        synchronized (lock) {
            if (textResult != null) {
                DocumentReaderTextField textField = findTextField(fieldType, lcid);
                if (textField != null) {
                    DocumentReaderValue textValue = getValueBySource(textField, source);
                    if (textValue != null) {
                        if (isOriginal) {
                            // Returns the raw recognized text rather than the processed value.
                            return textValue.originalValue;
                        } else {
                            return textValue.value;
                        }
                    }
                }
            }
            return null;
        }
    }


    /**
     * Get field text value string by it's type
     *
     * @param fieldType specifies the type of the field to be extracted
     * @return string with value of text field of given type
     */
    @SuppressLint("WrongConstant")
    @Nullable
    public String getTextFieldValueByType(int fieldType) {
        return getTextFieldValueByType(fieldType, -1, -1);
    }

    /**
     * Get field text value string by it's type
     *
     * @param fieldType  specifies the type of the field to be extracted
     * @param resultType specifies the data source
     * @return string with value of text field of given type and source
     */
    @SuppressLint("WrongConstant")
    @Nullable
    public String getTextFieldValueByTypeAndSource(int fieldType, int resultType) {
        return getTextFieldValueByTypeAndSource(fieldType, resultType, false);
    }

    /**
     * Get field text value string by it's type
     *
     * @param fieldType  specifies the type of the field to be extracted
     * @param lcid       specifies the LCID of the field to be extracted
     * @return string with value of text field of given type and source
     */
    @Nullable
    public String getTextFieldValueByType(int fieldType, int lcid) {
        return getTextFieldValueByType(fieldType, lcid, -1);
    }

    /**
     * Get field text value string by it's type
     *
     * @param fieldType  specifies the type of the field to be extracted
     * @param resultType specifies the data source
     * @param isOriginal specifies if original value needed
     * @return string with value of text field of given type and source
     */
    @SuppressLint("WrongConstant")
    @Nullable
    public String getTextFieldValueByTypeAndSource(int fieldType, int resultType, boolean isOriginal) {
        return getTextFieldValueByType(fieldType, -1, resultType, isOriginal);
    }

    /**
     * Get field text object by it's type for specified LCID
     *
     * @param fieldType specified the field type by eVisualFieldType
     * @param lcid      specified the LCID for text
     * @return DocumentReaderTextField object for specified type
     */
    @Nullable
    public DocumentReaderTextField getTextFieldByType(int fieldType, int lcid) {
        return findTextField(fieldType, lcid);
    }

    /**
     * Get field text object by it's type
     *
     * @param fieldType specified the field type by eVisualFieldType
     * @return DocumentReaderTextField object for specified type
     */
    @SuppressLint("WrongConstant")
    @Nullable
    public DocumentReaderTextField getTextFieldByType(int fieldType) {
        return getTextFieldByType(fieldType, -1);
    }

    /**
     * Get the overall quality by image quality type
     *
     * @param fieldType quality field type
     * @return 0 means failed check,
     * 1 if OK,
     * 2 if result is unknown.
     */
    public int getQualityResult(int fieldType) {
        return getQualityResult(fieldType, -1);
    }

    /**
     * Get field text status by field type
     *
     * @param fieldType   quality field type
     * @return status of text element
     **/
    public int getTextFieldStatusByType(int fieldType) {
        // Uses lcid 0 here, unlike getTextFieldByType, which passes -1; so this overload never
        // falls back to another lcid.
        return getTextFieldStatusByType(fieldType, 0);
    }
}
