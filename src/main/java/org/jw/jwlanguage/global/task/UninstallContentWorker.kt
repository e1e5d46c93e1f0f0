package org.jw.jwlanguage.global.task

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.cms.install.UninstallContentJob
import app.job.JobOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import uninstall.UninstallState
import java.time.Instant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Uninstalls the content of the serialized content keys in its input ("contentKeysSerialized"),
 * each key through UninstallContentJob, all keys at once on the IO dispatcher, within the
 * "timeoutSeconds" of its input.
 */
class UninstallContentWorker(appContext: Context, workerParams: WorkerParameters) :
    JwlAbstractCoroutineWorker(appContext, workerParams) {

    private val contentKeys: List<ContentKey> by lazy {
        workerParams.inputData.getStringArray(KEY_CONTENT_KEYS).orEmpty().mapNotNull { serialized ->
            try {
                Json.decodeFromString(ContentKey.serializer(), serialized)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }
    private val timeout: Duration by lazy {
        workerParams.inputData.getLong(KEY_TIMEOUT_SECONDS, DEFAULT_TIMEOUT).seconds
    }

    override suspend fun doWork(): Result {
        val keys = contentKeys
        if (keys.isEmpty()) return Result.failure()

        val results = LinkedHashMap<String, Any?>()
        val start = System.nanoTime()
        // Null means the timeout elapsed before every key was uninstalled.
        val completed = withTimeoutOrNull(timeout) {
            keys.map { key -> async(Dispatchers.IO) { key.toString() to uninstall(key) } }
                .awaitAll()
                .forEach { (id, result) -> results[id] = result }
        }
        val elapsedMillis = (System.nanoTime() - start) / 1_000_000
        val outcome = JobOutcome(results.toMap(), elapsedMillis, timeout.inWholeMilliseconds, completed == null, "UninstallContentWorker")
        JobOutcome.logOutcome(outcome)

        val data = outcome.toMap().build()
        return if (completed != null && outcome.isSuccess()) Result.success(data) else Result.failure(data)
    }

    private suspend fun uninstall(key: ContentKey): Any? {
        @Suppress("UNCHECKED_CAST")
        val job = UninstallContentJob(UninstallState(key), null) as suspend CoroutineScope.() -> Any?
        return coroutineScope { job() }
    }

    companion object {
        private const val KEY_CONTENT_KEYS = "contentKeysSerialized"
        private const val KEY_TIMEOUT_SECONDS = "timeoutSeconds"

        /** Seconds, used when the input names no timeout. */
        const val DEFAULT_TIMEOUT: Long = 120L

        @JvmField
        val workerService: Lazy<WorkManager> = KoinJavaComponent.inject(WorkManager::class.java)

        /**
         * Enqueues the uninstall of [contentKeys] as a chain of requests, each carrying as many
         * keys as fit into a request's input, and waits up to [timeout] for all of them to finish.
         * Returns their final states, or null when no key could be serialized or the timeout
         * elapsed first.
         */
        suspend fun uninstallContentBlocking(contentKeys: Set<ContentKey>, timeout: Duration): List<WorkInfo.State>? {
            // One tag shared by every request of this call, made unique by the current instant.
            val tag = "UninstallContentWork-Blocking-" + Instant.now()
            val serialized = contentKeys.mapNotNull { key ->
                try {
                    Json.encodeToString(ContentKey.serializer(), key)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
            if (serialized.isEmpty()) return null

            val requests = chunksThatFit(serialized, timeout).map { chunk ->
                OneTimeWorkRequest.Builder(UninstallContentWorker::class.java)
                    .addTag(tag)
                    .setInputData(inputData(chunk, timeout))
                    .build()
            }
            val workManager = workerService.value
            workManager.beginWith(requests).enqueue()
            return withTimeoutOrNull(timeout) {
                workManager.getWorkInfosByTagFlow(tag)
                    .first { infos -> infos.size == requests.size && infos.all { it.state.isFinished } }
                    .map { it.state }
            }
        }

        suspend fun enqueueAndAwait(contentKeys: Collection<ContentKey>, timeout: Duration): List<WorkInfo.State>? =
            uninstallContentBlocking(contentKeys.toSet(), timeout)

        private fun inputData(chunk: List<String>, timeout: Duration): Data =
            Data.Builder()
                .putStringArray(KEY_CONTENT_KEYS, chunk.toTypedArray())
                .putLong(KEY_TIMEOUT_SECONDS, timeout.inWholeSeconds)
                .build()

        // Halves the chunk size until every chunk's input fits into WorkManager's data limit.
        private fun chunksThatFit(serialized: List<String>, timeout: Duration): List<List<String>> {
            var size = serialized.size
            while (true) {
                val chunks = serialized.chunked(size)
                if (size == 1 || chunks.all { inputData(it, timeout).toByteArray().size <= Data.MAX_DATA_BYTES }) {
                    return chunks
                }
                size = (size + 1) / 2
            }
        }
    }
}
