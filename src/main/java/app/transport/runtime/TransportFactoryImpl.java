/*
 * Creates Transport instances bound to one TransportContext and RequestSender, and refuses any
 * encoding outside the set it was built with. The three-argument getTransport defaults to the
 * "proto" encoding and defers to the four-argument form, so both paths go through the same check.
 */
package app.transport.runtime;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Set;

public final class TransportFactoryImpl implements TransportFactory {
    public final Set<Encoding> supportedEncodings;
    public final TransportContext transportContext;
    public final RequestSender transportInternal;

    public TransportFactoryImpl(Set<Encoding> set, TransportContext transportContext, RequestSender transportInternal) {
        this.supportedEncodings = set;
        this.transportContext = transportContext;
        this.transportInternal = transportInternal;
    }

    @Override
    public final <T> Transport<T> getTransport(String str, Class<T> cls, Transformer<T, byte[]> transformer) {
        // If "proto" is not in supportedEncodings, this default call also throws
        // IllegalArgumentException.
        return getTransport(str, cls, Encoding.of("proto"), transformer);
    }

    @Override
    public final <T> Transport<T> getTransport(String str, Class<T> cls, Encoding encoding, Transformer<T, byte[]> transformer) {
        // Membership uses the set's contains, so the given Encoding must equal one of its entries.
        if (this.supportedEncodings.contains(encoding)) {
            return new com.google.android.datatransport.runtime.TransportImpl<>(this.transportContext, str, encoding, transformer, this.transportInternal);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, this.supportedEncodings}));
    }
}
