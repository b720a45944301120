/*
 * Implements a transport that turns each event into a send request and hands it to an internal
 * sender. The constructor fixes the context, name, encoding, transformer and sender. schedule
 * copies all of them, plus the event, into a SendRequest. send reuses schedule with a callback
 * that ignores the outcome.
 */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;

public final class d_2<T> implements Transport<T> {

  public final TransportContext transportContext;
  public final String transportName;
  public final Encoding encoding;
  public final Transformer<T, byte[]> transformer;
  public final TransportInternal sender;

  public d_2(
      TransportContext transportContext,
      String transportName,
      Encoding encoding,
      Transformer<T, byte[]> transformer,
      TransportInternal sender) {
    this.transportContext = transportContext;
    this.transportName = transportName;
    this.encoding = encoding;
    this.transformer = transformer;
    this.sender = sender;
  }

  /**
   * Every request from one instance carries the same context, name, transformer and encoding; only
   * the event and the callback change per call.
   */
  @Override
  public final void schedule(Event<T> event, TransportScheduleCallback callback) {
    SendRequest.Builder requestBuilder = SendRequest.builder();
    requestBuilder.setTransportContext(transportContext);
    requestBuilder.setEvent(event);
    requestBuilder.setTransportName(transportName);
    requestBuilder.setTransformer(transformer);
    requestBuilder.setEncoding(encoding);
    sender.send(requestBuilder.build(), callback);
  }

  /**
   * The outcome of the send reaches a callback that does nothing.
   */
  @Override
  public final void send(Event<T> event) {
    schedule(event, e -> {});
  }
}
