/*
 * Turns Handler messages into content update callbacks. The arg1 and arg2 of each message are read
 * as ordinals of ContentUpdateState and passed to a listener held only through a WeakReference.
 */
package org.jw.jwlanguage.listener.mediator;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.listener.ContentUpdateListener;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Handler that passes content update state changes to a weakly referenced listener.
 */
public class ContentUpdateListenerProxy extends Handler {

    private final WeakReference<ContentUpdateListener> listenerWeakReference;

    ContentUpdateListenerProxy(ContentUpdateListener listener) {
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // handleMessage runs on that thread.
        super();

        listenerWeakReference = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        ContentUpdateListener listener = null;
        if (listenerWeakReference != null) {
            listener = listenerWeakReference.get();
        }

        if (listener == null) {
            // Once the listener has been collected, each message is only logged and then dropped.
            JWLLogger.logInfo("Listener is null; can't push message");
        } else {
            // An ordinal outside values() throws ArrayIndexOutOfBoundsException.
            listener.onContentUpdateStateChanged(ContentUpdateState.values()[msg.arg1], ContentUpdateState.values()[msg.arg2]);
        }
    }
}
