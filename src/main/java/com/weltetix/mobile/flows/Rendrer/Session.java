/*
 * Static state shared across the whole process by the flow activities and the renderer. It holds
 * credentials and endpoints, the current process and case ids, captured images, the loaded
 * components and the views the current step is drawn into.
 */
package com.weltetix.mobile.flows.Rendrer;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetix.mobile.flows.Model.FichierJson;
import com.weltetix.mobile.flows.Model.FieldDataList;
import com.weltetix.mobile.flows.Model.OCR.OCR;

import java.util.HashMap;
import java.util.Map;

public class Session {

    public static final String completeUrl="";
    // les details de l'utilisateur :
    public static String password;
    public static String username;
    public static String baseURL;
    public static String resourcesBaseURL;
    public static String token;
    public static HashMap<String, String> specificInputMap;
    public static HashMap<String, String> jwTokenInput;
    public static String processId;
    public static String caseId;
    public static String rectoImage;
    public static String selfieImage;
    public static String cinImage;
    public static String passportImage;
    public static String billAdresse;
    public static FichierJson fichierJsonComponets;
    public static HashMap<String, String> headersMap;
    public static Boolean isbackButton = false;
    public static Boolean backEnabled;
    public static LinearLayout stepContainer;
    public static RelativeLayout loadingContainer;
    /**
     * Starts true so the first back press on wizard page zero may request the previous step;
     * ProcessActivity clears it when it sends that request.
     */
    public static Boolean asynchroneDone = true;
    public static Boolean backPressedSynchrone = true;
    public static Map<String, FieldDataList> listOfDatas = new HashMap<>();
    public static OCR ocr;
    /**
     * Index of the wizard page shown within the current step; each back press decrements it until
     * it reaches zero.
     */
    public static int wizardPagesCounter = 0;
    public static long timeoutAPI = 1200l;
    public static String requiredErrorMessage = "Merci de remplir ce champ";

}
