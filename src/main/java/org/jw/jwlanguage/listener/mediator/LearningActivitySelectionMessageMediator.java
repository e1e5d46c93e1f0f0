/*
 * Notifies every registered LearningActivitySelectionListener that is still reachable that a
 * LearningActivity has started. Callers register through the mediator, get it back from
 * forwardMessage as a listener, and call onLearningActivityStarted on it. That call is repeated on
 * each live listener with the same activity object.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.data.model.ui.LearningActivity;
import org.jw.jwlanguage.listener.LearningActivitySelectionListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class LearningActivitySelectionMessageMediator implements MessageMediator<LearningActivitySelectionListener>, LearningActivitySelectionListener {

    static LearningActivitySelectionMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final LearningActivitySelectionMessageMediator INSTANCE = new LearningActivitySelectionMessageMediator();
    }

    /**
     * The delegate holding the registrations is the mediator's only state, shared by every caller
     * of getInstance.
     */
    private ListenerDelegate<LearningActivitySelectionListener> listenerDelegate = new ListenerDelegate<>();

    private LearningActivitySelectionMessageMediator() {
    }

    @Override
    public void registerListener(LearningActivitySelectionListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(LearningActivitySelectionListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onLearningActivityStarted(LearningActivity learningActivity) {
        // The loop guards twice, against a null entry and against a reference already cleared; for
        // example, two registrations with one cleared deliver the activity once.
        for (Iterator<Reference<LearningActivitySelectionListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<LearningActivitySelectionListener> ref = iterator.next();
            if (ref != null) {
                LearningActivitySelectionListener listener = ref.get();
                if (listener != null) {
                    listener.onLearningActivityStarted(learningActivity);
                }
            }
        }
    }

    @Override
    public LearningActivitySelectionListener forwardMessage() {
        return this;
    }
}
