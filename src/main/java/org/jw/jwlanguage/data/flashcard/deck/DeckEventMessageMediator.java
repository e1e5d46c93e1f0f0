/*
 * Process-wide singleton, built lazily through a holder class, that keeps a concurrent queue of
 * listeners. Register, unregister and dispatch are all synchronized on the instance, so they never
 * interleave.
 */
package org.jw.jwlanguage.data.flashcard.deck;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Fans out events: calling onZentaBexChanged here forwards it to every registered listener,
 * in registration order.
 */
public class DeckEventMessageMediator implements DeckEventListener {

	private Queue<DeckEventListener> listeners;
	
	public static DeckEventMessageMediator getInstance() {
	    return SingletonHolder.INSTANCE;
	}
	
	private static class SingletonHolder
	{
	    public static final DeckEventMessageMediator INSTANCE = new DeckEventMessageMediator();
	}
	
	private DeckEventMessageMediator() {
        listeners = new ConcurrentLinkedQueue<DeckEventListener>();
    }

    public synchronized void registerListener(DeckEventListener listener) {
        // Nulls and duplicates (by equals) are ignored, so a listener registered twice is still
        // notified only once per event.
        if ((listener != null) && (!listeners.contains(listener))) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(DeckEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized void onZentaBexChanged(int deckID, int zentaBexID) {
    	for (DeckEventListener listener : listeners) {
            if (listener != null)
                listener.onZentaBexChanged(deckID, zentaBexID);
        }    	
    }
	
}
