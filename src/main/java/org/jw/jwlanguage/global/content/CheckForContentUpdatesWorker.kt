/*
 * Checks for and prepares content updates in the background, then tries to install them without
 * user involvement. It runs only when the shared ContentUpdateManager state is IDLE and a language
 * pair exists. It installs the manifest, looks for published versions flagged as new content,
 * downloads their update archives, merges them and builds pending file updates. Along the way it
 * moves the state through NEW_CONTENT_VERSION_AVAILABLE and PREPARING_UPDATES to UPDATES_READY, or
 * back to IDLE on failure. installUpdatesSilently depends on the state that checkAndPrepareUpdates
 * leaves behind, so the two must run in that order.
 */
package org.jw.jwlanguage.global.content

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.core.ForegroundTracker
import app.content2.FileInfo as CmsFile
import org.jw.jwlanguage.data.model.publication.FilePurpose
import app.elbenix.CmsFileDownloadLambda
import app.elbenix.ContentUpdateWorkflow
import app.elbenix.ContentUpdateManager
import app.elbenix.InstallSkippedResult
import app.elbenix.InstallSucceeded
import app.elbenix.ManifestContentUpdater
import app.elbenix.ManifestInstallTask
import app.elbenix.ManifestMerger
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import app.database.wrapDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import app.audio2.ManifestRepository
import kotlin.math.round
import app.deck.ManifestMergeState
import org.jw.jwlanguage.data.model.user.CmsManifestVersion
import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import app.job.LoggingConfig
import app.content3.LanguageRepository
import app.network.CellularMonitor
import app.job.ParallelConfig
import app.job.JobOutcome
import app.cache.CmsFileIndex as PendingFileUpdateCache
import app.bridge.ArchiveDownloadPipeline
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

class CheckForContentUpdatesWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : JwlAbstractCoroutineWorker(appContext, workerParams) {

    companion object {
        @JvmField val workManager: Lazy<WorkManager> = KoinJavaComponent.inject(WorkManager::class.java)
    }

    /**
     * These dependencies are resolved from Koin only when .value is first read, so a run that
     * aborts early never builds the unused ones.
     */
    private val manifestState: Lazy<ManifestRepository> = inject()
    private val contentStateMachine: Lazy<ContentUpdateManager> = inject()
    private val pendingFileUpdateCache: Lazy<PendingFileUpdateCache> = inject()
    private val silentInstallPolicy: Lazy<ForegroundTracker> = inject()
    private val connectivityMonitor: Lazy<CellularMonitor> = inject()
    private val languageRepository: LanguageRepository by inject()

    /**
     * doWork returns success on both branches, so a failed check is visible only in the logs and
     * in the stored update state, never in the WorkManager result.
     */
    override suspend fun doWork(): Result {
        var result = Result.success()
        val startTime = System.nanoTime()

        val updateState = getContentStateMachine().getUpdateState()
        // Only an IDLE state starts the pipeline, so a run never interferes with an update that is
        // already being prepared or installed.
        if (updateState != ContentUpdateState.IDLE) {
            Timber.d("Aborting because the current content state is not idle: $updateState")
            result = Result.success()
        } else {
            checkAndPrepareUpdates()
            installUpdatesSilently()
            result = Result.success()
        }

        val endTime = System.nanoTime()
        // The nanoTime difference divided by 1e6 gives milliseconds as a Double; for example,
        // 2,400,000 ns becomes 2.4 ms and is logged as 2.
        val duration = (endTime - startTime) / 1e+6 //convert to ms
        Timber.d("Finished work in ${round(duration).toInt()}[ms]")
        return result
    }

    //getters
    private fun getContentStateMachine(): ContentUpdateManager = contentStateMachine.value

    //functions
    private suspend fun checkAndPrepareUpdates(): Boolean {

        // Only attempt to check for new content if user has actually chosen a language
        if (!languageRepository.hasLanguagePair()) {
            Timber.d("Aborting because a language pair is not yet established")
            return false
        }

        val updateState = getContentStateMachine().getUpdateState()
        // Whether a state aborts here depends on its declaration position in ContentUpdateState,
        // so reordering that enum changes which states stop the check.
        if (updateState.ordinal > 5) {
            Timber.d("Aborting because the content update state is ${updateState.name}")
            return false
        }

        try {
            // The manifest is installed before it is read below; if this throws, the method
            // returns false and leaves the state unchanged.
            ManifestInstallTask(false).call()
        } catch (ex: Exception) {
            Timber.e(ex)
            return false
        }

        // check for new content versions
        val repository = manifestState.value
        // A null manifest or a null version list counts as no new content, the same as having no
        // version whose status indicatesNewContent.
        val newContentVersionsAvailable = languageRepository.hasLanguagePair() &&
            repository.loadManifest()?.getPublishedVersions()
                ?.any { it.cmsManifestVersionStatus.indicatesNewContent } == true
        if (!newContentVersionsAvailable) {
            // If there are no new content versions, keep the current state and return
            getContentStateMachine().setUpdateState(updateState)
            return true
        }

        getContentStateMachine().setUpdateState(ContentUpdateState.NEW_CONTENT_VERSION_AVAILABLE)

        // Reloads the manifest and keeps every published version, not just the ones flagged as
        // new; installUpdateArchives later narrows this list to AVAILABLE versions.
        val newVersions = manifestState.value.loadManifest()?.getPublishedVersions() ?: listOf()

        if (newVersions.isEmpty()) {
            Timber.e(RuntimeException("New manifest versions are available, but no future manifest versions were found. This is a bug!"))
            getContentStateMachine().setUpdateState(ContentUpdateState.IDLE)
            return true
        }

        // verify that the cache is empty before going any further
        val pendingFileUpdates = pendingFileUpdateCache.value
        // If any of the four cache indexes holds entries, preparation counts as already done. The
        // method returns true and the state stays at NEW_CONTENT_VERSION_AVAILABLE.
        if (!(pendingFileUpdates.byFileId.isEmpty() &&
                pendingFileUpdates.byCrudType.isEmpty() &&
                pendingFileUpdates.otherIndex.isEmpty() &&
                pendingFileUpdates.flaggedEntries.isEmpty())
        ) {
            Timber.d("Pending file update cache already populated")
            return true
        }

        // set state
        getContentStateMachine().setUpdateState(ContentUpdateState.PREPARING_UPDATES)

        // A failed download resets the state to IDLE, so the next run starts the whole check
        // again.
        val allDownloadsCompletedSuccessfully = installUpdateArchives(newVersions)
        if (allDownloadsCompletedSuccessfully.not()) {
            Timber.e(RuntimeException("Downloading updates failed; resetting state to IDLE"))
            getContentStateMachine().setUpdateState(ContentUpdateState.IDLE)
            return false
        }

        // An exception from ManifestMerger is treated the same as a merge that reports false.
        val allMergesCompleteSuccessfully = try {
            ManifestMerger().call()
        } catch (ex: Exception) {
            Timber.e(ex)
            false
        }
        if (allMergesCompleteSuccessfully.not()) {
            Timber.e(RuntimeException("Merging updates failed; resetting state to IDLE"))
            getContentStateMachine().setUpdateState(ContentUpdateState.IDLE)
            return false
        }

        // When the manifest or its merged version is null, ManifestContentUpdater is skipped and
        // the step counts as successful.
        val updateMergeStates = try {
            manifestState.value.loadManifest()?.getMergedVersion()?.let { version ->
                ManifestContentUpdater(version).call()
            } ?: true
        } catch (ex: Exception) {
            Timber.e(ex)
            false
        }
        if (updateMergeStates.not()) {
            Timber.e(RuntimeException("Building pending file updates failed; resetting state to IDLE"))
            getContentStateMachine().setUpdateState(ContentUpdateState.IDLE)
            return false
        }

        val nextUpdateManifestVersion = manifestState.value.loadManifest()?.getMergedVersion()
        // The final state depends on whether a merged version exists after the updates are built;
        // with none, the state goes back to IDLE.
        val newState = if (nextUpdateManifestVersion != null) {
            ContentUpdateState.UPDATES_READY
        } else {
            ContentUpdateState.IDLE
        }

        getContentStateMachine().setUpdateState(newState)
        return true
    }

    /**
     * Returns true when there is nothing to download or every download succeeds. It returns false
     * when there is no connectivity, when any task fails, or when an exception is thrown.
     */
    private suspend fun installUpdateArchives(
        newVersions: List<CmsManifestVersion>
    ): Boolean {

        try {

            val versionsNeedingDownload = arrayListOf<CmsManifestVersion>()
            val cmsFilesById = mutableMapOf<String, CmsFile>()

            // get CmsFile data for the zip files
            newVersions.filter { it.cmsManifestVersionStatus == ManifestMergeState.AVAILABLE }.forEach { version ->
                wrapDatabase(null, true)
                    .findFile(FilePurpose.UPDATE_ARCHIVE, version.versionNumber)?.let { cmsFileData ->
                        cmsFilesById[cmsFileData.cmsFileId.toString()] = cmsFileData
                        versionsNeedingDownload.add(version)
                        Timber.d("Found update archive: $cmsFileData")
                    } ?: run {
                    Timber.w("No CmsFile zip file exists in the database for manifest version: ${version.versionNumber}")
                }
            }

            Timber.d("Found ${cmsFilesById.size} zip files to download...")

            // Versions without an archive row are only logged, so having no archives at all still
            // lets the merge step run.
            if (cmsFilesById.isEmpty()) {
                return true
            }

            // check connectivity
            val hasStealthyInternet = connectivityMonitor.value.getCurrentState().hasStealthyInternet
            // Connectivity is checked only once there is something to download.
            if (!hasStealthyInternet) {
                Timber.w("Aborting because there is no stealthy internet connectivity")
                return false
            }

            // Download upcoming content
            val downloadOutcome = ArchiveDownloadPipeline(
                ParallelConfig(
                    Dispatchers.IO.limitedParallelism(cmsFilesById.size),
                    180.seconds.inWholeMilliseconds,
                ),
                LoggingConfig(
                    { "Starting download of ${cmsFilesById.size} update archives..." },
                    "CheckForContentUpdatesWorker",
                    false,
                ),
            ).execute(cmsFilesById, CmsFileDownloadLambda(2, null))

            // Parallelism was set to the number of archives, so three archives can download on
            // three IO threads at once. The 180 seconds were passed to ParallelConfig as 180000
            // milliseconds.
            JobOutcome.logOutcome(downloadOutcome)
            // A single failed task fails the whole step, even if other archives downloaded
            // successfully.
            if (downloadOutcome.isSuccess()) {
                Timber.d("Successfully installed ${downloadOutcome.successfulTaskCount.value} update archives")
            } else {
                Timber.e("Failed to install ${downloadOutcome.failedTaskCount.value} update archives!")
                return false
            }
            return true
        } catch (ex: Exception) {
            // Exceptions are logged and swallowed here, so control falls through to the false
            // below.
            Timber.e(ex)
        }

        return false
    }

    /**
     * Acts only when the state is UPDATES_READY; in every other state it returns without doing
     * anything.
     */
    private suspend fun installUpdatesSilently() {
        // These are the required preconditions for installing content at this stage:
        // 1. The current content state must be UPDATES_READY
        if (ContentUpdateState.UPDATES_READY != getContentStateMachine().getUpdateState()) {
            return
        }

        // 2. The app must not be interactive
        if (silentInstallPolicy.value.isAppInteractive()) {
            // When the app is interactive, nothing is installed in the background and the user is
            // asked to install instead.
            getContentStateMachine().setUpdateState(ContentUpdateState.UPDATES_READY_FOR_USER_TO_INSTALL)
            return
        }

        Timber.d("Attempting to install content updates silently...")

        // Only the first result emitted by the workflow's flow is awaited, and that result decides
        // the final state.
        val result = get<ContentUpdateWorkflow>().executeAsync(background = true).first()

        // Leave the state alone when the install was skipped or done
        if (result !is InstallSkippedResult && result !is InstallSucceeded) {
            // A failed silent install moves the state to UPDATES_READY_FOR_USER_TO_INSTALL: the
            // user is asked to install it.
            getContentStateMachine().setUpdateState(ContentUpdateState.UPDATES_READY_FOR_USER_TO_INSTALL)
        }
    }
}
