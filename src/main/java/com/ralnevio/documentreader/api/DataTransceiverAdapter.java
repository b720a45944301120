/*
 * Adapts a CoreWrapper.DataTransceiver to the DataTransceiverWrapper interface: send wraps the raw
 * payload in a RequestResponseData, passes it to the transceiver and returns the payload of the
 * object it gets back.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.http.RequestResponseData;

public final class DataTransceiverAdapter implements CoreWrapper.DataTransceiverWrapper {
    public final CoreWrapper.DataTransceiver transceiver;

    public DataTransceiverAdapter(CoreWrapper.DataTransceiver transceiver) {
        this.transceiver = transceiver;
    }

    @Override
    public Object send(Object data) {
        RequestResponseData request = new RequestResponseData();
        request.setRequestResponse(data);
        request = transceiver.send(request);
        return request.getRequestResponse();
    }
}
