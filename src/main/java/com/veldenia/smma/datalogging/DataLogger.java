/*
 * Listens on the local broadcast manager for the broadcast names of the enrollment and
 * authentication parameters, and queues each finished session's log for upload through
 * DataLoggingService. The constructor refuses to run without an AWS identity pool and registers
 * the receiver at once, and destroy unregisters it. On an enrollment broadcast the log goes to the
 * "enrollLogs" queue; for a completed session that uses a file store, the enrollment, media and
 * auth-state files are also queued under "enrollments". On an authentication broadcast the log
 * goes to "authLogs".
 */
package com.veldenia.smma.datalogging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.veldenia.datalogging.DataLoggingService;
import com.veldenia.smma.enrollment.FileEnrollmentStore;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.result.RecognizerSessionResult;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.util.ContextUtils;

import java.io.File;

public class DataLogger extends BroadcastReceiver {
    public String enrollAction, authAction;
    public LocalBroadcastManager localBroadcastManager;

    public DataLogger(Context context) {
        // Uses parameters built from the context, so the receiver listens on the default broadcast
        // names that sessions send.
        this(context, new EnrollParams(context), new AuthParams(context));
    }

    public DataLogger(Context context, EnrollParams enrollParams, AuthParams authParams) {
        this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Checked before registration, so a constructor that throws leaves no receiver registered.
        if (DataLoggingService.getAwsIdentityPool(context).length() == 0)
            throw new IllegalArgumentException("logger needs aws identity pool but none supplied");
        enrollAction = enrollParams.getBroadcastName();
        authAction = authParams.getBroadcastName();

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(enrollAction);
        intentFilter.addAction(authAction);
        // The receiver stays registered from here until destroy is called.
        localBroadcastManager.registerReceiver(this, intentFilter);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Unregisters through destroy as well; destroy can be called directly to stop receiving
        // earlier.
        destroy();
    }

    public void destroy() {
        localBroadcastManager.unregisterReceiver(this);
    }

    /**
     * Both the enrollment store and the media store must be FileEnrollmentStore instances for
     * these casts. The three files are queued as one group tagged with sessionId and handed the
     * parameters' encryptor.
     */
    public static void uploadEnrollments(Context context, EnrollParams params, String sessionId) {
        // use EnrollParams to determine canonical enrollment files
        DataLoggingService.addFilesToQueue(context, "enrollments",
                new File[]{
                        ((FileEnrollmentStore) params.getEnrollmentStore()).getFile(),
                        ((FileEnrollmentStore) params.getMediaStore()).getFile(),
                        params.getAuthStatePath()
                },
                sessionId, false, params.getEncryptor());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The session result is read from the extra stored under
        // RecognizerSessionResult.FIELD_NAME.
        RecognizerSessionResult result = intent.getParcelableExtra(RecognizerSessionResult.FIELD_NAME);
        SmmaParams params = result.getParams();
        File sessionLog = result.getSessionLogPath();

        // write the app metadata json for the session log
        ContextUtils.writeAppMetadataJSON(context, sessionLog);

        if (intent.getAction().equals(enrollAction)) {
            // The log's file name is used as its queued name, and below as the session id that
            // links uploaded enrollment files to this log.
            DataLoggingService.moveFileToQueue(context, "enrollLogs",
                    sessionLog, sessionLog.getName());
            // Only completed enrollment sessions upload enrollment files; a session with any other
            // exit reason queues just its log.
            if (result.getExitReason() == ExitReason.Completed) {
                if (params.getEnrollmentStore() instanceof FileEnrollmentStore) {
                    // The action matched enrollAction, so the parameters are treated as
                    // EnrollParams.
                    uploadEnrollments(context, (EnrollParams) params, sessionLog.getName());
                }
            }
        } else if (intent.getAction().equals(authAction)) {
            DataLoggingService.moveFileToQueue(context, "authLogs",
                    sessionLog, sessionLog.getName());
        }
    }
}
