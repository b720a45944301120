/*
 * Receives the file description built from a script's result.
 */
package com.weltetix.mobile.flows.Rendrer.jsUtils;

import com.weltetix.mobile.flows.Rendrer.jsUtils.models.FileModel;

public interface IDownloadCallback{
    void callback(FileModel values);

}
