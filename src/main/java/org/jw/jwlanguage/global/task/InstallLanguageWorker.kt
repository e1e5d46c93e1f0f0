package org.jw.jwlanguage.global.task

import androidx.work.WorkManager
import android.content.Context
import androidx.work.WorkerParameters
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import timber.log.Timber
import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker
import org.koin.java.KoinJavaComponent
import app.core.ContentRepository
import kotlin.math.round
import app.cms.install.DatabaseWriteTask
import app.cms.install.LanguageFileAction
import app.db.sqlite.TransactionMode
import app.content3.ArchiveFileStore

/**
 * Installs a primary or target language and fails when the install does not finish within [timeout].
 */
class InstallLanguageWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : JwlAbstractCoroutineWorker(appContext, workerParams) {

    private val languageCode: String by lazy { workerParams.languageCode() }

    private val installOptions by lazy { workerParams.installOptions() }

    private val isTarget: Boolean by lazy { workerParams.isTarget() }

    private val timeout: Duration by lazy { workerParams.timeout(TIMEOUT) }

    // The inputs as InstallLanguageAction (the install step) reads them.
    @JvmField val installLazy: Lazy<Long> = lazy { installOptions }
    @JvmField val languageCodeLazy: Lazy<String> = lazy { languageCode }
    @JvmField val isTargetLazy: Lazy<Boolean> = lazy { isTarget }

    fun getCmsFileRepository(): ArchiveFileStore = archiveFileStore

    /**
     * The install step (InstallLanguageAction's): looks up the language's CmsFile by the input id,
     * writes it to the database in one transaction, then runs the language-file action for the
     * primary or the target slot. A missing file or a failed write fails the work.
     */
    private fun installLanguage(): Result {
        val cmsFile = archiveFileStore.findItemById(installOptions.toInt())
        if (cmsFile == null) {
            Timber.e("CmsFile $installOptions for language '$languageCode' was null from the repository!")
            return Result.failure()
        }
        val written = DatabaseWriteTask(listOf(cmsFile), TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null).execute()
        if (written != true) return Result.failure()
        val action = if (isTarget) LanguageFileAction(null, cmsFile.languageCode) else LanguageFileAction(cmsFile.languageCode, null)
        action.run()
        return Result.success()
    }

    override suspend fun doWork(): Result {
        val start = System.nanoTime()
        // A null result means the timeout elapsed and the install was cancelled.
        var result = withTimeoutOrNull(timeout) {
            runInterruptible(Dispatchers.IO) { installLanguage() }
        }
        // Converts nanoseconds to milliseconds, e.g. 2,500,000,000 ns gives 2500 ms.
        val elapsedMillis: Number = round((System.nanoTime() - start) / 1E06)
        // The repository's result is returned as is, so a failed install is also logged with its
        // duration.
        if (result != null) {
            Timber.i(
                "Took ${elapsedMillis.toInt()}[ms] to install ${if (isTarget) "target" else "primary"}" +
                        " language '$languageCode'"
            )
        } else {
            // For example, a 3-minute timeout prints 180.0 seconds.
            Timber.e(
                "Install of language '$languageCode' timed out after " +
                        "${timeout.toDouble(DurationUnit.SECONDS)} seconds!"
            )
            result = Result.failure()
        }
        return result
    }

    companion object {
        val TIMEOUT: Duration = 3.toDuration(DurationUnit.MINUTES)
        @JvmField val DEFAULT_TIMEOUT: Long = TIMEOUT.inWholeMilliseconds

        private val repository: ContentRepository by KoinJavaComponent.inject(ContentRepository::class.java)

        private val workScheduler: WorkManager by KoinJavaComponent.inject(WorkManager::class.java)

        /** The WorkManager the install requests are enqueued on. */
        val workManager: WorkManager get() = workScheduler

        /** The CMS file repository, for the language's CmsFile before the request is built. */
        val cmsFileRepository: ArchiveFileStore by KoinJavaComponent.inject(ArchiveFileStore::class.java)
    }
}
