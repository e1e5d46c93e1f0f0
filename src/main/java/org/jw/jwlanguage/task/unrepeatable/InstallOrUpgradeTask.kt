/*
 * Installs or upgrades the app's local data the first time this app version runs. doWork creates
 * the directory structure and resets the content state to idle. It then checks whether any earlier
 * version's preference holds a COMPLETED status; if so it upgrades, otherwise it does a fresh
 * install. The upgrade keeps existing data, makes sure both databases and the shipped manifest
 * exist, and refreshes web assets, featured items and search content. A fresh install first wipes
 * the databases, the staging and prod directories, and all preferences. It then rebuilds from the
 * bundled complete archive and common content. In both cases the path taken is recorded afterwards
 * under the upgrade preference.
 */
package org.jw.jwlanguage.task.unrepeatable

import java.io.File
import java.util.concurrent.locks.ReentrantLock

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.database.AbstractDatabase
import org.jw.jwlanguage.data.database.DatabaseType
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FeatureType
import org.jw.jwlanguage.data.model.publication.FeaturedItem
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.user.IntentTaskPriority
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.model.user.VersionStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.content.InstallFilesControllerTask
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig
import org.jw.jwlanguage.task.content.InstallLatestManifestVersionsTask
import org.jw.jwlanguage.task.lock.LockFactory
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.cleanDirectory
import org.jw.mobile.android.core.writeFrom

import timber.log.Timber

/**
 * Does the work required to install or upgrade the app.
 */
@Suppress("DEPRECATION")
@ExperimentalSerializationApi
class InstallOrUpgradeTask private constructor(): AbstractUnrepeatableTask() {

    /**
     * Set by doWork before either path runs. The schema and database methods read it only to
     * choose the wording of their log messages.
     */
    private var isUpgrade: Boolean = false

    /**
     * Returns false: neither path needs a manifest beforehand, since both install the shipped
     * manifest when none has a current version.
     */
    override fun requiresManifest(): Boolean {
        return false
    }

    override fun requiresInternet(): Boolean {
        return false
    }

    /**
     * Returns false: doSchemaWork opens, and so creates, the user database itself.
     */
    override fun requiresUserDatabase(): Boolean {
        return false
    }

    /**
     * Also read by the companion's taskStatus to report whether this task has run.
     */
    override val userPreference: UserPreference
        get() = userPreferenceForInstall

    /**
     * Uses the same lock that LockFactory hands out for the sentences install, so this task cannot
     * overlap with other holders of that lock.
     */
    override val reentrantLock: ReentrantLock
        get() = LockFactory.getLockForSentencesInstall()

    /**
     * Returns true whenever it finishes. A failure on either path reaches the caller as an
     * exception rather than as a false result.
     */
    override fun doWork(): Boolean {

        FileSystemUtil.ensureDirectoryStructure()

        ContentState.setCurrentState(ContentUpdateState.IDLE)

        // If one of the tasks that run on the first run of a previous version is
        // completed, then we're doing an upgrade.
        isUpgrade = previouslyInstalledVersions
            .any { UnrepeatableTaskStatus.COMPLETED == UnrepeatableTaskStatus.from(RepositoryFactory.userPreferenceRepository.getUserPreferenceAsInteger(it)) }

        // For example, if only URT_V2_7_3_INSTALLED reads COMPLETED, the upgrade path runs. If
        // none of the listed preferences is stored as COMPLETED, the fresh-install path runs.
        if (isUpgrade) {
            doUpgrade()
        } else {
            doFreshInstall()
        }

        // On a fresh install this is written after prepareForFreshInstall has cleared every
        // preference, so the value survives.
        RepositoryFactory.userPreferenceRepository.saveUserPreference(userPreferenceForUpgrade, isUpgrade)

        // Set to true on both paths.
        RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.DOCUMENT_DOWNLOAD_ONLY_TARGET, true)

        return true
    }

    /**
     * Builds the publication database first, then the user database. An exception from either is
     * logged and rethrown, which aborts the whole install or upgrade. The returned success flags
     * only affect the log text.
     */
    private fun doSchemaWork() {

        val startTime = System.currentTimeMillis()

        try {
            Timber.i("Attempting to ${if (isUpgrade) "upgrade" else "install"} the publication database...")
            val publicationDatabaseInstalled = installOrUpgradePublicationDatabaseSchema()
            Timber.i("Publication database ${if (isUpgrade) "upgrade" else "install"} ${if (publicationDatabaseInstalled) "succeeded" else "failed"}")
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }

        try {
            Timber.i("Attempting to ${if (isUpgrade) "upgrade" else "install"} the user database...")
            val userDatabaseInstalled = installOrUpgradeUserDatabaseSchema()
            Timber.i("User database ${if (isUpgrade) "upgrade" else "install"} ${if (userDatabaseInstalled) "succeeded" else "failed"}")
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }

        val endTime = System.currentTimeMillis()
        val timeToBootstrap = endTime - startTime
        Timber.i("Took ${timeToBootstrap}[ms] to bootstrap databases")
    }

    /**
     * Opening the database through its getter is what creates it when it is missing. The elapsed
     * time covers only that call.
     */
    private fun installOrUpgradePublicationDatabaseSchema(): Boolean {
        val startTime = System.currentTimeMillis()
        DataManagerFactory.databaseManager.getPublicationDatabase() // this will create the db if not already there
        val endTime = System.currentTimeMillis()
        val elapsedTime = endTime - startTime
        Timber.i("Took ${elapsedTime}[ms] to ${if (isUpgrade) "upgrade" else "install"} database: ${DataManagerFactory.databaseManager.getPublicationDatabaseFileName()}")
        // TODO: check success
        return true
    }

    /**
     * Same as the publication variant, but for the user database.
     */
    private fun installOrUpgradeUserDatabaseSchema(): Boolean {
        val startTime = System.currentTimeMillis()
        DataManagerFactory.databaseManager.getUserDatabase() // this will create the db if not already there
        val endTime = System.currentTimeMillis()
        val elapsedTime = endTime - startTime
        Timber.i("Took ${elapsedTime}[ms] to ${if (isUpgrade) "upgrade" else "install"} database: ${DataManagerFactory.databaseManager.getUserDatabaseFileName()}")
        // TODO: check success
        return true
    }

    /**
     * Does nothing when there is no open instance or when the file name is blank. The instance is
     * closed before its file is removed. A failed removal throws, so a fresh install stops before
     * any directories are cleaned.
     */
    private fun deleteDatabase(databaseType: DatabaseType, database: AbstractDatabase?) {

        if (database == null) return

        val databaseFileName = AbstractDatabase.getDatabaseFileName(databaseType)

        if (databaseFileName.isBlank()) {
            return
        }

        val databaseFile = File(databaseFileName)

        if (databaseFile.exists()) {
            database.close()

            if (!databaseFile.cleanDirectory(deleteDirectoryItself = true)) {
                val message = "Database was not deleted: $databaseFileName"
                val t = RuntimeException(message)
                Timber.e(t)
                throw t
            } else {
                Timber.i("Deleted database: $databaseFileName")
            }
        }
    }

    /**
     * Schema and manifest failures throw and end the upgrade. Failures to copy web assets or
     * create featured items are only logged, and the upgrade continues. Search content is rebuilt
     * for every installed language code.
     */
    private fun doUpgrade() {
        Timber.i("Starting upgrade...")
        doSchemaWork()
        installShippedManifestOrThrow()

        if (!copyWebAssets()) {
            Timber.e(RuntimeException("Could not copy web assets!"))
        }

        if (!createFeaturedItems()) {
            Timber.e(RuntimeException("Could not create featured items!"))
        }

        deleteWebLinkIconFiles()
        DataManagerFactory.searchManager.rebuildSearchContent(RepositoryFactory.languageRepository.getInstalledLanguageCodes())
        Timber.i("Upgrade succeeded for app version ${App.getVersionNumberWithBuildNumber()}")
    }

    /**
     * Installs only when there is no manifest or it has no current version. The RuntimeException
     * raised on a false result is caught by the same catch, logged, and rethrown along with any
     * other exception.
     */
    @Throws(Exception::class)
    private fun installShippedManifestOrThrow() {
        try {
            val shouldInstallShippedManifest =
                DataManagerFactory.manifestManager.getManifest()?.getCurrentVersion() == null
            if (shouldInstallShippedManifest && !InstallLatestManifestVersionsTask.create(true).call()) {
                val message = "Manifest installation failed!"
                val t = RuntimeException(message)
                throw t
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception when attempting to install the shipped manifest")
            throw e
        }
    }

    /**
     * The order of steps is: delete both databases (a failure throws), then empty the staging and
     * prod directories while keeping the directories themselves (failures are only logged), then
     * clear the reinstall flag, then clear every user preference.
     */
    private fun prepareForFreshInstall() {
        // First, delete any existing databases
        deleteDatabase(DatabaseType.PUBLICATION, DataManagerFactory.databaseManager.getPublicationDatabaseInstance())
        deleteDatabase(DatabaseType.USER, DataManagerFactory.databaseManager.getUserDatabaseInstance())

        // Next, delete all files from the staging and prod directories
        val stagingDirectoryFileName = FileSystemUtil.stagingDirectory

        if (!stagingDirectoryFileName.isBlank()) {
            val stagingDirectoryFile = File(stagingDirectoryFileName)

            if (!stagingDirectoryFile.cleanDirectory(deleteDirectoryItself = false)) {
                val message = "Could not clean the staging directory: $stagingDirectoryFileName"
                Timber.e(RuntimeException(message))
            }
        }

        val prodDirectoryFileName = FileSystemUtil.prodDirectory

        if (!prodDirectoryFileName.isBlank()) {
            val prodDirectoryFile = File(prodDirectoryFileName)

            if (!prodDirectoryFile.cleanDirectory(deleteDirectoryItself = false)) {
                val message = "Could not clean the prod directory: $prodDirectoryFileName"
                Timber.e(RuntimeException(message))
            }
        }

        App.isReinstalling = false

        // Clear all user preferences
        RepositoryFactory.userPreferenceRepository.clearAllUserPreferences()

        Timber.i("Finished preparing for fresh install")
    }

    /**
     * Each step depends on the one before it. contentVersion is read with a non-null assertion
     * only after the schema and manifest steps, so a null there throws. Failures with the archive,
     * common content or default audio sequences are fatal. Failures with web assets or featured
     * items are only logged.
     */
    private fun doFreshInstall() {
        Timber.i("Starting fresh install...")

        prepareForFreshInstall()
        doSchemaWork()
        installShippedManifestOrThrow()

        // Install common content
        val contentVersion = ContentState.contentVersion!!

        // Declared outside the try so the catch message can include it. It is still null in that
        // message if the failure happens before it is assigned.
        var destinationFileName: String? = null

        try {
            val completeArchive = PublicationDaoFactory.getCmsFileDAO(null, true).getCompleteArchive(contentVersion)
                ?: throw RuntimeException("No CmsFile exists for the complete archive for content version $contentVersion")

            destinationFileName = FileSystemUtil.getStagingDestination(completeArchive)

            if (destinationFileName.isNullOrBlank()) {
                throw RuntimeException("Could not get the staging destination for CmsFile: $completeArchive")
            }

            // The copy is skipped when the file is already in staging, so a rerun reuses a
            // complete.zip copied earlier.
            if (!File(destinationFileName).isFile) {
                Timber.i("Attempting to copy asset file complete.zip to $destinationFileName")

                completeArchive.ensureStagingDirectoryExists()

                val destinationFile = File(destinationFileName)

                // The source is the asset at cms/complete.zip. writeFrom fills the staging file
                // from that stream.
                destinationFile.writeFrom(App.appContext.assets.open("cms${File.separator}complete.zip"))

                Timber.i("Successfully copied asset file complete.zip to $destinationFileName")
            }
        } catch (e: Exception) {
            // Any exception from the lookup or the copy is rethrown as a RuntimeException whose
            // message includes the destination.
            val message = "Exception when copying asset file complete.zip to $destinationFileName: ${e.message}"
            val t = RuntimeException(message)
            Timber.e(t)
            throw t
        }

        // The archive record is looked up again. Any exception here is swallowed, which leaves
        // completeArchive null or completeArchiveExists false, so the checks below decide what
        // happens.
        var completeArchive: CmsFile? = null
        var completeArchiveExists = false

        try {
            completeArchive = PublicationDaoFactory.getCmsFileDAO(null, true).getCompleteArchive(contentVersion)
            completeArchiveExists = completeArchive?.isInstalled() ?: false
        } catch (e: Exception) {
            // swallow the exception so that !completeArchiveExists is true
        }

        // There are three cases: already installed, so nothing is done; no record, so it throws; a
        // record that is not installed, so InstallFilesControllerTask installs it and the manifest
        // version is then marked INSTALLED.
        if (!completeArchiveExists) {
            if (completeArchive == null) {
                val message = "Could not install complete.zip because the CmsFile doesn't exist!"
                val t = RuntimeException(message)
                Timber.e(t)
                throw t
            } else {
                if (!InstallFilesControllerTask(InstallFilesControllerTaskConfig(listOf(completeArchive))).call()) {
                    val message = "Could not install complete.zip!"
                    val t = RuntimeException(message)
                    Timber.e(t)
                    throw t
                }

                DataManagerFactory.manifestManager.updateManifestVersionStatus(contentVersion, VersionStatus.INSTALLED)
            }
        }

        // This follows the same three cases as the archive, but exceptions from this lookup are
        // not caught. A successful install here does not change the manifest version status.
        val commonContent = PublicationDaoFactory.getCmsFileDAO(null, true).getCommonContent(contentVersion)
        val commonContentExists = commonContent?.isInstalled() ?: false

        if (!commonContentExists) {
            if (commonContent == null) {
                val message = "Could not install common.json because the CmsFile doesn't exist!"
                val t = RuntimeException(message)
                Timber.e(t)
                throw t
            } else {
                if (!InstallFilesControllerTask(InstallFilesControllerTaskConfig(listOf(commonContent))).call()) {
                    val message = "Could not install common.json!"
                    val t = RuntimeException(message)
                    Timber.e(t)
                    throw t
                }
            }
        }

        if (! copyWebAssets()) {
            Timber.e(RuntimeException("Could not copy web assets!"))
        }

        // Attempt to add the default audio sequences
        if (CreateDefaultAudioSequencesTask.create().call() != true) {
            // Both a false result and a null result from call() count as failure, because the
            // check compares against true. Unlike the asset and featured-item steps, this failure
            // aborts the install.
            val t = RuntimeException("Could not create default audio sequences!")
            Timber.e(t)
            throw t
        }

        if (! createFeaturedItems()) {
            Timber.e(RuntimeException("Could not create featured items!"))
        }

        Timber.i("Fresh install succeeded for app version ${App.getVersionNumberWithBuildNumber()}")
    }

    /**
     * Copies the top-level entries of the "web" asset folder into the shipped web assets
     * directory.
     */
    private fun copyWebAssets(): Boolean {
        return copyAssetsToFileSystem("web", FileSystemUtil.shippedWebAssetsDirectory, "Web")
    }

    /**
     * Each entry name from the asset listing is written to destinationDirectory/name. For example,
     * web/index.html becomes <destination>/index.html. Entries are not listed recursively. A null
     * listing copies nothing and returns true. The first exception stops the loop and returns
     * false, and files already written stay in place.
     */
    private fun copyAssetsToFileSystem(
        assetSubDirectory: String,
        destinationDirectory: String,
        logName: String
    ): Boolean {
        try {
            val assets = App.appContext.assets.list(assetSubDirectory)

            assets?.forEach { assetFileName ->

                val assetDestinationFile = File(destinationDirectory + File.separator + assetFileName)

                val parentDirectoryName = assetDestinationFile.parent

                parentDirectoryName?.let { parentDirectory ->
                    val parentDirectoryNameFile = File(parentDirectory)

                    // mkdirs is tried only when the parent is not already a directory. The
                    // exception thrown when it fails is caught below and turns into a false
                    // result.
                    if (!parentDirectoryNameFile.isDirectory && !parentDirectoryNameFile.mkdirs()) {
                        throw java.lang.RuntimeException("Could not create parent directory structure for $logName asset destination file ${assetDestinationFile.path}")
                    }
                }

                assetDestinationFile.writeFrom(App.appContext.assets.open(assetSubDirectory + File.separator + assetFileName))
                Timber.d("Successfully copied $logName asset to file system $assetDestinationFile")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to copy $logName shipped assets")
            return false
        }

        return true
    }

    /**
     * Inserts a single new-feature item for SENTENCES. Any exception is logged and reported as
     * false.
     */
    private fun createFeaturedItems(): Boolean {
        try {
            val featuredItem = FeaturedItem.createForNewFeature(FeatureType.SENTENCES)
            RepositoryFactory.featuredItemRepository.insertFeaturedItems(mutableListOf(featuredItem))
        } catch (e: Exception) {
            Timber.e(e, "Failed to create featured items")
            return false
        }

        return true
    }

    /**
     * Collects the IDs of every CMS file whose purpose is WEB_LINK_ICON and passes them to
     * deleteCmsFiles with low priority. The second argument is ten times the count, so three icons
     * give 30. Errors are logged and do not stop the upgrade.
     */
    private fun deleteWebLinkIconFiles() {
        try {
            val intentTaskRequests = RepositoryFactory.cmsFileRepository
                .getCmsFilesByPurpose(FilePurpose.WEB_LINK_ICON)
                .map { it.cmsFileId }

            if (intentTaskRequests.isNotEmpty()) {
                DataManagerFactory.intentTaskManager.deleteCmsFiles(
                    intentTaskRequests,
                    intentTaskRequests.size * 10,
                    IntentTaskPriority.LOW
                )
                Timber.i("Deleted ${intentTaskRequests.size} web link icon files")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to delete web link icons files")
        }
    }

    companion object {
        /**
         * Internal so that other code in the module can find the preference that marks this task.
         */
        internal val userPreferenceForInstall: UserPreference = UserPreference.URT_V2_7_10_INSTALLED
        private val userPreferenceForUpgrade: UserPreference = UserPreference.APP_UPGRADED_TO_V2_7_10
        /**
         * A COMPLETED status stored under any one of these preferences makes doWork take the
         * upgrade path.
         */
        private val previouslyInstalledVersions = listOf(
            UserPreference.URT_V2_2_ACD_INSTALLED,
            UserPreference.URT_V2_4_PICTURES_INSTALLED,
            UserPreference.URT_V2_5_SENTENCES_INSTALLED,
            UserPreference.URT_V2_6_SEARCH_INSTALLED,
            UserPreference.URT_V2_6_7_INSTALLED,
            UserPreference.URT_V2_6_8_INSTALLED,
            UserPreference.URT_V2_6_9_INSTALLED,
            UserPreference.URT_V2_7_0_INSTALLED,
            UserPreference.URT_V2_7_1_INSTALLED,
            UserPreference.URT_V2_7_2_INSTALLED,
            UserPreference.URT_V2_7_3_INSTALLED,
            UserPreference.URT_V2_7_4_INSTALLED,
            UserPreference.URT_V2_7_5_INSTALLED,
            UserPreference.URT_V2_7_6_INSTALLED,
            UserPreference.URT_V2_7_7_INSTALLED,
            UserPreference.URT_V2_7_8_INSTALLED,
            UserPreference.URT_V2_7_9_INSTALLED
        )

        /**
         * The only way to get an instance, because the constructor is private.
         */
        fun create() = InstallOrUpgradeTask()

        /**
         * Reads the integer stored under the install preference and maps it through
         * UnrepeatableTaskStatus.from. The non-null assertion throws if from returns null.
         */
        val taskStatus: UnrepeatableTaskStatus
            get() = UnrepeatableTaskStatus.from(
                RepositoryFactory.userPreferenceRepository.getUserPreferenceAsInteger(userPreferenceForInstall))!!
    }
}
