/*
 * Broadcasts each received ChallengeResponse to every listener registered in its ListenerDelegate.
 * A sender calls onChallengeResponseReceived on the object that forwardMessage returns. The
 * mediator then passes that same response to each live listener in turn.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.data.model.ui.challenge.ChallengeResponse;
import org.jw.jwlanguage.listener.ChallengeResponseListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

/**
 * Forwards challenge responses to all registered listeners.
 */
class ChallengeResponseMessageMediator implements MessageMediator<ChallengeResponseListener>, ChallengeResponseListener {

    /**
     * Assigned once in the private constructor; through the singleton it is the one listener set
     * for all callers.
     */
    private ListenerDelegate<ChallengeResponseListener> listenerDelegate;

    static ChallengeResponseMessageMediator getInstance() {
        return ChallengeResponseMessageMediator.SingletonHolder.INSTANCE;
    }

    private ChallengeResponseMessageMediator() {
        this.listenerDelegate = new ListenerDelegate<>();
    }

    @Override
    public void registerListener(ChallengeResponseListener listener){
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(ChallengeResponseListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onChallengeResponseReceived(ChallengeResponse response) {
        // Both the reference and its target are null-checked, so listeners that were dropped or
        // cleared are passed over silently, and with none left the call does nothing.
        Iterator<Reference<ChallengeResponseListener>> references = listenerDelegate.getListeners();

        while (references.hasNext()){
            Reference<ChallengeResponseListener> reference = references.next();
            if (reference != null) {
                ChallengeResponseListener responseListener = reference.get();
                if (responseListener != null) {
                    responseListener.onChallengeResponseReceived(response);
                }
            }
        }
    }

    @Override
    public ChallengeResponseListener forwardMessage() {
        // Returns this, so the object the sender calls and the broadcaster are the same.
        return this;
    }

    private static class SingletonHolder {
        public static final ChallengeResponseMessageMediator INSTANCE = new ChallengeResponseMessageMediator();
    }
}
