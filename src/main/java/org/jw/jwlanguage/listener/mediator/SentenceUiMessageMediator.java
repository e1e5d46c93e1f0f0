/*
 * Fans out sentence-screen events to each registered SentenceUiListener that is still reachable:
 * tutorial start and stop, tag, sentence and control selection, and audio playback. A sender
 * obtains the single instance, registers its listeners, and calls the event method on the listener
 * that forwardMessage returns, which is the mediator. Each method loops over the delegate's
 * references and repeats the call, with its arguments, on each live listener. The delegate is the
 * only shared state.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem;
import org.jw.jwlanguage.data.model.publication.SentenceViewItem;
import org.jw.jwlanguage.listener.ListenerDelegate;
import org.jw.jwlanguage.listener.SentenceUiListener;

/**
 * Implementing SentenceUiListener itself lets a sender treat the whole set of receivers as one
 * listener.
 */
class SentenceUiMessageMediator implements MessageMediator<SentenceUiListener>, SentenceUiListener {

    static SentenceUiMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: JVM class initialization builds INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final SentenceUiMessageMediator INSTANCE = new SentenceUiMessageMediator();
    }

    private ListenerDelegate<SentenceUiListener> listenerDelegate = new ListenerDelegate<SentenceUiListener>();

    private SentenceUiMessageMediator() {
    }

    @Override
    public void registerListener(SentenceUiListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(SentenceUiListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void startSentenceTutorial() {
        // Tutorial messages carry no data; null entries and cleared references are skipped, so a
        // tutorial event sent with no live listener does nothing.
        for (Iterator<Reference<SentenceUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<SentenceUiListener> ref = iterator.next();
            if (ref != null) {
                SentenceUiListener listener = ref.get();
                if (listener != null) {
                    listener.startSentenceTutorial();
                }
            }
        }
    }

    @Override
    public void stopSentenceTutorial() {
        for (Iterator<Reference<SentenceUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<SentenceUiListener> ref = iterator.next();
            if (ref != null) {
                SentenceUiListener listener = ref.get();
                if (listener != null) {
                    listener.stopSentenceTutorial();
                }
            }
        }
    }

    @Override
    public void onSentenceTagSelected(SentenceTagViewItem sentenceTagViewItem) {
        for (Iterator<Reference<SentenceUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<SentenceUiListener> ref = iterator.next();
            if (ref != null) {
                SentenceUiListener listener = ref.get();
                if (listener != null) {
                    listener.onSentenceTagSelected(sentenceTagViewItem);
                }
            }
        }
    }

    @Override
    public void onSentenceSelected(SentenceViewItem sentenceViewItem) {
        for (Iterator<Reference<SentenceUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<SentenceUiListener> ref = iterator.next();
            if (ref != null) {
                SentenceUiListener listener = ref.get();
                if (listener != null) {
                    listener.onSentenceSelected(sentenceViewItem);
                }
            }
        }
    }

    @Override
    public void onSentenceControlSelected(SentenceControlViewItem sentenceControlViewItem, boolean showSentence) {
        // Both arguments go unchanged to every listener, so one listener cannot alter the
        // showSentence flag seen by the next, though the shared control item object itself can be
        // mutated.
        for (Iterator<Reference<SentenceUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<SentenceUiListener> ref = iterator.next();
            if (ref != null) {
                SentenceUiListener listener = ref.get();
                if (listener != null) {
                    // A listener that throws ends the loop here, and later listeners never get the
                    // selection.
                    listener.onSentenceControlSelected(sentenceControlViewItem, showSentence);
                }
            }
        }
    }

    @Override
    public void onSentenceAudioPlayed(SentencePermutationPairView sentencePair) {
        // The same SentencePermutationPairView object reaches each live listener in turn.
        for (Iterator<Reference<SentenceUiListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<SentenceUiListener> ref = iterator.next();
            if (ref != null) {
                SentenceUiListener listener = ref.get();
                if (listener != null) {
                    listener.onSentenceAudioPlayed(sentencePair);
                }
            }
        }
    }

    @Override
    public SentenceUiListener forwardMessage() {
        // Returning this instance is what makes a sender's calls run the dispatch loops above.
        return this;
    }
}
