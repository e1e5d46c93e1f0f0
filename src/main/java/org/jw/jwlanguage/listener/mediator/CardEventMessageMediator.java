/*
 * Broadcasts card changes to every registered CardEventListener. The single instance stores its
 * registrations in a ListenerDelegate. onCardsChanged walks the delegate's references and passes
 * the same Set, unchanged, to each live listener. Senders reach this loop through getInstance and
 * forwardMessage.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import org.jw.jwlanguage.data.model.user.Card;
import org.jw.jwlanguage.listener.CardEventListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class CardEventMessageMediator implements MessageMediator<CardEventListener>, CardEventListener {
    private ListenerDelegate<CardEventListener> listenerDelegate = new ListenerDelegate<>();

	static CardEventMessageMediator getInstance(){
		return CardEventMessageMediator.SingletonHolder.INSTANCE;
	}

	private CardEventMessageMediator() {  }
	
	@Override
	public void registerListener(CardEventListener listener){
        listenerDelegate.registerListener(listener);
	}

	@Override
	public void unregisterListener(CardEventListener listener) {
        listenerDelegate.unregisterListener(listener);
	}

    @Override
    public synchronized void onCardsChanged(Set<Card> cards) {
        Iterator<Reference<CardEventListener>> listeners = listenerDelegate.getListeners();
        CardEventListener cardEventListener;
        while(listeners.hasNext()){
            Reference<CardEventListener> reference = listeners.next();
            // Null references and listeners that have been cleared are skipped without error.
            if(reference != null) {
                cardEventListener = reference.get();
                if (cardEventListener != null) {
                    // Every listener receives the same Set instance, so a change one listener
                    // makes to it is seen by the listeners called after it.
                    cardEventListener.onCardsChanged(cards);
                }
            }
        }
    }

    @Override
    public CardEventListener forwardMessage() {
        return this;
    }

    private static class SingletonHolder {
        public static final CardEventMessageMediator INSTANCE =
                new CardEventMessageMediator();
    }
}
