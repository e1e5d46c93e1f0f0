/*
 * Broadcasts a new LanguageContentSize to each registered LanguageContentSizeListener that is
 * still reachable. A caller takes the single instance from getInstance and uses forwardMessage to
 * get the mediator as a listener. Its onLanguageContentSizeChanged call is then repeated on every
 * live registration.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.data.model.publication.LanguageContentSize;
import org.jw.jwlanguage.listener.LanguageContentSizeListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class LanguageContentSizeMessageMediator implements MessageMediator<LanguageContentSizeListener>, LanguageContentSizeListener {

    final private ListenerDelegate<LanguageContentSizeListener> listenerDelegate = new ListenerDelegate<LanguageContentSizeListener>();

    static LanguageContentSizeMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder: INSTANCE is created on the first getInstance call, once,
     * under the JVM's class-initialization lock.
     */
    private static class SingletonHolder {
        public static final LanguageContentSizeMessageMediator INSTANCE = new LanguageContentSizeMessageMediator();
    }

    private LanguageContentSizeMessageMediator() {
    }

    @Override
    public void registerListener(LanguageContentSizeListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(LanguageContentSizeListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onLanguageContentSizeChanged(LanguageContentSize languageContentSize) {
        // Empty and cleared references are passed over, so with no live listeners the event is
        // dropped silently; the same size object goes to all of them.
        for (Iterator<Reference<LanguageContentSizeListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<LanguageContentSizeListener> ref = iterator.next();
            if (ref != null) {
                LanguageContentSizeListener listener = ref.get();
                if (listener != null) {
                    listener.onLanguageContentSizeChanged(languageContentSize);
                }
            }
        }
    }

    @Override
    public LanguageContentSizeListener forwardMessage() {
        return this;
    }
}
