/*
 * Matches sockets by a class-name package prefix and builds an OpenSslSocketAdapter for the
 * socket's nearest class, itself or an ancestor, whose simple name is OpenSSLSocketImpl.
 */
package tls;

import javax.net.ssl.SSLSocket;

import text.StringUtils;

public final class OpenSslSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return StringUtils.startsWith(sslSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public SocketAdapter buildDelegate(SSLSocket sslSocket) {
        Class cls = sslSocket.getClass();
        Class socketClass = cls;
        // Walks up from the socket's own class; reaching the top of the hierarchy without a match
        // throws AssertionError.
        while (!cls.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            if (cls == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new OpenSslSocketAdapter(cls);
    }
}
