/*
 * Base64-encodes one raw image byte array and sends it, with the current device process settings
 * and the DocumentReader functionality, to the reader's service request. The completion and
 * network service are passed through unchanged.
 */
package com.ralnevio.documentreader.api;

import android.util.Base64;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.internal.params.CoreProcessParams;
import com.ralnevio.documentreader.api.internal.service.NetworkService;

import device.DeviceUtils;

public final class Base64ProcessTask implements Runnable {

    public final BaseDocumentReader reader;
    public final byte[] imageData;
    public final IDocumentReaderCompletion completion;
    public final NetworkService networkService;

    public Base64ProcessTask(BaseDocumentReader reader, byte[] imageData, IDocumentReaderCompletion completion, NetworkService networkService) {
        this.reader = reader;
        this.imageData = imageData;
        this.completion = completion;
        this.networkService = networkService;
    }

    @Override
    public final void run() {
        // NO_WRAP, so the string has no line breaks.
        String encoded = Base64.encodeToString(imageData, Base64.NO_WRAP);
        // No input param is given here (null), and the image array holds exactly one entry. The
        // device params are read twice, once for the process param and once whole.
        reader.performServiceRequest(CoreProcessParams.getCoreProcessParams(null, DeviceUtils.getParams().getProcessParam(),
                DocumentReader.Instance().functionality(), DeviceUtils.getParams(), new String[]{encoded}), completion, networkService);
    }
}
