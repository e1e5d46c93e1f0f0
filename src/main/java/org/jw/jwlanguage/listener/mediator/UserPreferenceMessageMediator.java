/*
 * Broadcasts a changed UserPreference to every registered UserPreferenceListener that is still
 * reachable. The single instance comes from the holder class on first use, and forwardMessage
 * returns it as a listener. Its onUserPreferenceChanged call is replayed on each live registration
 * with the same preference object.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.listener.ListenerDelegate;
import org.jw.jwlanguage.listener.UserPreferenceListener;

class UserPreferenceMessageMediator implements MessageMediator<UserPreferenceListener>, UserPreferenceListener {

    static UserPreferenceMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final UserPreferenceMessageMediator INSTANCE = new UserPreferenceMessageMediator();
    }

    /**
     * The mediator's only state, shared by all callers because the instance is a singleton.
     */
    private ListenerDelegate<UserPreferenceListener> listenerDelegate = new ListenerDelegate<>();

    private UserPreferenceMessageMediator() {
    }

    @Override
    public void registerListener(UserPreferenceListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(UserPreferenceListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onUserPreferenceChanged(UserPreference userPreference) {
        // Null slots and cleared references are skipped; for example, with one live and one
        // cleared listener, the change is delivered once.
        for (Iterator<Reference<UserPreferenceListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<UserPreferenceListener> ref = iterator.next();
            if (ref != null) {
                UserPreferenceListener listener = ref.get();
                if (listener != null) {
                    listener.onUserPreferenceChanged(userPreference);
                }
            }
        }
    }

    @Override
    public UserPreferenceListener forwardMessage() {
        return this;
    }
}
