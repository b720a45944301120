/*
 * Supplies a DocumentProcessor with the result string for one bitmap. The bitmap is converted to
 * bytes with Common.convertBitmapToByteBuffer, and the bytes are passed with the ImageInputParam
 * and options to processImageBytes. If conversion fails, the failure is reported to the completion
 * on the processor's mainExecutor and null is returned instead of a result.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.utils.Common;

import java.util.Objects;

public final class BitmapImageProcessor implements DocumentProcessor.ResultSupplier {
    public final Bitmap bitmap;
    public final IDocumentReaderCompletion completion;
    public final DocumentProcessor processor;
    public final ImageInputParam params;
    public final int options;

    public BitmapImageProcessor(DocumentProcessor processor, Bitmap bitmap, IDocumentReaderCompletion completion, ImageInputParam params, int options) {
        this.processor = processor;
        this.bitmap = bitmap;
        this.completion = completion;
        this.params = params;
        this.options = options;
    }

    @Override
    public final String getResultString() {
        byte[] imageBytes;
        DocumentProcessor processor = this.processor;
        Bitmap bitmap = this.bitmap;
        IDocumentReaderCompletion completion = this.completion;
        ImageInputParam params = this.params;
        int options = this.options;
        Objects.requireNonNull(processor);
        try {
            imageBytes = Common.convertBitmapToByteBuffer(bitmap);
        } catch (OutOfMemoryError e) {
            RegulaLog.d(e.getMessage());
            // An out-of-memory error is wrapped in a DocumentReaderException with code 0 and kept
            // as its cause, so the completion gets a reader error rather than a raw Error.
            DocumentReaderException exception = new DocumentReaderException(0);
            exception.initCause(e);
            processor.mainExecutor.execute(new ErrorCompletionTask(completion, exception));
            return null;
        } catch (Exception e) {
            RegulaLog.d(e);
            // Any other conversion exception is posted unwrapped; ExceptionCompletionRunnable
            // turns it into a DocumentReaderException only when it runs.
            processor.mainExecutor.execute(new ExceptionCompletionRunnable(completion, e));
            return null;
        }
        // Only reached when conversion succeeded; after a failure, reported through the completion
        // above, the core is not called and the null result reaches ResultParsingTask, which also
        // reports it, as "No result".
        return processor.processImageBytes(imageBytes, params, options);
    }
}
