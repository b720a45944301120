/*
 * Supplies a result string by serializing the stored JSON params and passing them to callCore with
 * code 12522 and a null second argument.
 */
package com.ralnevio.documentreader.api;

import org.json.JSONObject;

public final class JsonCallTask implements DocumentProcessor.ResultSupplier {

    public final DocumentProcessor callback;
    public final JSONObject params;

    public JsonCallTask(DocumentProcessor callback, JSONObject params) {

        this.callback = callback;
        this.params = params;
    }

    @Override
    public final String getResultString() {
        return callback.callCore(12522, null, params.toString());
    }
}
