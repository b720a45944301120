/*
 * Builds a two-entry factory chain for message info. The generated-message factory is consulted
 * first. Second comes the protobuf descriptor factory if it can be loaded by reflection, or else a
 * shared fallback instance.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzhz;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageFactoryRegistry {
    public static final FallbackMessageInfoFactory fallbackFactory = new FallbackMessageInfoFactory();
    public final MessageInfoFactoryChain messageInfoFactory;

    public MessageFactoryRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoFactory messageInfoFactory;
        MessageInfoFactory[] messageInfoFactoryArr = new MessageInfoFactory[2];
        messageInfoFactoryArr[0] = GeneratedMessageInfoFactory.instance;
        // Prefers the descriptor-based factory when it is on the classpath
        try {
            // Any failure is caught, including a missing class, a missing method or a failed cast,
            // so construction still completes, using the fallback factory.
            messageInfoFactory = (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance")
                    .invoke(null);
        } catch (Exception e) {
            messageInfoFactory = fallbackFactory;
        }
        messageInfoFactoryArr[1] = messageInfoFactory;
        // Entry 0 is asked first, so types the generated factory supports never reach the
        // descriptor or fallback factory.
        MessageInfoFactoryChain messageInfoFactoryChain = new MessageInfoFactoryChain(messageInfoFactoryArr);
        Charset charset = zzhz.a;

        this.messageInfoFactory = messageInfoFactoryChain;
    }
}
