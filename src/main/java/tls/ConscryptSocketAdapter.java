/*
 * Sets and reads ALPN protocols on Conscrypt sockets through the Conscrypt static API and ignores
 * any other socket; ALPN support follows ConscryptFlags.enabled.
 */
package tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import platform.ConscryptFlags;
import platform.ProtocolSettings;
import app.ui4.UiHelpers;

public final class ConscryptSocketAdapter implements SocketAdapter {
    public static final ConscryptSocketAdapterFactory factory = new ConscryptSocketAdapterFactory();

    @Override
    public boolean isSupportedSocket(SSLSocket sslSocket) {
        return Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        // Sockets that are not Conscrypt give null without a call into Conscrypt.
        if (isSupportedSocket(sslSocket)) {
            return Conscrypt.getApplicationProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public boolean isAlpnSupported() {
        return ConscryptFlags.enabled;
    }

    @Override
    public void setProtocols(SSLSocket sslSocket, String str, List list) {
        if (isSupportedSocket(sslSocket)) {
            // Turns on session tickets along with the protocol list, only for Conscrypt sockets.
            Conscrypt.setUseSessionTickets(sslSocket, true);
            ProtocolSettings protocolSettings = ProtocolSettings.instance;
            Conscrypt.setApplicationProtocols(sslSocket, (String[]) UiHelpers.toProtocolNames(list).toArray(new String[0]));
        }
    }
}
