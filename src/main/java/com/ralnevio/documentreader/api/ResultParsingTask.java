/*
 * Background step of DocumentProcessor.runProcessing. It gets the core result string from the
 * supplier, parses it into a map, stores the parsed results as the reader's latestResults and
 * posts a notify task to the processor's main executor. The map supplies an action code, an
 * optional error and optional results.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.parser.DocReaderResultsJsonParser;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.Map;

public final class ResultParsingTask implements Runnable {
    public final DocumentProcessor processor;
    public final DocumentProcessor.ResultSupplier resultSupplier;
    public final IDocumentReaderCompletion completion;

    public ResultParsingTask(DocumentProcessor processor, DocumentProcessor.ResultSupplier resultSupplier, IDocumentReaderCompletion completion) {
        this.processor = processor;
        this.resultSupplier = resultSupplier;
        this.completion = completion;
    }

    @Override
    public void run() {
        final long startTime = System.currentTimeMillis();
        String result = resultSupplier.getResultString();
        RegulaLog.d("Result: " + result);
        RegulaLog.d("Processing finished in: " + (System.currentTimeMillis() - startTime) + " ms");
        RegulaLog.d("Start parsing results started");

        long time = System.currentTimeMillis();
        Map<String, Object> resultsMap = DocReaderResultsJsonParser.parseCoreResults(result);
        RegulaLog.d("Finish parsing results in: " + (System.currentTimeMillis() - time) + " ms");

        // The cast unboxes the map value, so the parser must put an Integer under action; a
        // missing key would throw NullPointerException on the background thread.
        int action = (int) resultsMap.get("action");
        DocumentReaderException exception = resultsMap.containsKey("error") ? (DocumentReaderException) resultsMap.get("error") : null;
        DocumentReaderResults parsedResults = resultsMap.containsKey("docReaderResults") ? (DocumentReaderResults) resultsMap.get("docReaderResults") : null;

        // latestResults is replaced even when the map holds no results, so a run that produced
        // none sets it to null.
        DocumentReader.Instance().latestResults = parsedResults;
        processor.mainExecutor.execute(new ParsedResultsNotifyTask(action, completion, parsedResults, exception));

        RegulaLog.d("Processing completed");
    }
}
