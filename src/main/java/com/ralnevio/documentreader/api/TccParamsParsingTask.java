/*
 * Background task for parameter requests, built like ResultParsingTask. It gets the core result
 * string from the supplier, parses it with parseTccParamsResults, and posts the action and
 * optional error to the processor's main executor for the callback. Unlike ResultParsingTask, it
 * carries no results object and leaves the reader's latestResults unchanged.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.ITccParamsCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.parser.DocReaderResultsJsonParser;

import java.util.Map;

public final class TccParamsParsingTask implements Runnable {
    public final DocumentProcessor processor;
    public final DocumentProcessor.ResultSupplier resultSupplier;
    public final ITccParamsCompletion callback;

    public TccParamsParsingTask(DocumentProcessor processor, DocumentProcessor.ResultSupplier resultSupplier, ITccParamsCompletion callback) {
        this.processor = processor;
        this.resultSupplier = resultSupplier;
        this.callback = callback;
    }

    @Override
    public void run() {
        final long startTime = System.currentTimeMillis();
        String result = resultSupplier.getResultString();
        RegulaLog.d("Result: " + result);
        RegulaLog.d("Processing finished in: " + (System.currentTimeMillis() - startTime) + " ms");

        Map<String, Object> resultsMap = DocReaderResultsJsonParser.parseTccParamsResults(result);

        // The cast unboxes the map value, so the parser must put an Integer under action, or a
        // NullPointerException is thrown here.
        int action = (int) resultsMap.get("action");
        DocumentReaderException exception = resultsMap.containsKey("error") ? (DocumentReaderException) resultsMap.get("error") : null;

        processor.mainExecutor.execute(new TccParamsNotifyTask(action, callback, exception));

        RegulaLog.d("Processing completed");
    }
}
