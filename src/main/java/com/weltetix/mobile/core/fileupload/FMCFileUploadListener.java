/*
 * Callback a result activity uses to report either a picked image or a failure.
 */
package com.weltetix.mobile.core.fileupload;

public interface FMCFileUploadListener {
    void completed(FMCFileUploadResult result);
    void failed();
}
