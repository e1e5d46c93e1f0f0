/*
 * Checks how the archive download pipeline runs a map or array of keyed tasks in parallel and
 * returns a job outcome. The outcome carries each task's result under its key, a failed-task
 * count, and whether the job timeout elapsed. The first test mixes a throwing task with a blank
 * key. The other two give a 50 ms timeout to tasks that sleep far longer, through both the map
 * form and the array form of execute, and check that no late task ever finishes.
 */
package app.bridge

import app.job.LoggingConfig
import app.job.ParallelConfig
import app.job.SuspendingTask
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ArchiveDownloadPipelineTest {
    @Test
    fun recordsEachTaskResultAndFailsTheBatchWhenOneTaskFails() = runBlocking {
        // At most three tasks run at once on the IO pool, and the 5000 ms timeout is far above
        // what these tasks need, so timeoutElapsed stays false.
        val pipeline = ArchiveDownloadPipeline(ParallelConfig(Dispatchers.IO.limitedParallelism(3), 5_000L), LoggingConfig("test"))
        val files = mapOf("1" to "a.zip", "2" to "broken.zip", "3" to "c.zip", "" to "unnamed.zip")

        val outcome = pipeline.execute(files) { name ->
            if (name == "broken.zip") throw java.io.IOException("unzip failed")
            true
        }

        assertFalse(outcome.isSuccess())
        assertTrue(outcome.taskResultsByTaskId["1"] is Success<*>)
        assertTrue(outcome.taskResultsByTaskId["2"] is Failure)
        // Only the broken.zip task throws, so exactly one failure is counted.
        assertEquals(1, outcome.failedTaskCount.value)
        // A task under a blank key runs but its result is not recorded.
        assertEquals(3, outcome.taskResultsByTaskId.size)
        assertFalse(outcome.timeoutElapsed)
    }

    @Test
    fun stopsWaitingAtTheJobTimeout() = runBlocking {
        val pipeline = ArchiveDownloadPipeline(ParallelConfig(Dispatchers.IO, 50L), 11, LoggingConfig("slow"))

        // The single task sleeps 300 ms against the 50 ms timeout, so the wait stops before any
        // result is recorded.
        val outcome = pipeline.execute(mapOf("1" to 300L)) { millis -> delay(millis) }

        assertTrue(outcome.timeoutElapsed)
        assertTrue(outcome.taskResultsByTaskId.isEmpty())
    }

    @Test
    fun cancelsTasksStillRunningAtTheJobTimeout() {
        val finished = java.util.concurrent.atomic.AtomicInteger()
        runBlocking {
            val pipeline = ArchiveDownloadPipeline(ParallelConfig(Dispatchers.IO, 50L), 11, LoggingConfig("slow"))
            assertTrue(pipeline.execute(mapOf("1" to 2_000L)) { millis -> delay(millis); finished.incrementAndGet() }.timeoutElapsed)
            // The array form builds its own key and value pair inside the task, and it too must be
            // cut off at the timeout.
            assertTrue(pipeline.execute(arrayOf<SuspendingTask>({ delay(2_000L); finished.incrementAndGet(); "2" to true })).timeoutElapsed)
        }
        // runBlocking waits for its children, so a task left running would have finished here.
        assertEquals(0, finished.get())
    }
}
