/*
 * Base64-encodes each bitmap with the device params and sends them, in the same order, with the
 * given input param to the reader's service request, passing the completion and network service
 * through.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.internal.params.CoreProcessParams;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.service.NetworkService;
import com.ralnevio.documentreader.api.internal.utils.Common;

import device.DeviceUtils;

public final class ImageProcessTask implements Runnable {
    public final BaseDocumentReader reader;
    public final Bitmap[]           images;
    public final ImageInputParam    inputParam;
    public final IDocumentReaderCompletion completion;
    public final NetworkService networkService;

    public ImageProcessTask(BaseDocumentReader reader, Bitmap[] images, ImageInputParam inputParam, IDocumentReaderCompletion completion, NetworkService networkService) {
        this.reader = reader;
        this.images = images;
        this.inputParam = inputParam;
        this.completion = completion;
        this.networkService = networkService;
    }

    @Override
    public final void run() {
        // images must be non-null; an empty array gives an empty string array, which is still
        // sent.
        String[] encodedImages = new String[images.length];
        for (int i = 0; i < images.length; i++) {
            encodedImages[i] = Common.toBase64(images[i], DeviceUtils.getParams());
        }
        // Unlike the raw-bytes task, the caller's inputParam is forwarded here instead of null.
        reader.performServiceRequest(CoreProcessParams.getCoreProcessParams(inputParam, DeviceUtils.getParams().getProcessParam(),
                DocumentReader.Instance().functionality(), DeviceUtils.getParams(), encodedImages), completion, networkService);
    }
}
