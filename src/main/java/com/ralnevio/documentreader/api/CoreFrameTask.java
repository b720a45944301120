/*
 * Holds one frame's raw bytes and its input parameters so the document processor can later get a
 * result string by running processImageBytes with command code 12101.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.internal.params.ImageInputParam;

public final class CoreFrameTask implements DocumentProcessor.ResultSupplier {

    public final DocumentProcessor processor;
    public final byte[] bytes;
    public final ImageInputParam inputParam;

    public CoreFrameTask(DocumentProcessor processor, byte[] bytes, ImageInputParam inputParam) {
        this.processor = processor;
        this.bytes = bytes;
        this.inputParam = inputParam;
    }

    @Override
    public String getResultString() {
        return processor.processImageBytes(bytes, inputParam, 12101);
    }

}
