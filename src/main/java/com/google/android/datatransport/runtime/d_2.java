package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Transport that wraps each event with its context, name, encoding and transformer and hands it to
 * the sender.
 */
public final class d_2<T> implements Transport<T> {

  public final TransportContext a;
  public final String b;
  public final Encoding c;
  public final Transformer<T, byte[]> d;
  public final TransportInternal e;

  public d_2(
      TransportContext transportContext,
      String transportName,
      Encoding encoding,
      Transformer<T, byte[]> transformer,
      TransportInternal sender) {
    this.a = transportContext;
    this.b = transportName;
    this.c = encoding;
    this.d = transformer;
    this.e = sender;
  }

  @Override
  public final void schedule(Event<T> event, TransportScheduleCallback callback) {
    TransportInternal sender = e;
    // Every field is set on the builder before build(), so the request carries this transport's
    // context, name, encoding and transformer.
    SendRequest.Builder requestBuilder = SendRequest.builder();
    requestBuilder.setTransportContext(a);
    requestBuilder.setEvent(event);
    requestBuilder.setTransportName(b);
    requestBuilder.setTransformer(d);
    requestBuilder.setEncoding(c);
    sender.send(requestBuilder.build(), callback);
  }

  @Override
  public final void send(Event<T> event) {
    // Fire-and-forget sending uses the default schedule callback, so the caller gets no result.
    schedule(event, e -> {});
  }
}
