/*
 * Broadcasts lesson setting changes and deck shuffles to every LessonSettingListener registered
 * with one shared instance. Listeners are added and removed through a ListenerDelegate. A sender
 * gets the mediator back from forwardMessage() and calls onLessonSettingsChanged or onDeckShuffled
 * on it. Each call iterates the delegate's references and invokes the same method on every
 * listener whose reference still resolves.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.listener.LessonSettingListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class LessonSettingMessageMediator implements MessageMediator<LessonSettingListener>, LessonSettingListener {
    /**
     * All registrations land here, and there is only one instance, so listeners registered
     * anywhere see events sent from anywhere.
     */
    private ListenerDelegate<LessonSettingListener> listenerDelegate = new ListenerDelegate<>();

    /**
     * The instance is built the first time SingletonHolder is touched, which happens here and only
     * once.
     */
    static LessonSettingMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private LessonSettingMessageMediator() {
        // inaccessible to force singleton
    }

    @Override
    public void registerListener(LessonSettingListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(LessonSettingListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public LessonSettingListener forwardMessage() {
        return this;
    }

    @Override
    public void onLessonSettingsChanged() {
        final Iterator<Reference<LessonSettingListener>> listenerIterator = listenerDelegate.getListeners();

        while(listenerIterator.hasNext()){
            final Reference<LessonSettingListener> listenerReference = listenerIterator.next();
            // A null slot or a cleared reference is ignored, so listeners that have been collected
            // simply stop receiving events.
            if (listenerReference != null) {
                final LessonSettingListener listener = listenerReference.get();
                if (listener != null) {
                    listener.onLessonSettingsChanged();
                }
            }
        }
    }

    @Override
    public void onDeckShuffled() {
        // Same traversal as onLessonSettingsChanged, calling onDeckShuffled on each live listener.
        final Iterator<Reference<LessonSettingListener>> listenerIterator = listenerDelegate.getListeners();

        while(listenerIterator.hasNext()){
            final Reference<LessonSettingListener> listenerReference = listenerIterator.next();
            if (listenerReference != null) {
                final LessonSettingListener listener = listenerReference.get();
                if (listener != null) {
                    listener.onDeckShuffled();
                }
            }
        }
    }

    private static class SingletonHolder {
        public static final LessonSettingMessageMediator INSTANCE = new LessonSettingMessageMediator();
    }
}
