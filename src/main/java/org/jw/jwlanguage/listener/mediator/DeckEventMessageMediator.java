/*
 * Broadcasts deck events to every registered DeckEventListener. The single instance keeps its
 * registrations in a ListenerDelegate. Each event method iterates the delegate's references and
 * forwards its int arguments to each listener that is still reachable. onZentaBexChanged is
 * synchronized on the instance, while onDeckDeleted is not, so a deck deletion can be delivered
 * while a ZentaBex broadcast is running.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.listener.DeckEventListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class DeckEventMessageMediator implements MessageMediator<DeckEventListener>, DeckEventListener {
    private ListenerDelegate<DeckEventListener> listenerDelegate = new ListenerDelegate<>();

    /**
     * SingletonHolder is initialised on the first call, so the instance is created lazily and only
     * once.
     */
    static DeckEventMessageMediator getInstance(){
        return DeckEventMessageMediator.SingletonHolder.INSTANCE;
    }

    private DeckEventMessageMediator() {  }

    @Override
    public void registerListener(DeckEventListener listener){
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(DeckEventListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public synchronized void onZentaBexChanged(int elementId, int newZentaBexId) {
        Iterator<Reference<DeckEventListener>> listeners = listenerDelegate.getListeners();
        DeckEventListener deckEventListener;
        while(listeners.hasNext()){
            Reference<DeckEventListener> reference = listeners.next();
            // Null references and cleared listeners are skipped, so registrations that have gone
            // stale are passed over safely.
            if(reference != null) {
                deckEventListener = reference.get();
                if (deckEventListener != null) {
                    // Both ints are forwarded unchanged and in the same order; for example, (3, 7)
                    // reaches each listener as (3, 7).
                    deckEventListener.onZentaBexChanged(elementId, newZentaBexId);
                }
            }
        }
    }

    @Override
    public void onDeckDeleted(int deckId) {
        Iterator<Reference<DeckEventListener>> listeners = listenerDelegate.getListeners();
        DeckEventListener deckEventListener;
        while(listeners.hasNext()){
            Reference<DeckEventListener> reference = listeners.next();
            if(reference != null) {
                deckEventListener = reference.get();
                if (deckEventListener != null) {
                    deckEventListener.onDeckDeleted(deckId);
                }
            }
        }
    }

    @Override
    public DeckEventListener forwardMessage() {
        return this;
    }

    private static class SingletonHolder {
        public static final DeckEventMessageMediator INSTANCE =
                new DeckEventMessageMediator();
    }
}
