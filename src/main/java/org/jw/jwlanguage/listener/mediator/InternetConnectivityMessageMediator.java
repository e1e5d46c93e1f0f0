/*
 * Relays internet connectivity changes from one sender to every InternetConnectivityListener
 * registered with a single shared instance. Registration and removal go straight to a
 * ListenerDelegate. forwardMessage() hands back the mediator, and calling onInternetConnected or
 * onInternetDisconnected on it walks the stored references in the delegate's order, notifying each
 * live listener. GlobalProgressWidget is one type that implements this listener interface.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.listener.InternetConnectivityListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class InternetConnectivityMessageMediator implements MessageMediator<InternetConnectivityListener>, InternetConnectivityListener  {
    /**
     * Listener store shared by all callers, because the private constructor allows only the
     * holder's single instance.
     */
    private ListenerDelegate<InternetConnectivityListener> listenerDelegate = new ListenerDelegate<>();

    /**
     * Lazily created on first call through the holder class; JVM class initialisation guarantees
     * INSTANCE is built only once.
     */
    static InternetConnectivityMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private InternetConnectivityMessageMediator() {
        // inaccessible to force singleton
    }

    @Override
    public void registerListener(InternetConnectivityListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(InternetConnectivityListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public InternetConnectivityListener forwardMessage() {
        return this;
    }

    @Override
    public void onInternetDisconnected() {
        final Iterator<Reference<InternetConnectivityListener>> listenerIterator = listenerDelegate.getListeners();

        while(listenerIterator.hasNext()){
            final Reference<InternetConnectivityListener> listenerReference = listenerIterator.next();
            // Entries may be null or hold a cleared referent (get() returns null); both cases are
            // skipped without error, and the loop goes on to the next listener.
            if (listenerReference != null) {
                final InternetConnectivityListener listener = listenerReference.get();
                if (listener != null) {
                    listener.onInternetDisconnected();
                }
            }
        }
    }

    @Override
    public void onInternetConnected() {
        // Mirrors onInternetDisconnected, forwarding the connected event instead.
        final Iterator<Reference<InternetConnectivityListener>> listenerIterator = listenerDelegate.getListeners();

        while(listenerIterator.hasNext()){
            final Reference<InternetConnectivityListener> listenerReference = listenerIterator.next();
            if (listenerReference != null) {
                final InternetConnectivityListener listener = listenerReference.get();
                if (listener != null) {
                    listener.onInternetConnected();
                }
            }
        }
    }

    private static class SingletonHolder {
        public static final InternetConnectivityMessageMediator INSTANCE = new InternetConnectivityMessageMediator();
    }
}
