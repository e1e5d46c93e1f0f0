/*
 * Fans intent-task events out to registered listeners and owns the Handler proxy that lets other
 * threads reach it by message. A Message posted to intentTaskListenerProxySingleton is decoded on
 * the main thread and delivered to this object. Its methods then call the same method on every
 * live listener, in registration order.
 */
package org.jw.jwlanguage.listener.mediator

import org.jw.jwlanguage.data.model.user.IntentTaskType
import org.jw.jwlanguage.listener.IntentTaskListener
import org.jw.jwlanguage.listener.ListenerDelegate

object IntentTaskMessageMediator : MessageMediator<IntentTaskListener>,
    IntentTaskListener {
    private val listenerDelegate = ListenerDelegate<IntentTaskListener>()
    /**
     * The proxy holds this object only weakly, but the object stays reachable through its static
     * instance, so messages sent to the proxy keep arriving here.
     */
    val intentTaskListenerProxySingleton = IntentTaskListenerProxy(this)

    override fun registerListener(listener: IntentTaskListener) {
        listenerDelegate.registerListener(listener)
    }

    override fun unregisterListener(listener: IntentTaskListener) {
        listenerDelegate.unregisterListener(listener)
    }

    override fun forwardMessage(): IntentTaskListener {
        return this
    }

    override fun onTaskStarting(intentTaskType: IntentTaskType, taskInput: String?) {
        val listeners = listenerDelegate.getListeners()
        while (listeners.hasNext()) {
            val listener = listeners.next().get()
            // A collected listener yields null and is skipped, while a null taskInput is forwarded
            // as it is.
            listener?.onTaskStarting(intentTaskType, taskInput)
        }
    }

    override fun onTaskInProgress(
        intentTaskType: IntentTaskType,
        taskInput: String?,
        progress: Int
    ) {
        val listeners = listenerDelegate.getListeners()
        while (listeners.hasNext()) {
            val listener = listeners.next().get()
            // progress is forwarded untouched. When it arrives from the proxy, it is -1 whenever
            // the message carried a negative value.
            listener?.onTaskInProgress(intentTaskType, taskInput, progress)
        }
    }

    override fun onTaskCompleted(intentTaskType: IntentTaskType, taskInput: String?) {
        val listeners = listenerDelegate.getListeners()
        while (listeners.hasNext()) {
            val listener = listeners.next().get()
            listener?.onTaskCompleted(intentTaskType, taskInput)
        }
    }

    override fun onTaskCompletedWithError(intentTaskType: IntentTaskType, taskInput: String?) {
        val listeners = listenerDelegate.getListeners()
        while (listeners.hasNext()) {
            val listener = listeners.next().get()
            listener?.onTaskCompletedWithError(intentTaskType, taskInput)
        }
    }

}
