/*
 * Routes tasks to the current activity's task service, wrapping plain Runnables and Callables as
 * PriorityRunnables whose run first lowers its thread to background priority. Callable failures
 * are logged with Timber and swallowed. With no current activity or no task service, submissions
 * are silently dropped and executeAndWait returns null.
 */
package org.jw.jwlanguage.task

import android.os.Process
import java.util.concurrent.Callable
import org.jw.jwlanguage.App
import timber.log.Timber

object TaskExecutor {

    fun fireAndForget(task: PriorityRunnable) {
        App.currentActivity?.taskService?.fireAndForget(task)
    }

    fun fireAndForget(task: Runnable) {
        // Tasks given without a priority default to MEDIUM.
        fireAndForget(task, TaskPriority.MEDIUM)
    }

    fun fireAndForget(
        task: Runnable,
        priority: TaskPriority
    ) {
        fireAndForget(object : PriorityRunnable {

            override val priority: TaskPriority
                get() = priority

            override fun run() {
                // Set inside run so it affects the thread executing the task, not the caller.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                task.run()
            }
        })
    }

    fun fireAndForget(task: Callable<*>) {
        fireAndForget(task, TaskPriority.MEDIUM)
    }

    fun fireAndForget(
        task: Callable<*>,
        priority: TaskPriority
    ) {
        fireAndForget(object : PriorityRunnable {

            override val priority: TaskPriority
                get() = priority

            override fun run() {
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                    task.call()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        })
    }

    @Throws(Exception::class)
    fun <T> executeAndWait(task: Callable<T>): T? {
        // Passes a wait of 0 seconds, whose meaning is left to the task service.
        return executeAndWait(task, 0)
    }

    @Throws(Exception::class)
    fun <T> executeAndWait(
        task: Callable<T>,
        nbrSecondsToWait: Int
    ): T? {
        return App.currentActivity?.taskService?.executeAndWait(task, nbrSecondsToWait)
    }
}
