package org.jw.jwlanguage.util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jw.jwlanguage.listener.GaldaRaListener;

/**
 * Singleton that passes onZentaBexCompleted on to every registered listener. Null listeners
 * are ignored, and a listener equal to one already registered is not added again.
 */
public class GaldaRaMessageMediator implements GaldaRaListener {

    public static GaldaRaMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Queue<GaldaRaListener> listeners = new ConcurrentLinkedQueue<GaldaRaListener>();

    private GaldaRaMessageMediator() {}

    public synchronized void registerListener(GaldaRaListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(GaldaRaListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onZentaBexCompleted() {
        // Not synchronized. The concurrent queue lets listeners register or unregister during a
        // dispatch without an exception.
        for (GaldaRaListener listener : listeners) {
            if (listener != null) {
                listener.onZentaBexCompleted();
            }
        }
    }

    private static class SingletonHolder {
        public static final GaldaRaMessageMediator INSTANCE = new GaldaRaMessageMediator();
    }
}
