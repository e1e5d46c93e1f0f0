/*
 * Runs the app's background work from a bound foreground service. Fire-and-forget jobs become
 * PriorityRunnables submitted to a shared pool whose newTaskFor overrides wrap each one in a
 * TaskPriorityFuture, which lets the comparator order waiting jobs by priority. executeAndWait
 * instead runs one Callable on its own thread and blocks for the result. Clients reach these
 * methods through the binder's getService.
 */
package org.jw.jwlanguage.service.task

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Process
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.RunnableFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.task.PriorityRunnable
import org.jw.jwlanguage.task.TaskPriority
import org.jw.jwlanguage.task.TaskPriorityFuture
import org.jw.jwlanguage.task.TaskPriorityFutureComparator
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.jwlanguage.util.NotificationUtil
import timber.log.Timber

class TaskService : Service()
{
    //region // Fields
    private val serviceBinder = TaskServiceBinder()

    /**
     * Queue order comes from TaskPriorityFutureComparator; 10 is only the starting capacity of the
     * priority queue. The maximum is the core count kept between 2 and 4, e.g. 8 cores gives 4,
     * 2 cores gives 2, 1 core gives 2.
     */
    private val priorityThreadPool = object : ThreadPoolExecutor(
        2,
        (DeviceUtil.availableCores).coerceIn(2, 4),
        30,
        TimeUnit.SECONDS,
        PriorityBlockingQueue(10, TaskPriorityFutureComparator()),
        { runnable -> Thread(runnable).apply { priority = Thread.MAX_PRIORITY } },
    )
    {
        // Callables bring no priority of their own, so they queue as MEDIUM.
        override fun <T> newTaskFor(callable: Callable<T>): RunnableFuture<T> {
            return TaskPriorityFuture(super.newTaskFor(callable), TaskPriority.MEDIUM)
        }

        // submit(Runnable) lands here; a PriorityRunnable keeps its own priority and any other
        // Runnable queues as MEDIUM.
        override fun <T> newTaskFor(runnable: Runnable, value: T): RunnableFuture<T> {
            return TaskPriorityFuture(super.newTaskFor(runnable, value), (runnable as? PriorityRunnable)?.priority ?: TaskPriority.MEDIUM)
        }

        private fun <T> newTaskFor(runnable: PriorityRunnable, value: T): RunnableFuture<T> {
            return TaskPriorityFuture(super.newTaskFor(runnable, value), runnable.priority)
        }
    }
    //endregion

    //region // Event implementations
    override fun onBind(intent: Intent): IBinder =
        serviceBinder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Notification id 104 keeps the service in the foreground, and START_STICKY asks the
        // system to recreate the service if it is killed.
        startForeground(104, NotificationUtil.createGenericNotificationForForegroundService(this))
        return START_STICKY
    }
    //endregion

    //region // Public methods

    //region // Fire and forget
    fun fireAndForget(task: Runnable, priority: TaskPriority = TaskPriority.MEDIUM) {
        fireAndForget(object : PriorityRunnable {
            override val priority = priority
            override fun run() {
                // Lowers the pool thread's OS scheduling priority, and it stays lowered for later
                // tasks on that same thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                task.run()
            }
        })
    }
    fun fireAndForget(task: Callable<*>, priority: TaskPriority = TaskPriority.MEDIUM) {
        fireAndForget(object : PriorityRunnable {
            override val priority = priority
            override fun run() {
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                    // The result is discarded and any Exception is logged here, since nothing
                    // reads the future.
                    task.call()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        })
    }
    fun fireAndForget(task: PriorityRunnable) {
        // Goes through newTaskFor(Runnable, value), so task.priority decides where it sits in the
        // queue.
        priorityThreadPool.submit(task)
    }
    //endregion

    fun <T> executeAndWait(task: Callable<T>, nbrSecondsToWait: Int): T {
        // A new executor per call keeps this wait out of the shared pool's queue; the shutdown
        // that follows still lets the submitted task finish and then frees the thread.
        val executorService = Executors.newSingleThreadExecutor { runnable -> Thread(runnable).apply { priority = Thread.MAX_PRIORITY } }
        val future = executorService.submit(task)
        executorService.shutdown()
        // A positive wait throws TimeoutException after that many seconds without cancelling the
        // task, while zero or negative waits indefinitely. Failures inside the task arrive as
        // ExecutionException.
        return if (nbrSecondsToWait > 0) {
            future.get(nbrSecondsToWait.toLong(), TimeUnit.SECONDS)
        }
        else {
            future.get()
        }
    }
    //endregion

    //region // Companion object
    companion object {
        fun createIntent(packageContext: Context) =
            Intent(packageContext, TaskService::class.java)
    }
    //endregion

    //region // Binder class
    inner class TaskServiceBinder : Binder()
    {
        fun getService(): TaskService {
            // Return this service instance so clients can call public methods
            return this@TaskService
        }
    }
    //endregion
}
