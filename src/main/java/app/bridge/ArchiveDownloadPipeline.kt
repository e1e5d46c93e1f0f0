package app.bridge

import app.job.JobOutcome
import app.job.LoggingConfig
import app.job.ParallelConfig
import app.job.SuspendingTask
import app.job.fanOutTasks
import app.job.runTaskArray
import app.result.Failure
import app.result.Result
import app.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext

/**
 * Runs a batch of tasks (downloads, installs, deletions, loads) in parallel on the dispatcher of
 * [executor], each in its own coroutine, and waits for them up to its job timeout. Each task's
 * result is recorded under its key in the [JobOutcome]: a task that throws or returns false
 * counts as failed. [contextTypeMask] is kept as the callers pass it.
 */
class ArchiveDownloadPipeline(
    executor: ParallelConfig,
    @JvmField val contextTypeMask: Int,
    config: LoggingConfig,
) {
    @JvmField val parallelConfig: ParallelConfig = executor
    @JvmField val loggingConfig: LoggingConfig = config

    constructor(executor: ParallelConfig, config: LoggingConfig) : this(executor, 0, config)

    /** Runs [task] on every value of [tasks] and records each result under the value's key. */
    suspend fun <T> execute(tasks: Map<String, T>, task: suspend (T) -> Any?): JobOutcome {
        @Suppress("UNCHECKED_CAST")
        return inTaskScope { fanOutTasks(this@ArchiveDownloadPipeline, tasks as Map<String, Any>) { value -> runCatchingTask { task(value as T) } } }
    }

    /** Runs [task], a compiled suspend lambda that takes the value, on every value of [tasks]. */
    @JvmName("executeCompiled")
    suspend fun execute(tasks: Map<String, *>, task: Function2<*, *, *>): JobOutcome {
        @Suppress("UNCHECKED_CAST")
        return execute(tasks, task as suspend (Any?) -> Any?)
    }

    /** Runs every task; each names the key its result is recorded under. */
    suspend fun execute(tasks: Array<SuspendingTask>): JobOutcome =
        inTaskScope { runTaskArray(this@ArchiveDownloadPipeline, tasks) }

    // Tasks run on the configured dispatcher, as children of the caller (cancelling the caller
    // cancels them), and one failing task does not cancel the others. A task still running when
    // the job timeout elapses is cancelled.
    private suspend fun <R> inTaskScope(block: suspend CoroutineScope.() -> R): R {
        val context = currentCoroutineContext()
        val job = SupervisorJob(context[Job])
        try {
            return CoroutineScope(context + job + parallelConfig.dispatcher).block()
        } finally {
            job.complete()
        }
    }

    private suspend fun runCatchingTask(block: suspend () -> Any?): Result<*> =
        try {
            when (val value = block()) {
                is Result<*> -> value
                false -> Failure(IllegalStateException("task returned false"))
                else -> Success(value)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
}
