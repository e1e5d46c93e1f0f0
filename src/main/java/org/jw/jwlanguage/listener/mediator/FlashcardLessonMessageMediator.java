/*
 * Relays the end of a flashcard lesson, with the ids of its element pairs, to every registered
 * FlashcardLessonListener whose reference is still live. It does this through one lazily built
 * shared instance whose forwardMessage returns itself.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.List;

import org.jw.jwlanguage.listener.FlashcardLessonListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class FlashcardLessonMessageMediator implements MessageMediator<FlashcardLessonListener>, FlashcardLessonListener {

    static FlashcardLessonMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final FlashcardLessonMessageMediator INSTANCE = new FlashcardLessonMessageMediator();
    }

    /**
     * The mediator's only state; registration and dispatch all go through this delegate.
     */
    private ListenerDelegate<FlashcardLessonListener> listenerDelegate = new ListenerDelegate<FlashcardLessonListener>();

    private FlashcardLessonMessageMediator() {
    }

    @Override
    public void registerListener(FlashcardLessonListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(FlashcardLessonListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onFlashcardLessonExit(List<String> elementPairIds) {
        // Null references and references whose target is gone are skipped. The one elementPairIds
        // list is passed to each listener in turn, so a listener that edits it changes what later
        // listeners see.
        for (Iterator<Reference<FlashcardLessonListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<FlashcardLessonListener> ref = iterator.next();
            if (ref != null) {
                FlashcardLessonListener listener = ref.get();
                if (listener != null) {
                    listener.onFlashcardLessonExit(elementPairIds);
                }
            }
        }
    }

    @Override
    public FlashcardLessonListener forwardMessage() {
        return this;
    }
}
