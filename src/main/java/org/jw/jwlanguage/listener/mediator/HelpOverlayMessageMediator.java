/*
 * Fans help overlay button events out to every listener registered with one shared instance.
 * Listeners are kept in a ListenerDelegate. A sender calls forwardMessage() and invokes
 * onNextButtonClicked or onDoneButtonClicked on the result, which is the mediator itself. Each
 * such call walks the delegate's references and passes the event to each listener that is still
 * reachable.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.listener.HelpOverlayListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class HelpOverlayMessageMediator implements MessageMediator<HelpOverlayListener>, HelpOverlayListener {
    /**
     * Holds the listener references; since only the holder's instance can exist, this list is
     * shared by every caller of getInstance().
     */
    private ListenerDelegate<HelpOverlayListener> listenerDelegate = new ListenerDelegate<>();

    /**
     * Holder idiom: the JVM creates INSTANCE once, when SingletonHolder is first initialised by
     * this call.
     */
    static HelpOverlayMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HelpOverlayMessageMediator() {
        // inaccessible to force singleton
    }

    @Override
    public void registerListener(HelpOverlayListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(HelpOverlayListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public HelpOverlayListener forwardMessage() {
        return this;
    }

    @Override
    public void onNextButtonClicked() {
        final Iterator<Reference<HelpOverlayListener>> listenerIterator = listenerDelegate.getListeners();

        while(listenerIterator.hasNext()){
            final Reference<HelpOverlayListener> listenerReference = listenerIterator.next();
            // Null references and references whose referent has been cleared are both skipped, so
            // a listener that is no longer reachable is silently passed over.
            if (listenerReference != null) {
                final HelpOverlayListener listener = listenerReference.get();
                if (listener != null) {
                    listener.onNextButtonClicked();
                }
            }
        }
    }

    @Override
    public void onDoneButtonClicked() {
        // Same walk as onNextButtonClicked, but forwarding the done event.
        final Iterator<Reference<HelpOverlayListener>> listenerIterator = listenerDelegate.getListeners();

        while(listenerIterator.hasNext()){
            final Reference<HelpOverlayListener> listenerReference = listenerIterator.next();
            if (listenerReference != null) {
                final HelpOverlayListener listener = listenerReference.get();
                if (listener != null) {
                    listener.onDoneButtonClicked();
                }
            }
        }
    }


    private static class SingletonHolder {
        public static final HelpOverlayMessageMediator INSTANCE = new HelpOverlayMessageMediator();
    }
}
