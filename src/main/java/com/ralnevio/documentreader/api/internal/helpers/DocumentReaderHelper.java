/*
 * Pulls summary values out of DocumentReaderResults: a document format code, and the Base64 images
 * of the graphic fields of type 207. Both tolerate null results, returning 0 or an empty list.
 */
package com.ralnevio.documentreader.api.internal.helpers;

import com.ralnevio.documentreader.api.results.DocumentReaderDocumentType;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicField;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.ArrayList;
import java.util.List;

public class DocumentReaderHelper {
    public static int getDocumentType(DocumentReaderResults results) {
        int result = 0;
        if (results != null) {
            // Priority: if text field 35 is absent, take the first document position's docFormat,
            // else the first documentType's dFormat, else 0. If the field is present, "ID-3" gives
            // 2 and any other value gives 0.
            String idlvVersion = results.getTextFieldValueByType(35);
            if (idlvVersion == null) {
                if (results.documentPosition.size() > 0) {
                    result = results.documentPosition.get(0).docFormat;
                } else {
                    List<DocumentReaderDocumentType> typeList = results.documentType;
                    if (typeList != null && typeList.size() > 0) {
                        DocumentReaderDocumentType type = typeList.get(0);
                        result = type.dFormat;
                    }
                }
            } else if (idlvVersion.equals("ID-3")) {
                result = 2;
            }
        }
        return result;
    }

    public static List<String> getDocumentImagesBase64(DocumentReaderResults results){
        List<String> list = new ArrayList<>();
        if (results != null && results.graphicResult != null) {
            // Images keep the order of the fields; the list is empty when none match.
            for (DocumentReaderGraphicField item : results.graphicResult.fields) {
                if (item.fieldType == 207) {
                    list.add(item.imageBase64());
                }
            }

        }

        return list;
    }
}
