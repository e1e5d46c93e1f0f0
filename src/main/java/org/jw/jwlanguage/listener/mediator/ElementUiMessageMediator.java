/*
 * Fans out element events to every registered ElementUiListener that is still reachable. These
 * events are taps, selecting or deselecting all, adding to or removing from the deck, copying, and
 * bulk adds. A caller gets the single shared instance from getInstance, registers listeners, and
 * then calls the event methods on the object forwardMessage returns, which is the mediator itself.
 * Each such call walks the delegate's current references and repeats the call, with the same
 * arguments, on each live listener. The delegate is the only state, shared by every sender and
 * receiver.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.List;

import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.ElementViewItem;
import org.jw.jwlanguage.listener.ElementUiListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

/**
 * Being both the MessageMediator and an ElementUiListener lets the mediator stand in for all
 * receivers, so a sender holds one listener and never sees the list.
 */
class ElementUiMessageMediator implements MessageMediator<ElementUiListener>, ElementUiListener {

    /**
     * Holds the registrations, and all register, unregister and dispatch calls go through it;
     * being final, it is never replaced after construction.
     */
    final private ListenerDelegate<ElementUiListener> listenerDelegate = new ListenerDelegate<ElementUiListener>();

    static ElementUiMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized only when getInstance first reads INSTANCE, so the mediator
     * is built lazily and, by the JVM's class-initialization guarantee, exactly once even under
     * concurrent first calls.
     */
    private static class SingletonHolder {
        public static final ElementUiMessageMediator INSTANCE = new ElementUiMessageMediator();
    }

    private ElementUiMessageMediator() {
    }

    @Override
    public void registerListener(ElementUiListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(ElementUiListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onElementTapped(ElementViewItem elementViewItem) {
        // The iterator yields References, not listeners, so each entry is checked twice: a null
        // slot is skipped, and a reference whose target has been cleared returns null from get and
        // is skipped too. For example, with listeners A, B (cleared) and C, only A and C receive
        // the tap.
        for (Iterator<Reference<ElementUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<ElementUiListener> ref = iterator.next();
            if (ref != null) {
                ElementUiListener listener = ref.get();
                if (listener != null) {
                    // Listeners run synchronously in iteration order; if one throws, the exception
                    // leaves this method and the listeners after it are not called.
                    listener.onElementTapped(elementViewItem);
                }
            }
        }
    }

    @Override
    public void onSelectAllElements() {
        for (Iterator<Reference<ElementUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<ElementUiListener> ref = iterator.next();
            if (ref != null) {
                ElementUiListener listener = ref.get();
                if (listener != null) {
                    listener.onSelectAllElements();
                }
            }
        }
    }

    @Override
    public void onDeselectAllElements() {
        for (Iterator<Reference<ElementUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<ElementUiListener> ref = iterator.next();
            if (ref != null) {
                ElementUiListener listener = ref.get();
                if (listener != null) {
                    listener.onDeselectAllElements();
                }
            }
        }
    }

    @Override
    public void addElementToDeck(ElementPairView elementPairView) {
        for (Iterator<Reference<ElementUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<ElementUiListener> ref = iterator.next();
            if (ref != null) {
                ElementUiListener listener = ref.get();
                if (listener != null) {
                    listener.addElementToDeck(elementPairView);
                }
            }
        }
    }

    @Override
    public void removeFlashcardsFromDeck(ElementPairView... elementPairViews) {
        // The same varargs array goes to every listener, so a change one listener makes to its
        // contents is seen by the later ones; calling with no arguments passes an empty array.
        for (Iterator<Reference<ElementUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<ElementUiListener> ref = iterator.next();
            if (ref != null) {
                ElementUiListener listener = ref.get();
                if (listener != null) {
                    listener.removeFlashcardsFromDeck(elementPairViews);
                }
            }
        }
    }

    @Override
    public void removeFlashcardFromDeckWithoutConfirmation(ElementPairView elementPairView) {
        for (Iterator<Reference<ElementUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<ElementUiListener> ref = iterator.next();
            if (ref != null) {
                ElementUiListener listener = ref.get();
                if (listener != null) {
                    listener.removeFlashcardFromDeckWithoutConfirmation(elementPairView);
                }
            }
        }
    }

    @Override
    public void copyElementToClipboard(ElementPairView elementPairView) {
        for (Iterator<Reference<ElementUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<ElementUiListener> ref = iterator.next();
            if (ref != null) {
                ElementUiListener listener = ref.get();
                if (listener != null) {
                    listener.copyElementToClipboard(elementPairView);
                }
            }
        }
    }

    @Override
    public void onAddDocumentActivityElementsToDeck(List<String> elementIds) {
        for (Iterator<Reference<ElementUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<ElementUiListener> ref = iterator.next();
            if (ref != null) {
                ElementUiListener listener = ref.get();
                if (listener != null) {
                    listener.onAddDocumentActivityElementsToDeck(elementIds);
                }
            }
        }
    }

    @Override
    public ElementUiListener forwardMessage() {
        return this;
    }
}
