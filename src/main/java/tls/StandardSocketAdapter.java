/*
 * Handles ALPN through the platform API: android.net.ssl.SSLSockets decides which sockets are
 * supported, and protocols are set and read through standard SSLParameters and SSLSocket calls.
 * ALPN is reported only on a Dalvik VM at API level 29 or higher.
 */
package tls;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import net.SocketConfigurator;
import platform.ProtocolSettings;
import app.ui4.UiHelpers;

public final class StandardSocketAdapter implements SocketAdapter {
    @Override
    public boolean isSupportedSocket(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            String applicationProtocol = sslSocket.getApplicationProtocol();
            // Null or empty both mean nothing was negotiated.
            if (applicationProtocol == null ? true : applicationProtocol.equals("")) {
                return null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }

    @Override
    public boolean isAlpnSupported() {
        ProtocolSettings protocolSettings = ProtocolSettings.instance;
        return UiHelpers.isDalvikVm() && Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public void setProtocols(SSLSocket sslSocket, String str, List list) {
        try {
            // Runs SocketConfigurator before the parameters are read, so they are taken after its
            // changes.
            SocketConfigurator.configure(sslSocket);
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            ProtocolSettings protocolSettings = ProtocolSettings.instance;
            sslParameters.setApplicationProtocols((String[]) UiHelpers.toProtocolNames(list).toArray(new String[0]));
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            throw sneakyThrow(new IOException("Android internal error", e));
        }
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
