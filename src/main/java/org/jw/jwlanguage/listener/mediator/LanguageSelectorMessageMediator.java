/*
 * Passes a language-button click from a sender to every registered LanguageSelectorProvider that
 * is still reachable. The shared instance comes from getInstance, and forwardMessage hands back
 * the mediator itself, whose onLanguageButtonClicked loops over the delegate's references.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.listener.LanguageSelectorProvider;
import org.jw.jwlanguage.listener.ListenerDelegate;

/**
 * The provider type is only notified here, never asked for a value, and the click carries no data.
 */
class LanguageSelectorMessageMediator implements MessageMediator<LanguageSelectorProvider>, LanguageSelectorProvider {

    static LanguageSelectorMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final LanguageSelectorMessageMediator INSTANCE = new LanguageSelectorMessageMediator();
    }

    private ListenerDelegate<LanguageSelectorProvider> listenerDelegate = new ListenerDelegate<LanguageSelectorProvider>();

    private LanguageSelectorMessageMediator() {
    }

    @Override
    public void registerListener(LanguageSelectorProvider listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(LanguageSelectorProvider listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onLanguageButtonClicked() {
        // Null and cleared references are skipped; a provider that throws stops the loop, and
        // providers after it miss the click.
        for (Iterator<Reference<LanguageSelectorProvider>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<LanguageSelectorProvider> ref = iterator.next();
            if (ref != null) {
                LanguageSelectorProvider listener = ref.get();
                if (listener != null) {
                    listener.onLanguageButtonClicked();
                }
            }
        }
    }

    @Override
    public LanguageSelectorProvider forwardMessage() {
        return this;
    }
}
