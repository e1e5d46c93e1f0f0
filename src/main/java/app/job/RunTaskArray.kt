/*
 * Launches one coroutine per SuspendingTask in the receiver scope, and each task returns its own
 * key together with an untyped result, which is stored in a shared map. The wait for all of them
 * is bounded by the job timeout and is wrapped in debug messages. Tasks still running when it
 * expires are cancelled. The outcome holds a snapshot of the results gathered so far, the wait
 * time, the timeout and whether the wait timed out.
 */
package app.job

import app.bridge.ArchiveDownloadPipeline
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.round

suspend fun CoroutineScope.runTaskArray(
    context: ArchiveDownloadPipeline,
    tasks: Array<SuspendingTask>
): JobOutcome {
    val loggingConfig = context.loggingConfig
    val jobName = loggingConfig.jobNameForLogging
    // The start message is built lazily and logged at warn level whenever a job name is set, even
    // a blank one. Debug lines, by contrast, need a non-blank name and enableDebugLogging.
    if (jobName != null) {
        val startingJobLogMessage = loggingConfig.startingJobLogMessage
        val logMessage = startingJobLogMessage?.invoke()
        if (logMessage != null) {
            Timber.w("$jobName: $logMessage")
        }
    }

    val results = java.util.Collections.synchronizedMap(LinkedHashMap<String, Any?>())
    val fanOutStart = System.nanoTime()
    val tasksFanOut = tasks.map { task ->
        launch {
            if (loggingConfig.enableDebugLogging && !jobName.isNullOrBlank()) {
                Timber.d("$jobName: Starting task on thread ${Thread.currentThread().name}")
            }

            // Because keys come from the tasks themselves, two tasks returning the same key
            // overwrite each other, and the one that finishes last wins.
            val (key, result) = task.invoke()

            // Results under a blank key are not recorded
            if (!key.isBlank()) {
                results[key] = result
            }
        }
    }
    val fanOutEnd = System.nanoTime()
    val fanOutTime = round((fanOutEnd - fanOutStart) / 1_000_000.0)

    if (loggingConfig.enableDebugLogging && !jobName.isNullOrBlank()) {
        Timber.d("$jobName: Took ${fanOutTime.toLong()}ms to fan out ${tasksFanOut.size} tasks on thread ${Thread.currentThread().name}")
    }

    val jobConfig = context.parallelConfig
    val waitForTasksStart = System.nanoTime()
    // Null means the wait timed out
    val completed = withTimeoutOrNull(jobConfig.jobTimeout) {
        if (loggingConfig.enableDebugLogging && !jobName.isNullOrBlank()) {
            Timber.d("$jobName: Waiting for all tasks to finish...")
        }

        // When the wait succeeds, the block ends in a Unit value, so withTimeoutOrNull returns
        // non-null and no cancellation follows.
        tasksFanOut.joinAll()

        if (loggingConfig.enableDebugLogging && !jobName.isNullOrBlank()) {
            Timber.d("$jobName: All tasks finished")
        }
    }
    val waitForTasksTime =
        round((System.nanoTime() - waitForTasksStart) / 1_000_000.0)
    if (completed == null) {
        // cancel only requests cancellation and does not wait for the jobs to stop.
        tasksFanOut.forEach { it.cancel() }
    }

    return JobOutcome(
        synchronized(results) { results.toMap() },
        waitForTasksTime.toLong(),
        jobConfig.jobTimeout,
        completed == null,
        jobName
    )
}
