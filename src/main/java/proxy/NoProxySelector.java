package proxy;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/*
 * This class represents a selector which does not use any proxying. It merely
 * passes a list with a single java.net.Proxy.NO_PROXY instance.
 */
public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector instance = new NoProxySelector();


    @Override
    public final List<Proxy> select(final URI uri) {
        // ProxySelector.select requires an IllegalArgumentException for a null URI, so the check
        // comes before any list is built.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }

        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }

    /**
     * There is no proxy to mark as failed, so this does nothing.
     */
    @Override
    public final void connectFailed(final URI paramURI,
            final SocketAddress paramSocketAddress, final IOException paramIOException) {
    }
}
