/*
 * Wraps a RunnableFuture with a TaskPriority so it can be ordered against other futures by
 * priorityRanking. Every Future and Runnable method delegates to the wrapped future, so
 * cancellation, completion and results stay those of src.
 */
package org.jw.jwlanguage.task

import java.util.concurrent.ExecutionException
import java.util.concurrent.RunnableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class TaskPriorityFuture<T>(
    private val src: RunnableFuture<T>,
    val priority: TaskPriority
) : Comparable<TaskPriorityFuture<T>>, RunnableFuture<T> {

    override fun compareTo(other: TaskPriorityFuture<T>): Int {
        // IMMEDIATE (0) against LOW (30) gives a negative result, so IMMEDIATE orders first, and
        // equal priorities compare as 0.
        return this.priority.priorityRanking.compareTo(other.priority.priorityRanking)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return src.cancel(mayInterruptIfRunning)
    }

    override fun isCancelled(): Boolean {
        return src.isCancelled
    }

    override fun isDone(): Boolean {
        return src.isDone
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): T {
        return src.get()
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): T {
        return src.get(timeout, unit)
    }

    override fun run() {
        src.run()
    }
}
