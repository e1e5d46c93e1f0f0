/*
 * Adds nothing to OpenSslSocketAdapter; the socket class goes straight to its constructor.
 */
package tls;

public final class LegacyOpenSslSocketAdapter extends OpenSslSocketAdapter {
    public LegacyOpenSslSocketAdapter(Class cls) {
        super(cls);
    }
}
