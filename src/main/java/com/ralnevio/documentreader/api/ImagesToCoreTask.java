/*
 * Turns an array of caller-supplied images into core image records and returns the processor's
 * result string for them. Each non-null input takes its pixels either from a bitmap, converted to
 * a byte buffer, or from raw bytes with an explicit width and height. Type, light and page index
 * are copied in either case. Records with no bytes or with a size that is not positive are
 * dropped, and the rest go to processCoreImages with command code 12104.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.params.ImageInputData;

import java.util.ArrayList;

public final class ImagesToCoreTask implements DocumentProcessor.ResultSupplier {

    public final DocumentProcessor processor;
    public final ImageInputData[] images;
    public final IDocumentReaderCompletion completion;

    public ImagesToCoreTask(DocumentProcessor processor, ImageInputData[] images, IDocumentReaderCompletion completion) {
        this.processor = processor;
        this.images = images;
        this.completion = completion;
    }

    @Override
    public String getResultString() {

        ArrayList<CoreImageData> images = new ArrayList<>();

        for (ImageInputData imageInput : this.images) {
            if (imageInput
                    != null) {
                CoreImageData image = new CoreImageData();

                // A bitmap wins over raw bytes when both are set. A failed conversion is reported
                // to the completion on the main executor, and the loop then goes on to set the
                // size from the bitmap.
                if (imageInput.getBitmap() != null) {
                    try {
                        image.imgBytes = Common.convertBitmapToByteBuffer(imageInput.getBitmap());
                    } catch (OutOfMemoryError e) {
                        RegulaLog.d(e.getMessage());
                        processor.mainExecutor.execute(new OutOfMemoryReporter(completion, e));
                    } catch (Exception e) {
                        RegulaLog.d(e);
                        processor.mainExecutor.execute(new ExceptionCompletionTask(completion, e));
                    }
                    image.width = imageInput.getBitmap().getWidth();
                    image.height = imageInput.getBitmap().getHeight();
                } else if (imageInput.getImgBytes() != null) {
                    image.imgBytes = imageInput.getImgBytes();
                    image.width = imageInput.getWidth();
                    image.height = imageInput.getHeight();
                }

                image.type = imageInput.getType();
                image.light = imageInput.getLight();
                image.pageIndex = imageInput.getPageIndex();

                // For example, an input with bytes but a width of 0 is left out of the list.
                if (image.imgBytes != null && image.width > 0 && image.height > 0) {
                    images.add(image);
                }

            }
        }

        return processor.processCoreImages(images.toArray(new CoreImageData[images.size()]), null, 12104);
    }

}
