/*
 * Defers to a SocketAdapter that its factory builds for the first socket the factory matches, then
 * reuses that adapter for later calls.
 */
package tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements SocketAdapter {
    /**
     * Null until getDelegate builds it; once set it is returned for every later socket, even one
     * the factory would not match.
     */
    public SocketAdapter delegate;
    public final SocketAdapterFactory socketAdapterFactory;

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        this.socketAdapterFactory = socketAdapterFactory;
    }

    @Override
    public boolean isSupportedSocket(SSLSocket sslSocket) {
        return this.socketAdapterFactory.matchesSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter currentDelegate = getDelegate(sslSocket);
        if (currentDelegate != null) {
            return currentDelegate.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public boolean isAlpnSupported() {
        // Reports true without consulting the factory or the delegate.
        return true;
    }

    @Override
    public void setProtocols(SSLSocket sslSocket, String str, List list) {
        SocketAdapter currentDelegate = getDelegate(sslSocket);
        if (currentDelegate != null) {
            currentDelegate.setProtocols(sslSocket, str, list);
        }
    }

    /**
     * Synchronized so concurrent first calls build at most one delegate; while the factory matches
     * nothing, this returns null and callers do nothing.
     */
    public final synchronized SocketAdapter getDelegate(SSLSocket sslSocket) {
        if (this.delegate == null && this.socketAdapterFactory.matchesSocket(sslSocket)) {
            this.delegate = this.socketAdapterFactory.buildDelegate(sslSocket);
        }
        return this.delegate;
    }
}
