package org.jw.jwlanguage.listener.mediator

import org.jw.jwlanguage.listener.ListenerDelegate

/**
 * Abstract partial implementation for the Program UI to Program architecture's Mediator.
 *
 * @param <T> Base listener Type the Mediator will work with.
 */
abstract class AbstractMessageMediator<T> :
    MessageMediator<T> {
    protected val listenerDelegate = ListenerDelegate<T>()

    override fun registerListener(listener: T) {
        listenerDelegate.registerListener(listener)
    }

    override fun unregisterListener(listener: T) {
        listenerDelegate.unregisterListener(listener)
    }

    /**
     * Unchecked cast: a subclass must itself implement T, as the factory's anonymous mediators do,
     * or callers get a ClassCastException.
     */
    override fun forwardMessage(): T {
        return this as T
    }
}
