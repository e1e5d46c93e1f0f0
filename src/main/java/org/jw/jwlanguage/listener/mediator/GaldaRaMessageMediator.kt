/*
 * Routes GaldaRa events from publishers to registered UI listeners through a single Kotlin object
 * that acts as its own listener. A publisher calls forwardMessage(), gets this object back and
 * invokes an event method on it. That method walks the delegate's weak references and repeats the
 * call on each live listener, in registration order, on the caller's thread.
 */
package org.jw.jwlanguage.listener.mediator

import org.jw.jwlanguage.listener.GaldaRaListener
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.listener.ListenerDelegate

/**
 * One shared instance is both the mediator and an GaldaRaListener: publishers call
 * forwardMessage() and each call fans out to every registered listener still alive.
 */
object GaldaRaMessageMediator : GaldaRaListener,
    MessageMediator<GaldaRaListener> {
    private val listenerDelegate = ListenerDelegate<GaldaRaListener>()

    override fun registerListener(listener: GaldaRaListener) {
        listenerDelegate.registerListener(listener)
    }

    override fun unregisterListener(listener: GaldaRaListener) {
        listenerDelegate.unregisterListener(listener)
    }

    override fun forwardMessage(): GaldaRaListener {
        return this
    }

    override fun onGaldaRaExit() {
        val listeners = listenerDelegate.getListeners()
        while (listeners.hasNext()) {
            // get() returns null once a listener has been collected, and that entry is skipped but
            // left in the delegate.
            val listener = listeners.next().get()
            if (null != listener) {
                listener.onGaldaRaExit()
            }
        }
    }

    override fun onAudioPlaybackChanging(
        previousItem: ZentaBexItem?,
        nextItem: ZentaBexItem
    ) {
        val listeners = listenerDelegate.getListeners()
        while (listeners.hasNext()) {
            val listener = listeners.next().get()
            if (null != listener) {
                // Both items pass through unchanged, so previousItem may still be null for each
                // listener.
                listener.onAudioPlaybackChanging(previousItem, nextItem)
            }
        }
    }

    override fun onZentaBexCompleted() {
        val listeners = listenerDelegate.getListeners()
        while (listeners.hasNext()) {
            val listener = listeners.next().get()
            if (null != listener) {
                listener.onZentaBexCompleted()
            }
        }
    }

}
