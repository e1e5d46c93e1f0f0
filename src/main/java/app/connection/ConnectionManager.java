package app.connection;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.galdara.ConnectionListener;
import listeners.ConnectionObserver;

/**
 * Registers the screens that follow the lesson audio's segments with ConnectionObserver, which
 * forwards the events to them. Listeners are held weakly, so a screen that is gone drops out.
 */
public final class ConnectionManager {

    public static final ConnectionManager instance = new ConnectionManager();

    @SuppressWarnings("unchecked")
    private static ConcurrentLinkedQueue<Reference<ConnectionListener>> queue() {
        return (ConcurrentLinkedQueue<Reference<ConnectionListener>>) ConnectionObserver.listeners.target;
    }

    public void register(ConnectionListener listener) {
        queue().add(new WeakReference<>(listener));
    }

    /** Removes the listener, and any listener that has already been collected. */
    public void unregister(ConnectionListener listener) {
        queue().removeIf(ref -> ref.get() == null || ref.get() == listener);
    }
}
