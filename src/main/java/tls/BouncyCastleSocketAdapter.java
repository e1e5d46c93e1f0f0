/*
 * Adapts Bouncy Castle JSSE sockets for ALPN: getSelectedProtocol reads the negotiated application
 * protocol and setProtocols writes the offered names into the socket's parameters. setProtocols
 * acts only on sockets isSupportedSocket accepts, and that method returns false for every socket;
 * ALPN support is reported from PlatformFlags.enabled.
 */
package tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

import platform.PlatformFlags;
import platform.ProtocolSettings;
import app.ui4.UiHelpers;

public final class BouncyCastleSocketAdapter implements SocketAdapter {
    public static final BouncyCastleSocketAdapterFactory factory = new BouncyCastleSocketAdapterFactory();

    @Override
    public boolean isSupportedSocket(SSLSocket sslSocket) {
        return false;
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        // Casts without a check, so a socket that is not a BCSSLSocket throws ClassCastException.
        BCSSLSocket bcSslSocket = (BCSSLSocket) sslSocket;
        String applicationProtocol = bcSslSocket.getApplicationProtocol();
        // Null or empty means nothing was negotiated; both are reported as null.
        if (applicationProtocol == null || applicationProtocol.equals("")) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public boolean isAlpnSupported() {
        return PlatformFlags.enabled;
    }

    @Override
    public void setProtocols(SSLSocket sslSocket, String str, List list) {
        if (isSupportedSocket(sslSocket)) {
            BCSSLSocket bcSslSocket = (BCSSLSocket) sslSocket;
            BCSSLParameters parameters = bcSslSocket.getParameters();
            ProtocolSettings protocolSettings = ProtocolSettings.instance;
            parameters.setApplicationProtocols((String[]) UiHelpers.toProtocolNames(list).toArray(new String[0]));
            bcSslSocket.setParameters(parameters);
        }
    }
}
