/*
 * Sends images for online processing. It builds core parameters from the online config's process
 * parameters, the reader's functionality, the config itself and the images, then passes them with
 * the completion and network service to the reader's performServiceRequest.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.internal.params.CoreProcessParams;
import com.ralnevio.documentreader.api.internal.service.NetworkService;
import com.ralnevio.documentreader.api.params.ImageInputData;

import onlineprocessing.OnlineProcessingHelper;

public final class ProcessRunnable implements Runnable {

    public final BaseDocumentReader reader;
    public final ImageInputData[] images;
    public final IDocumentReaderCompletion completion;
    public final NetworkService networkService;

    public ProcessRunnable(BaseDocumentReader reader, ImageInputData[] images, IDocumentReaderCompletion completion, NetworkService networkService) {
        this.reader = reader;
        this.images = images;
        this.completion = completion;
        this.networkService = networkService;
    }

    @Override
    public void run() {
        // The process parameters come from the online processing config rather than from
        // DocumentReader.Instance().processParams().
        reader.performServiceRequest(CoreProcessParams.getCoreProcessParams(null,
                OnlineProcessingHelper.getOnlineProcessingConfig().getProcessParam(),
                DocumentReader.Instance().functionality(),
                OnlineProcessingHelper.getOnlineProcessingConfig(),
                images), completion, networkService);
    }

}
