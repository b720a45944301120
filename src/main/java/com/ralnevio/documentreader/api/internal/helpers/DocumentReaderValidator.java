/*
 * Guard checks run before starting scanner activities and processing calls. Each returns true when
 * work may proceed. On failure it reports the reason once through completion.onCompleted with
 * DocReaderAction.ERROR and a coded DocumentReaderException, then returns false. The checks build
 * on each other: the activity-start check runs the processing check, which ends in the scenario
 * check, and the RFID variants add an RFID availability check. Only a null completion fails
 * without any report.
 */
package com.ralnevio.documentreader.api.internal.helpers;

import android.content.Context;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.core.CoreDetailedScenario;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;

public class DocumentReaderValidator {
    public static final String NOT_INIT = "Initialization has not performed yet, or it passed with an error";

    /**
     * This overload treats the call as offline processing.
     */
    public static boolean performActivityStartInputCheck(Context context, IDocumentReaderCompletion completion, boolean isStarted){
        return performActivityStartInputCheck(context, completion, isStarted, false);
    }

    public static boolean performActivityStartInputCheck(Context context, IDocumentReaderCompletion completion, boolean isStarted, boolean onlineProcessing){
        // Runs first so that a null completion stops here, before the context and isStarted checks
        // that need it to report.
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, onlineProcessing))
            return false;

        if (context == null) {
            RegulaLog.d("Show scanner failed: Context cannot be null");
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(2, "Context cannot be null"));
            return false;
        }

        if (isStarted) {
            RegulaLog.d("Is started already");
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(1, "Is started already"));
            return false;
        }

        return true;
    }

    /**
     * Any null element in arguments fails with code 2; with no extra arguments the array is empty
     * and the loop passes.
     */
    public static boolean performRecognizeProcessingInputCheck(IDocumentReaderCompletion completion, boolean onlineProcessing, Object... arguments){
        if (completion == null)
            return false;

        // Online processing skips the readiness check here; only online mode 1 checks it again
        // below.
        if (!DocumentReader.Instance().isReady() && !(onlineProcessing)) {
            RegulaLog.d(NOT_INIT);
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(1, NOT_INIT));
            return false;
        }

        if (arguments != null) {
            for (Object argument : arguments) {
                if (argument == null) {
                    completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(2, "The input data is incorrect"));
                    return false;
                }
            }
        }

        // Online path: the configuration must exist, mode 1 also needs readiness and the global
        // scenario check, then the configuration's scenario and URL must both be non-empty. Each
        // failure reports code 4 or the nested check's code.
        if (onlineProcessing) {
            OnlineProcessingConfig onlineProcessingConfig = DocumentReader.Instance().functionality().getOnlineProcessingConfiguration();

            if (onlineProcessingConfig == null) {
                completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(4, "Online processing configuration is null"));
                return false;
            } else if (onlineProcessingConfig.getMode() == 1) {
                if (!DocumentReader.Instance().isReady()) {
                    RegulaLog.d("DocumentReader not init");
                    completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(1, NOT_INIT));
                    return false;
                }

                if (!performScenarioCheck(completion)) {
                    return false;
                }
            }

            if (onlineProcessingConfig.getProcessParam().getScenario().isEmpty()) {
                completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(4, "The Online Processing scenario is incorrect"));
            } else if (onlineProcessingConfig.getUrl() == null || onlineProcessingConfig.getUrl().isEmpty()) {
                completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(4, "The service URL is empty"));
            } else {
                return true;
            }
            return false;
        }
        // Offline calls end with the global scenario check.
        return performScenarioCheck(completion);
    }

    public static boolean performProcessingInputCheck(IDocumentReaderCompletion completion, Object... arguments){
        return performRecognizeProcessingInputCheck(completion, false, arguments);
    }

    public static boolean performScenarioCheck(IDocumentReaderCompletion completion) {
        CoreDetailedScenario scenario = CoreScenarioUtil.getDefaultScenario();
        // Fails when the global process parameters have an empty scenario or no default scenario
        // is found.
        if (DocumentReader.Instance().processParams().getScenario().isEmpty() || scenario == null) {
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(2, "This scenario is not supported"));
            return false;
        }
        return true;
    }

    public static boolean performProcessingRfidInputCheck(IDocumentReaderCompletion completion, Object... arguments) {
        // Arguments are passed through so null inputs fail before RFID availability is checked.
        if (!performProcessingInputCheck(completion, arguments))
            return false;

        if (!DocumentReader.Instance().isRFIDAvailableForUse()) {
            RegulaLog.d("RFID not init");
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(1, "This RFID capability is false"));
            return false;
        }
        return true;
    }

    public static boolean performRfidActivityStartInputCheck(Context context, IDocumentReaderCompletion completion, boolean isStarted) {
        if (!performActivityStartInputCheck(context, completion, isStarted))
            return false;

        // Called without arguments, so readiness and scenario are checked again here before RFID
        // availability.
        return performProcessingRfidInputCheck(completion);
    }
}
