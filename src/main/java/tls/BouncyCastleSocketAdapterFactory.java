/*
 * Factory that matches no socket: matchesSocket calls FileSizeFormatter.reportUnsupported and
 * returns false, while buildDelegate still returns a new BouncyCastleSocketAdapter when called
 * directly.
 */
package tls;

import javax.net.ssl.SSLSocket;

import app.compose.content.FileSizeFormatter;
import platform.PlatformFlags;

public final class BouncyCastleSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        boolean enabled = PlatformFlags.enabled;
        FileSizeFormatter.reportUnsupported();
        return false;
    }

    @Override
    public SocketAdapter buildDelegate(SSLSocket sslSocket) {
        return new BouncyCastleSocketAdapter();
    }
}
