/*
 * Relays challenge answer events to every listener registered in its ListenerDelegate. Senders get
 * the mediator through forwardMessage and call onChallengeAnswered or
 * onChallengeAnswerFeedbackFinished on it. Each call loops over the delegate's current references
 * and passes the challenge and target item through unchanged. Nothing in this class requires
 * feedback-finished to follow answered; the two events are delivered independently.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.data.model.ui.challenge.Challenge;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem;
import org.jw.jwlanguage.listener.ChallengeListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

/**
 * Forwards challenge messages to all registered listeners.
 */
class ChallengeMessageMediator implements MessageMediator<ChallengeListener>, ChallengeListener {

    /**
     * A single listener set for the whole app, since getInstance always returns the holder's one
     * instance.
     */
    private ListenerDelegate<ChallengeListener> listenerDelegate = new ListenerDelegate<>();

    static ChallengeMessageMediator getInstance() {
        return ChallengeMessageMediator.SingletonHolder.INSTANCE;
    }

    private ChallengeMessageMediator() {

    }

    @Override
    public void registerListener(ChallengeListener listener){
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(ChallengeListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onChallengeAnswered(Challenge challenge, ChallengeElementItem targetChallengeElementItem) {
        // Null references and references whose target is gone are skipped, so an empty or fully
        // cleared delegate makes the call a no-op.
        Iterator<Reference<ChallengeListener>> references = listenerDelegate.getListeners();

        while (references.hasNext()) {
            Reference<ChallengeListener> reference = references.next();
            if (reference != null) {
                ChallengeListener challengeListener = reference.get();
                if (challengeListener != null) {
                    // Delivery runs synchronously on the calling thread, in the delegate's
                    // iteration order.
                    challengeListener.onChallengeAnswered(challenge, targetChallengeElementItem);
                }
            }
        }
    }

    @Override
    public void onChallengeAnswerFeedbackFinished(Challenge challenge, ChallengeElementItem targetChallengeElementItem) {
        Iterator<Reference<ChallengeListener>> references = listenerDelegate.getListeners();

        while (references.hasNext()) {
            Reference<ChallengeListener> reference = references.next();
            if (reference != null) {
                ChallengeListener challengeListener = reference.get();
                if (challengeListener != null) {
                    challengeListener.onChallengeAnswerFeedbackFinished(challenge, targetChallengeElementItem);
                }
            }
        }
    }

    /**
     * Hands out the mediator itself, so a sender's call to a ChallengeListener method is what
     * triggers the broadcast.
     */
    @Override
    public ChallengeListener forwardMessage() {
        return this;
    }

    /**
     * INSTANCE is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        public static final ChallengeMessageMediator INSTANCE = new ChallengeMessageMediator();
    }
}
