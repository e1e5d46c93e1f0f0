/*
 * Runs each entry's value through taskBuilder in its own coroutine launched in the receiver scope,
 * and gathers every Result under its entry's key in one shared map. Launching is timed apart from
 * waiting. The wait is bounded by the parallel config's job timeout, and any unfinished jobs are
 * cancelled when it expires. The returned JobOutcome holds a snapshot of the results that arrived,
 * the wait time, the timeout and a timed-out flag.
 */
package app.job

import app.bridge.ArchiveDownloadPipeline
import timber.log.Timber
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.round

suspend fun CoroutineScope.fanOutTasks(
    context: ArchiveDownloadPipeline,
    tasks: Map<String, Any>,
    taskBuilder: suspend(Any) -> Result<*>
): JobOutcome {
    val loggingConfig = context.loggingConfig
    val jobName = loggingConfig.jobNameForLogging
    if (jobName != null) {
        val startingJobLogMessage = loggingConfig.startingJobLogMessage
        val logMessage = startingJobLogMessage?.invoke()
        if (logMessage != null) {
            Timber.w("$jobName: $logMessage")
        }
    }

    // The map is synchronized because the launched coroutines may write to it from different
    // threads at once. Its insertion order follows completion, not the order of the tasks.
    val results = java.util.Collections.synchronizedMap(LinkedHashMap<String, Result<*>>())
    val fanOutStart = System.nanoTime()
    val tasksFanOut = tasks.entries.map { (key, value) ->
        launch {
            if (loggingConfig.enableDebugLogging && !jobName.isNullOrBlank()) {
                Timber.d("$jobName: Starting task on thread ${Thread.currentThread().name}")
            }

            val result = taskBuilder.invoke(value)

            // Results under a blank key are not recorded
            if (!key.isBlank()) {
                results[key] = result
            }
        }
    }
    val fanOutEnd = System.nanoTime()
    // This covers only launching the coroutines, not running them. For example, 1_600_000 ns gives
    // 1.6 and rounds to 2 ms.
    val fanOutTime = round((fanOutEnd - fanOutStart) / 1_000_000.0)

    if (loggingConfig.enableDebugLogging && !jobName.isNullOrBlank()) {
        Timber.d("$jobName: Took ${fanOutTime.toLong()}ms to fan out ${tasksFanOut.size} tasks on thread ${Thread.currentThread().name}")
    }

    val jobConfig = context.parallelConfig
    val waitForTasksStart = System.nanoTime()
    // Null means the wait timed out
    val completed = withTimeoutOrNull(jobConfig.jobTimeout) {
        // A timeout cancels this wait; the launched jobs are cancelled below.
        tasksFanOut.joinAll()
    }
    val waitForTasksTime =
        round((System.nanoTime() - waitForTasksStart) / 1_000_000.0)
    if (completed == null) {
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
