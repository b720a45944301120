/*
 * Combines factories so that a message class is handled by the first factory that reports support
 * for it. If no factory supports the class, it fails with UnsupportedOperationException.
 */
package app.measurement;

public final class MessageInfoFactoryChain implements MessageInfoFactory {
    public final MessageInfoFactory[] factories;

    public MessageInfoFactoryChain(MessageInfoFactory... messageInfoFactoryArr) {
        this.factories = messageInfoFactoryArr;
    }

    @Override
    public final boolean isSupported(Class<?> cls) {
        MessageInfoFactory[] messageInfoFactoryArr = this.factories;
        // The loop is fixed at two entries. An array with fewer throws
        // ArrayIndexOutOfBoundsException, and factories beyond the second are never asked.
        for (int i = 0; i < 2; i++) {
            if (messageInfoFactoryArr[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo createMessageInfo(Class<?> cls) {
        MessageInfoFactory[] messageInfoFactoryArr = this.factories;
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory messageInfoFactory = messageInfoFactoryArr[i];
            // For a class that both factories support, the earlier factory creates the info.
            if (messageInfoFactory.isSupported(cls)) {
                return messageInfoFactory.createMessageInfo(cls);
            }
        }
        String name = cls.getName();
        // The message ends with the class name, for example "No factory is available for message
        // type: Foo".
        throw new UnsupportedOperationException(name.length() != 0 ? "No factory is available for message type: ".concat(name) : new String("No factory is available for message type: "));
    }
}
