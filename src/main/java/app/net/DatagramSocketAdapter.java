/*
 * Wraps a datagram socket in a java.net.Socket so code that expects a Socket can be given one
 * carrying the datagram socket's local port and file descriptor. The adapter passes an inner
 * SocketImpl to Socket's protected constructor, and that impl copies the port and descriptor into
 * its inherited localport and fd fields when it is built. Every connection, stream, option and
 * lifecycle operation on the impl throws, so the wrapper cannot connect, bind, stream, set options
 * or close through it.
 */
package app.net;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;

public final class DatagramSocketAdapter extends Socket {
    public DatagramSocketAdapter(DatagramSocket datagramSocket, FileDescriptor fileDescriptor) throws SocketException {
        // Socket(SocketImpl) is protected in java.net.Socket, which is why the adapter subclasses
        // Socket; it declares SocketException, which the constructor passes on.
        super(new DatagramSocketImpl(datagramSocket, fileDescriptor));
    }

    /**
     * Socket implementation that only carries the datagram socket's local port and descriptor.
     */
    public static final class DatagramSocketImpl extends SocketImpl {
        /**
         * Each override below throws the unchecked UnsupportedOperationException rather than the
         * declared IOException or SocketException, so callers catching only those checked types
         * will not catch it.
         */
        @Override
        public final void connect(InetAddress inetAddress, int port) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void connect(SocketAddress socketAddress, int timeout) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void connect(String host, int port) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void accept(SocketImpl socketImpl) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final int available() throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void bind(InetAddress inetAddress, int port) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void close() throws IOException {
            // Close throws too, so this impl never releases the descriptor it was given.
            throw new UnsupportedOperationException();
        }

        @Override
        public final void create(boolean stream) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final InputStream getInputStream() throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final Object getOption(int optionId) throws SocketException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final OutputStream getOutputStream() throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void listen(int backlog) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void sendUrgentData(int data) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void setOption(int optionId, Object value) throws SocketException {
            throw new UnsupportedOperationException();
        }

        /**
         * The port is read once here, so a datagram socket that is unbound (0) or closed (-1) at
         * this moment gives that value, and later binding is not reflected.
         */
        public DatagramSocketImpl(DatagramSocket datagramSocket, FileDescriptor fileDescriptor) {
            this.localport = datagramSocket.getLocalPort();
            // fd is the protected field inherited from SocketImpl; the descriptor is stored as
            // given, with no check that it belongs to the datagram socket.
            this.fd = fileDescriptor;
        }
    }
}
