/*
 * Forwards trim-memory notices to every registered LowMemoryListener that is still reachable. It
 * uses one lazily created shared mediator whose forwardMessage returns itself, so a single
 * onTrimMemory call reaches all live listeners.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.listener.ListenerDelegate;
import org.jw.jwlanguage.listener.LowMemoryListener;

class LowMemoryMessageMediator implements MessageMediator<LowMemoryListener>, LowMemoryListener {

    static LowMemoryMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * Built once, on the first getInstance call, by JVM class initialization.
         */
        public static final LowMemoryMessageMediator INSTANCE = new LowMemoryMessageMediator();
    }

    private ListenerDelegate<LowMemoryListener> listenerDelegate = new ListenerDelegate<>();

    private LowMemoryMessageMediator() {
    }

    @Override
    public void registerListener(LowMemoryListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(LowMemoryListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onTrimMemory(int level) {
        for (Iterator<Reference<LowMemoryListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<LowMemoryListener> ref = iterator.next();
            if (ref != null) {
                LowMemoryListener listener = ref.get();
                if (listener != null) {
                    // The level integer is passed through unchanged and unchecked; listeners are
                    // called synchronously in iteration order, and null or cleared references are
                    // skipped.
                    listener.onTrimMemory(level);
                }
            }
        }
    }

    @Override
    public LowMemoryListener forwardMessage() {
        return this;
    }
}
