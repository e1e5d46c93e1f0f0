/*
 * Installs the chosen primary and target languages in a background coroutine worker.
 * InstallLanguagesBlock runs under a timeout that is read from the worker's input data. Both
 * outcomes log the language symbols: a finished run logs its duration in milliseconds, and a
 * timeout logs the limit and is turned into failure().
 */
package org.jw.jwlanguage.feature.onboarding

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import org.jw.jwlanguage.data.repository.CmsFileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import kotlin.math.roundToLong
import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker
import org.koin.java.KoinJavaComponent
import setup.InstallLanguagesBlock
import app.onboarding.WorkerInputReader
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class InstallPrimaryAndTargetLanguagesWorker(appContext: Context, workerParams: WorkerParameters): JwlAbstractCoroutineWorker(appContext, workerParams) {
    companion object {
        /**
         * 2 minutes, which DEFAULT_TIMEOUT gives as 120000 ms for Java callers.
         */
        val defaultInstallTimeout = 2.toDuration(DurationUnit.MINUTES)
        @JvmField val DEFAULT_TIMEOUT: Long = defaultInstallTimeout.inWholeMilliseconds
        val cmsFileRepository: Lazy<CmsFileRepository> = KoinJavaComponent.inject(CmsFileRepository::class.java)
        val workManager: Lazy<WorkManager> = KoinJavaComponent.inject(WorkManager::class.java)
    }

    /**
     * Each input is read lazily by its index, on first access of value.
     */
    val primaryLanguage = lazy(WorkerInputReader(workerParams, 3))
    val targetLanguage = lazy(WorkerInputReader(workerParams, 4))
    val installInputValue = lazy(WorkerInputReader(workerParams, 1))
    val extraInstallInputValue = lazy(WorkerInputReader(workerParams, 2))
    val installTimeout = lazy(WorkerInputReader(workerParams, 5))

    override suspend fun doWork(): ListenableWorker.Result {
        val startTimeNs = System.nanoTime()

        // withTimeoutOrNull cancels the block and returns null when the timeout passes, which is
        // how the branch below tells a timeout from a finished run.
        var result = withTimeoutOrNull(installTimeout.value as Duration, InstallLanguagesBlock(this, null) as suspend CoroutineScope.() -> ListenableWorker.Result)
        val elapsedTimeMs: Number = ((System.nanoTime() - startTimeNs) / 1E06).roundToLong()
        if (result != null) {
            // The rounded milliseconds are truncated to Int; 1,234,567,890 ns becomes 1235 ms.
            val elapsedMs = elapsedTimeMs.toDouble().toInt()
            val primaryLanguageSymbol = primaryLanguage.value as String?
            val targetLanguageSymbol = targetLanguage.value as String?
            Timber.d("Took $elapsedMs[ms] to install primary language '$primaryLanguageSymbol' and target language '$targetLanguageSymbol'")
        } else {
            val primaryLanguageSymbol = primaryLanguage.value as String?
            val targetLanguageSymbol = targetLanguage.value as String?
            val timeoutSeconds = (installTimeout.value as Duration).toLong(DurationUnit.SECONDS)
            Timber.e("Install of primary language '$primaryLanguageSymbol' and target language '$targetLanguageSymbol' timed out after $timeoutSeconds seconds!")
            // A timeout always becomes failure, whatever the block had done before it was
            // cancelled.
            result = ListenableWorker.Result.failure()
        }
        return result
    }
}
