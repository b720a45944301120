/*
 * Supplies the document processor with a result string. It Base64-encodes raw image bytes without
 * line breaks, packs them with the reader's current process parameters and functionality into a
 * core parameter string, and passes that string to the processor's callCore with command code
 * 12104.
 */
package com.ralnevio.documentreader.api;

import android.util.Base64;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.params.CoreProcessParams;

public final class CoreBase64ProcessTask implements DocumentProcessor.ResultSupplier {

    public final DocumentProcessor processor;
    public final byte[] bytes;

    public CoreBase64ProcessTask(DocumentProcessor processor, byte[] bytes) {
        this.processor = processor;
        this.bytes = bytes;
    }

    @Override
    public String getResultString() {
        String imageBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        RegulaLog.d("Process: Passing to CORE");
        // The start time is taken before the parameters are built, so the logged duration covers
        // building the parameters as well as the core call.
        long startTime = System.currentTimeMillis();
        String coreProcessParams = CoreProcessParams.getCoreProcessParams(null,
                DocumentReader.Instance().processParams(), DocumentReader.Instance().functionality(), imageBase64);
        RegulaLog.d("InputParams: " + coreProcessParams);
        String result = processor.callCore(12104, null, coreProcessParams);
        RegulaLog.d(String.format("Process: Received from CORE in %1$d ms",
                Long.valueOf(System.currentTimeMillis() - startTime)));
        return result;
    }

}
