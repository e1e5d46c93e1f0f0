/*
 * Checks whether newer content versions exist and, if so, prepares them, moving ContentState
 * through the steps. It gives its base class the content-update lock, a 10-minute timeout and an
 * internet requirement. doWork stops if no language pair exists or the state is past
 * UPDATES_AVAILABLE, and then installs the latest manifest versions. When a future version is
 * available, it downloads, merges and builds pending file updates in that order, and any failed
 * step resets the state to IDLE. Success ends in UPDATES_AVAILABLE when the manifest has a merged
 * version, and in IDLE otherwise.
 */
package org.jw.jwlanguage.task.content

import java.util.concurrent.locks.ReentrantLock

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.lock.LockFactory

import timber.log.Timber

@ExperimentalSerializationApi
internal class CheckForContentUpdatesTask : AbstractContentUpdatePipelineTask() {
    override fun requiresInternet(): Boolean { return true }

    override fun getStartingState(): ContentUpdateState? {
        return null
    }

    override fun getReentrantLock(): ReentrantLock {
        return LockFactory.getLockForContentUpdates()
    }

    override fun getTimeoutInSeconds(): Int { return 10 * 60 /* 10 minutes */ }

    public override fun doWork(): Boolean {
        val t1 = System.currentTimeMillis()
        Timber.d("Checking for content updates...")

        if (!LanguageState.hasPrimaryAndTargetLanguage) {
            Timber.d("Aborting because a language pair is not yet established")
            return false
        }

        val currentContentUpdateState = ContentState.currentState
        // This check depends on enum declaration order: any state declared after UPDATES_AVAILABLE
        // aborts the check.
        if (currentContentUpdateState.ordinal > ContentUpdateState.UPDATES_AVAILABLE.ordinal) {
            Timber.d("Aborting because the content update state is ${currentContentUpdateState.name}")
            return false
        }

        // Failures here are only logged, and the check continues with whatever manifest versions
        // are already installed.
        installLatestManifestVersions()

        if (!DataManagerFactory.manifestManager.isFutureVersionAvailableForUpdates()) {
            // Puts back the state read at the start of the check.
            ContentState.setCurrentState(currentContentUpdateState)
            Timber.d("Content is up to date")
            return true
        }

        // A null manifest or a null list skips this check; only an empty list resets the state to
        // IDLE.
        val futureVersions = DataManagerFactory.manifestManager.getManifest()?.getPublishedVersions()
        if (futureVersions != null) {
            if (futureVersions.isEmpty()) {
                Timber.e(RuntimeException("New manifest versions are available, but no future manifest versions were found. This is a bug!"))
                ContentState.setCurrentState(ContentUpdateState.IDLE)
                return true
            }
        }

        // Returns without running the steps below, and the state read at the start is left
        // unchanged.
        if (DataManagerFactory.cacheManager.pendingFileUpdateCache.isPopulated) {
            Timber.d("Pending file update cache already populated")
            return true
        }

        // PREPARING_UPDATES stays set through the three steps below, each of which resets the
        // state to IDLE if it fails.
        ContentState.setCurrentState(ContentUpdateState.PREPARING_UPDATES)

        if (!downloadUpdates()) {
            Timber.e(RuntimeException("Downloading updates failed; resetting state to ${ContentUpdateState.IDLE.name}"))
            ContentState.setCurrentState(ContentUpdateState.IDLE)
            return false
        }

        if (!mergeAvailableUpdates()) {
            Timber.e(RuntimeException("Merging updates failed; resetting state to ${ContentUpdateState.IDLE.name}"))
            ContentState.setCurrentState(ContentUpdateState.IDLE)
            return false
        }

        if (!buildPendingFileUpdates()) {
            Timber.e(RuntimeException("Building pending file updates failed; resetting state to ${ContentUpdateState.IDLE.name}"))
            ContentState.setCurrentState(ContentUpdateState.IDLE)
            return false
        }

        val manifestVersion =
            DataManagerFactory.manifestManager.getManifest()?.getMergedVersion()
        ContentState.setCurrentState(if (manifestVersion != null) ContentUpdateState.UPDATES_AVAILABLE else ContentUpdateState.IDLE)
        Timber.d("Task duration: ${System.currentTimeMillis() - t1}[ms]")
        return true
    }

    private fun installLatestManifestVersions() {
        try {
            InstallLatestManifestVersionsTask.create(false).call()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun downloadUpdates(): Boolean {
        try {
            return DownloadUpdatesTask.create().call()
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    private fun mergeAvailableUpdates(): Boolean {
        try {
            return MergeUpdatesTask().call()
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    /**
     * Uses the merged manifest version; when there is none, nothing is built and the step counts
     * as successful.
     */
    private fun buildPendingFileUpdates(): Boolean {
        try {
            val cmsManifestVersion =
                DataManagerFactory.manifestManager.getManifest()?.getMergedVersion()
            if (cmsManifestVersion != null) {
                val result = BuildCmsPendingFileUpdatesTask(
                    cmsManifestVersion,
                    DataManagerFactory.cacheManager,
                    RepositoryFactory.cmsFileRepository,
                    RepositoryFactory.userPreferenceRepository
                ).call()
                return if (result != null) result else true
            }
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }

        return true
    }
}
