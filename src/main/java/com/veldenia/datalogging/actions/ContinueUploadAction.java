/*
 * On each upload intent it asks the parent service whether to proceed, fetches the upload settings
 * and one credentials provider, then walks every queue folder and pushes each session through put.
 * put builds and signs an SDK request only to obtain the signed headers, then sends the bytes
 * itself over HttpURLConnection. Deleting a session is the only record that it was sent, so
 * deletion must come after every put for that session.
 */
package com.veldenia.datalogging.actions;

import android.content.Intent;

import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.util.BinaryUtils;
import com.veldenia.datalogging.AbstractDataLoggingService;
import com.veldenia.datalogging.UploadInfo;
import com.veldenia.datalogging.UploadQueue;
import com.veldenia.service.AbstractActionServiceAction;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

/**
 * Uploads the queued sessions, oldest first, to the upload bucket when the network allows it:
 * each file is PUT under keyPrefix/queuePrefix/session/path, signed (AWS signature 4) with the
 * identity pool's credentials, and a session leaves its queue once all its files are up. A failed
 * upload stops the pass; what is left waits for the next ContinueUpload.
 */
public class ContinueUploadAction extends AbstractActionServiceAction<AbstractDataLoggingService> {

    public ContinueUploadAction(AbstractDataLoggingService parentService) {
        super(parentService);
    }

    @Override
    public void onHandleIntent(Intent intent) throws Exception {
        if (!_parentService.canUpload()) {
            return;
        }
        UploadInfo info = _parentService.getUploadInfo();
        AWSCredentialsProvider credentials = info.getCredentialsProvider(_parentService);
        for (UploadQueue queue : info.getUploadQueues()) {
            // listFiles returns null when the queue folder is missing or is not a directory, and
            // such a queue is skipped.
            File[] sessions = new File(_parentService.getQueuesDir(), queue.name).listFiles();
            if (sessions == null) {
                continue;
            }
            // Sessions are sorted by path name, so they go up in name order.
            Arrays.sort(sessions);
            for (File session : sessions) {
                // E.g. key prefix p, queue prefix q and session s give p/q/s as the key base.
                String base = info.getKeyPrefix() + "/" + queue.prefix + "/" + session.getName();
                if (session.isDirectory()) {
                    for (File file : FileUtils.listFiles(session, TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE)) {
                        // A directory's toURI ends in a slash, so relativize gives the path inside
                        // it; s/a/b.wav goes up as p/q/s/a/b.wav.
                        put(info, credentials, base + "/" + session.toURI().relativize(file.toURI()).getPath(), file);
                    }
                } else {
                    put(info, credentials, base, session);
                }
                // Reached only after every put for this session has returned; if one throws, the
                // session stays queued and its files already sent go up again on the next pass.
                FileUtils.forceDelete(session);
            }
        }
    }

    /** PUTs one file to the bucket, signed. */
    public void put(UploadInfo info, AWSCredentialsProvider credentials, String key, File file) throws Exception {
        byte[] content = FileUtils.readFileToByteArray(file);
        DefaultRequest<Void> request = new DefaultRequest<>("Amazon S3");
        request.setHttpMethod(HttpMethodName.PUT);
        request.setEndpoint(URI.create("https://" + info.getBucketName() + ".s3.amazonaws.com"));
        request.setResourcePath("/" + key);
        // The payload hash header is set before signing so that the signature covers it.
        request.addHeader("x-amz-content-sha256", BinaryUtils.toHex(MessageDigest.getInstance("SHA-256").digest(content)));
        AWS4Signer signer = new AWS4Signer();
        signer.setServiceName("s3");
        signer.setRegionName(info.getRegion().getName());
        signer.sign(request, credentials.getCredentials());

        HttpURLConnection connection = (HttpURLConnection) new URL(request.getEndpoint() + request.getResourcePath()).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // Every header of the signed request, including those the signer added, is copied onto
            // the connection.
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(content);
            }
            int code = connection.getResponseCode();
            // Any non-2xx code throws: 403 gives 4 and fails, 204 gives 2 and passes. The
            // exception ends the whole pass.
            if (code / 100 != 2) {
                throw new IOException("upload of " + key + " refused: " + code);
            }
            _logger.debug("uploaded {}", key);
        } finally {
            // The connection is released whether the upload succeeded or threw.
            connection.disconnect();
        }
    }
}
