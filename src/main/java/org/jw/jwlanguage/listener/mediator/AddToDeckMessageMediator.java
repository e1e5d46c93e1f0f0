/*
 * Fans out add-to-deck events from one sender to every listener held by a shared ListenerDelegate.
 * Components call registerListener and unregisterListener to join or leave. A sender gets this
 * same object through forwardMessage and calls one of the AddToDeckListener methods on it. Each of
 * those methods walks the delegate's current references and passes the same arguments on
 * unchanged, so a listener hears only events raised after it registers and before it unregisters.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.listener.AddToDeckListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

/**
 * Forwards add-to-deck messages to all registered listeners.
 */
class AddToDeckMessageMediator implements  MessageMediator<AddToDeckListener>, AddToDeckListener {

    /**
     * Holds the registered listeners; because getInstance always returns the one SingletonHolder
     * instance, every caller shares this set.
     */
    private ListenerDelegate<AddToDeckListener> listenerDelegate = new ListenerDelegate<>();

    /**
     * The instance is built when SingletonHolder is first loaded, which happens on the first call
     * here, and the JVM does that only once.
     */
    static AddToDeckMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AddToDeckMessageMediator() {

    }

    @Override
    public void registerListener(AddToDeckListener listener){
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(AddToDeckListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onAddPhrasesFromTemporaryDeck(int deckId, List<String> phraseCodes) {
        // The delegate hands back Reference wrappers, so both the wrapper and its target may be
        // null; each is checked and skipped rather than raising an exception.
        Iterator<Reference<AddToDeckListener>> references = listenerDelegate.getListeners();

        while (references.hasNext()) {
            Reference<AddToDeckListener> reference = references.next();
            if (reference != null) {
                AddToDeckListener listener = reference.get();
                if (listener != null) {
                    // Listeners are called in iteration order on the caller's thread, and an
                    // exception from one stops delivery to the rest.
                    listener.onAddPhrasesFromTemporaryDeck(deckId, phraseCodes);
                }
            }
        }
    }

    @Override
    public void onCreateNewDeck() {
        Iterator<Reference<AddToDeckListener>> references = listenerDelegate.getListeners();

        while (references.hasNext()) {
            Reference<AddToDeckListener> reference = references.next();
            if (reference != null) {
                AddToDeckListener listener = reference.get();
                if (listener != null) {
                    listener.onCreateNewDeck();
                }
            }
        }
    }

    @Override
    public void onDeckSelected(int deckId) {
        Iterator<Reference<AddToDeckListener>> references = listenerDelegate.getListeners();

        while (references.hasNext()) {
            Reference<AddToDeckListener> reference = references.next();
            if (reference != null) {
                AddToDeckListener listener = reference.get();
                if (listener != null) {
                    listener.onDeckSelected(deckId);
                }
            }
        }
    }

    @Override
    public void onCardsAddedToDeck(int deckId, Set<ElementPairView> elementPairViews) {
        // The same Set instance is passed to every listener, so a listener that changes it changes
        // what later listeners see.
        Iterator<Reference<AddToDeckListener>> references = listenerDelegate.getListeners();

        while (references.hasNext()) {
            Reference<AddToDeckListener> reference = references.next();
            if (reference != null) {
                AddToDeckListener listener = reference.get();
                if (listener != null) {
                    listener.onCardsAddedToDeck(deckId, elementPairViews);
                }
            }
        }
    }

    /**
     * Returning this makes the mediator itself the listener a sender talks to; calling a method on
     * it runs the fan-out loops above.
     */
    @Override
    public AddToDeckListener forwardMessage() {
        return this;
    }

    private static class SingletonHolder {
        public static final AddToDeckMessageMediator INSTANCE = new AddToDeckMessageMediator();
    }
}
