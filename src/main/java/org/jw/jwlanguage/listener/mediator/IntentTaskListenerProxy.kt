/*
 * Decodes Android Message objects into IntentTaskListener calls on the main thread. It holds its
 * listener weakly, so once the listener is collected every message is ignored. what and arg1 carry
 * ordinals of IntentTaskMessage and IntentTaskType, arg2 carries progress and obj carries the
 * IntentTask.
 */
package org.jw.jwlanguage.listener.mediator

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference
import org.jw.jwlanguage.data.model.user.IntentTask
import org.jw.jwlanguage.data.model.user.IntentTaskMessage
import org.jw.jwlanguage.data.model.user.IntentTaskType
import org.jw.jwlanguage.listener.IntentTaskListener
import timber.log.Timber

class IntentTaskListenerProxy(listener: IntentTaskListener) : Handler(Looper.getMainLooper()) {
    private val listenerWeakReference =
        WeakReference(listener)

    override fun handleMessage(msg: Message) {
        val listener = listenerWeakReference.get() ?: return

        val intentTaskMessage = IntentTaskMessage.values()[msg.what]
        var intentTaskType: IntentTaskType? = null
        // A negative arg1, or one past the end of IntentTaskType, leaves the type null, and the
        // message is then dropped.
        if (msg.arg1 > -1) {
            intentTaskType = try {
                IntentTaskType.values()[msg.arg1]
            }
            catch (e: Exception) {
                Timber.e(e, "Could not get IntentTaskType for value ${msg.arg1}")
                null
            }

        }

        if (null == intentTaskType) {
            return
        }

        // taskInput is null when obj is absent or is not an IntentTask.
        val taskInput = (msg.obj as? IntentTask)?.taskInput

        when (intentTaskMessage) {
            IntentTaskMessage.TASK_STARTING -> listener.onTaskStarting(intentTaskType, taskInput)
            // Any negative progress is passed on as -1. For example, arg2 = -7 fails the > -1 test
            // and becomes -1.
            IntentTaskMessage.TASK_IN_PROGRESS -> listener.onTaskInProgress(
                intentTaskType,
                taskInput,
                if (msg.arg2 > -1) msg.arg2 else -1
            )
            IntentTaskMessage.TASK_COMPLETED -> listener.onTaskCompleted(intentTaskType, taskInput)
            IntentTaskMessage.TASK_COMPLETED_WITH_ERROR -> listener.onTaskCompletedWithError(intentTaskType, taskInput)
            else -> {}
        }

    }

}
