package org.jw.jwlanguage.listener.mediator

/**
 * The purpose of this specific MessageMediator implementation and subclasses
 * is to allow the User Interface, something very reactive and volatile,
 * the abilitly to receive messages from program logic that can change either
 * the visible content of the display or the behavior of the display interface.
 *
 * We need a way for the decoupled UI Controllers and Program Logic to communicate
 * without them being decoupled and having circular dependencies.
 *
 * @param <E> Listener Type
 */
interface MessageMediator<E> {
    /**
     * Return shared Message Mediator Instance listeners can be registered with and
     * Message Publishers can access and use to send messages to those listeners.
     */
    fun forwardMessage(): E

    /**
     * Allow the specified Listener to receive communications from the MessageForwarder.
     */
    fun registerListener(listener: E)

    /**
     * Allow the specified Listener to stop receiving communications from the MessageForwarder.
     */
    fun unregisterListener(listener: E)
}
