package events

import app.downloads2.AnimationToken

/**
 * Receives each new animation token; listeners.ObserverDispatcher (ListenerRegistry.listeners)
 * fans a published token out to every registered listener.
 */
interface ObserverListener {
    fun onAnimationToken(token: AnimationToken)
}
