/*
 * Runs the first-time install or the upgrade of app content as a background coroutine worker.
 * doWork checks free space, copies the shipped web assets and installs the shipped manifest. On a
 * fresh install only, it also installs the bundled complete archive and common content. It then
 * prepares the user database, creates suggested audio sequences when too few exist, and finally
 * stores the app version code. Steps that can end the work return failure() from the run block,
 * while removing old web link icons and ensuring the Grammar featured item are best-effort, and
 * timing is logged for every outcome.
 */
package org.jw.jwlanguage.feature.onboarding

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.content2.FileInfo as CmsFile
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.data.model.publication.FilePurpose
import androidx.core.content.pm.PackageInfoCompat
import org.apache.commons.io.FileUtils
import platform.getPackageInfoCompat
import app.elbenix.ContentUpdateManager
import app.elbenix.ManifestInstallTask
import app.data.lesson.CmsFileDao
import app.content3.FeaturedItemRepository
import app.content3.StoragePaths
import app.download.startCmsFileDeletion
import app.cms.install.SingleCmsFileInstaller
import app.db.sqlite.TransactionMode
import timber.log.Timber
import app.deck.ManifestMergeState
import app.deck.AudioEntityFactory
import app.deck.PlaybackSegment as SequenceStep
import app.deck.SortedSection
import kotlin.math.roundToLong
import org.jw.jwlanguage.data.model.user.CmsManifest
import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker
import org.koin.core.component.get
import org.koin.core.component.inject
import app.core.StringResolver
import org.koin.java.KoinJavaComponent
import app.audio2.ZentaBexRepository
import app.audio2.ManifestRepository
import app.core.AppEnvironment
import app.core.AppEnvironmentContract
import android.content.res.AssetManager
import app.onboarding.WorkerInputReader
import org.jw.jwlanguage.data.model.AppStringKey as StringKey
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import app.support.work.getAppVersionName
import app.core.CmsFileStorage
import app.core.LanguageSettingsMigrator
import app.core.ContentRepository
import app.audio2.AudioInjections
import app.audio2.ElementMetricDao
import androidx.datastore.preferences.core.edit
import java.io.File
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class InstallOrUpgradeAppWorker(appContext: Context, workerParams: WorkerParameters): JwlAbstractCoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Resolved from Koin on first access only, and shared by all instances through the
         * companion.
         */
        val workManager: Lazy<WorkManager> = KoinJavaComponent.inject(WorkManager::class.java)

        private fun failure(): ListenableWorker.Result = ListenableWorker.Result.failure()
    }

    override val notificationId: Int get() = 106
    override val notificationTitle: String get() = get<StringResolver>().translate(StringKey.COMMON_INSTALLING)
    private val contentUpdateManager: ContentUpdateManager by inject()
    /**
     * Cast to the concrete AppEnvironment because only it exposes assetManager; a different
     * binding for the contract would throw ClassCastException on first use.
     */
    private val assetProvider: AppEnvironment by lazy { get<AppEnvironmentContract>() as AppEnvironment }
    private val storagePaths: CmsFileStorage by inject()
    private val manifestRepository: ManifestRepository by inject()
    private val zentaBexRepository: ZentaBexRepository by inject()
    private val featuredItemRepository: FeaturedItemRepository by inject()
    /**
     * The input is read on the first access of isUpgrade, not at construction, and the value is
     * cast to Boolean each time it is read.
     */
    private val isUpgradeValue = lazy(WorkerInputReader(workerParams, 0))
    val isUpgrade: Boolean
        get() = isUpgradeValue.value as Boolean

    override suspend fun doWork(): ListenableWorker.Result {
        // The stored version code is read only on upgrade and before anything runs, because
        // finishSetup overwrites it at the end; it is used only in the final log message.
        val previousVersion: Long? = if (!isUpgrade)
            null
        else
            (contentRepository as LanguageSettingsMigrator).readAppVersionCode()
        val startTimeNs = System.nanoTime()

        val result: ListenableWorker.Result = run {
            // Equality also fails: with exactly the minimum free, the work stops with an
            // errorMessage in its output data.
            if (storagePaths.availableSpaceMb <= Constants.MINIMUM_DISK_SPACE_FOR_APP_INSTALL_MBS) {
                // The placeholder {0} is turned into %d and then formatted, so a minimum of 500
                // gives "You need at least 500 MB of free space on your device.".
                val errorMessage = String.format("You need at least {0} MB of free space on your device.".replace("{0}", "%d"), Constants.MINIMUM_DISK_SPACE_FOR_APP_INSTALL_MBS)
                return@run ListenableWorker.Result.failure(workDataOf("errorMessage" to errorMessage))
            }

            // Copy the web assets shipped with the app to the file system
            try {
                val provider = assetProvider
                // A listing error becomes null, so the copy is skipped rather than failing the
                // work; only errors while creating or copying reach the outer catch.
                val webAssets: List<String>? = try {
                    (provider.assetManager.value as AssetManager).list("web")?.toList()
                } catch (e: Exception) {
                    null
                }
                if (!webAssets.isNullOrEmpty()) {
                    val webAssetsPath = storagePaths.versionLazy.value as String // DirectoryPathProvider kind 5: shippedWebAssets
                    val destination = File(webAssetsPath)
                    // If the directory is missing and cannot be created, the exception is caught
                    // below and the worker returns failure.
                    if (!destination.isDirectory && !destination.mkdirs()) {
                        throw RuntimeException("Could not create destination directory structure for web assets: $webAssetsPath")
                    }
                    for (assetName in webAssets) {
                        val separator = File.separator
                        val destinationFile = File(webAssetsPath + separator + assetName)
                        // Each asset is opened from the same web folder it was listed from and
                        // written under the same name in the destination directory.
                        val stream = (assetProvider.assetManager.value as AssetManager).open("web" + separator + assetName)
                        FileUtils.copyInputStreamToFile(stream, destinationFile)
                    }
                    Timber.d("Successfully copied web assets to file system")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to copy web shipped assets")
                Timber.e("Could not copy web assets!")
                return@run failure()
            }

            // Exceptions from here are not caught inside run; they propagate out of doWork instead
            // of becoming a failure result. The returned content version selects which archive
            // rows installCompleteArchive looks up.
            val contentVersion = installShippedManifest()
            if (!isUpgrade) {
                // Throwable is caught, so RuntimeException and IOException from the archive
                // install both end in failure.
                try {
                    installCompleteArchive(contentVersion)
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to install common content!")
                    return@run failure()
                }
            }

            // The user database is opened and the migration flag set before any sequence is
            // written, since the sequences are stored in that database.
            userDataRepository.prepare()
            contentRepository.initialize()

            // Create the suggested audio sequences when fewer than four exist
            if (zentaBexRepository.countSequences() < 4) {
                val audioSpeed = KoinJavaComponent.get<StoragePaths>(StoragePaths::class.java).findFullSpeed()
                Timber.d("Creating suggested sequences with default audio speed: $audioSpeed")
                val firstSequence = ArrayList<SequenceStep>()
                // Within each sequence the second argument runs upward from 0 in step order; the
                // fourth sequence has six steps and the others four.
                firstSequence.add(AudioEntityFactory.createWithLookup(0, 0, audioSpeed))
                firstSequence.add(AudioEntityFactory.createDefault(0, 1))
                firstSequence.add(AudioEntityFactory.createWithLookupAlt(0, 2, audioSpeed))
                firstSequence.add(AudioEntityFactory.createDefault(0, 3))
                zentaBexRepository.createSequence(firstSequence, true)
                val secondSequence = ArrayList<SequenceStep>()
                secondSequence.add(AudioEntityFactory.createWithLookup(0, 0, audioSpeed))
                secondSequence.add(AudioEntityFactory.createWithLookupAlt(0, 1, audioSpeed))
                secondSequence.add(AudioEntityFactory.createWithLookupAlt(0, 2, audioSpeed))
                secondSequence.add(AudioEntityFactory.createDefault(0, 3))
                zentaBexRepository.createSequence(secondSequence, true)
                val thirdSequence = ArrayList<SequenceStep>()
                thirdSequence.add(AudioEntityFactory.createWithLookupAlt(0, 0, audioSpeed))
                thirdSequence.add(AudioEntityFactory.createDefault(0, 1))
                thirdSequence.add(AudioEntityFactory.createWithLookup(0, 2, audioSpeed))
                thirdSequence.add(AudioEntityFactory.createDefault(0, 3))
                zentaBexRepository.createSequence(thirdSequence, true)
                val fourthSequence = ArrayList<SequenceStep>()
                fourthSequence.add(AudioEntityFactory.createWithLookupAlt(0, 0, audioSpeed))
                fourthSequence.add(AudioEntityFactory.createDefault(0, 1))
                fourthSequence.add(AudioEntityFactory.createWithLookup(0, 2, audioSpeed))
                fourthSequence.add(AudioEntityFactory.createDefault(0, 3))
                fourthSequence.add(AudioEntityFactory.createWithLookupAlt(0, 4, audioSpeed))
                fourthSequence.add(AudioEntityFactory.createDefault(0, 5))
                zentaBexRepository.createSequence(fourthSequence, true)
                // Of the suggested sequences, the one with the lowest order is selected; if none
                // is marked suggested, nothing is selected and only the count check below decides
                // the outcome.
                val suggestedSequence = (zentaBexRepository.loadAll() as List<SortedSection>)
                    .filter { it.suggested }
                    .minByOrNull { it.order }
                if (suggestedSequence != null) {
                    zentaBexRepository.selectSequence(suggestedSequence)
                }
                // The count is checked again after creation, so a create that added nothing still
                // ends in failure.
                if (zentaBexRepository.countSequences() < 4) {
                    Timber.e("The suggested audio sequences could not be created!")
                    return@run failure()
                }
            }

            // This is reached only when no earlier step returned failure, so the version code that
            // later launches read back is stored only after a complete install or upgrade.
            contentRepository.finishSetup()

            if (isUpgrade) {
                try {
                    val iconFiles = ArrayList<CmsFile>()
                    // Rows are found through the default query with "WebLinkIcon" as its argument;
                    // only their ids are passed on for deletion.
                    iconFiles.addAll(CmsFileDao(null, true, 0).queryList(CmsFileDao.DEFAULT_QUERY, arrayOf("WebLinkIcon")))
                    if (iconFiles.isNotEmpty()) {
                        org.jw.jwlanguage.global.task.DeleteCmsFilesWorker.startCmsFileDeletion(iconFiles.map { it.cmsFileId })
                    }
                } catch (e: Exception) {
                    // A failure here is only logged, and the result stays success.
                    Timber.e(e, "Failed to delete web link icons files")
                }
            }

            try {
                // Also best-effort: an error is logged and does not change the success result.
                featuredItemRepository.ensureSentencesItem()
            } catch (e: Exception) {
                Timber.e(e, "Failed to ensure that a featured item for Grammar exists")
            }

            ListenableWorker.Result.success()
        }

        // Nanoseconds are divided by 1E06 and rounded, so 2,500,400,000 ns gives 2500 ms. The
        // timing runs for failure results too.
        val elapsedTimeMs: Number = ((System.nanoTime() - startTimeNs) / 1E06).roundToLong()
        val context = applicationContext
        val message = if (isUpgrade) {
            // Converting to whole seconds drops the fraction, so 2500 ms is logged as 2 seconds.
            val elapsedSeconds = elapsedTimeMs.toDouble().toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.SECONDS)
            // The current version comes from the installed package, while previousVersion was read
            // from storage before finishSetup replaced it.
            val currentVersion = PackageInfoCompat.getLongVersionCode(getPackageInfoCompat(context))
            "Took $elapsedSeconds[s] to upgrade from $previousVersion to $currentVersion"
        } else {
            val elapsedSeconds = elapsedTimeMs.toDouble().toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.SECONDS)
            "Took $elapsedSeconds[s] to install ${getAppVersionName(context)}"
        }
        Timber.i(message)
        return result
    }

    /**
     * Declared for Java callers; the RuntimeExceptions thrown below are unchecked and are caught
     * by doWork's Throwable handler.
     */
    @Throws(IOException::class)
    private fun installCompleteArchive(currentDownloadVersion: String) {
        // A missing database row for this content version is fatal, because the archive to install
        // is located through that row.
        val completeArchiveFile = CmsFileDao(null, true, 0).findFile(FilePurpose.COMPLETE_ARCHIVE, currentDownloadVersion)
            ?: throw RuntimeException("No CmsFile exists in the database for the complete.zip file for content version $currentDownloadVersion")
        val completeArchiveFilePath = storagePaths.buildCachePath(completeArchiveFile)
        // The archive is copied from the app's assets only when no file exists at the cache path.
        // Whatever is under the version root is deleted first.
        if (!File(completeArchiveFilePath).isFile) {
            val fileRoot = storagePaths.resolveVersionPath(completeArchiveFile)
            File(fileRoot).deleteRecursively()
            val archiveFile = File(completeArchiveFilePath)
            val stream = (assetProvider.assetManager.value as AssetManager).open("cms${File.separator}complete.zip")
            FileUtils.copyInputStreamToFile(stream, archiveFile)
        }

        // Installing and marking the manifest version INSTALLED are skipped when the row already
        // reports installed, so a repeated run does not install the archive twice.
        if (!completeArchiveFile.isInstalled()) {
            // All files of the archive are installed in one new transaction; a false result stops
            // the method before the manifest state is updated.
            val didInstall = SingleCmsFileInstaller(completeArchiveFile, TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES).call() as Boolean
            if (!didInstall)
                throw RuntimeException("Could not install complete.zip!")
            manifestRepository.updateVersionState(currentDownloadVersion, ManifestMergeState.INSTALLED)
        }

        // The elvis throw fires only when no COMMON_CONTENT row exists. When the row exists, the
        // if block yields Unit, which is not null, whether the file is already installed or the
        // sync succeeds.
        CmsFileDao(null, true, 0).findFile(FilePurpose.COMMON_CONTENT, currentDownloadVersion)?.let { commonFile ->
            if (!commonFile.isInstalled()) {
                val completed = app.cms.sync.CmsDatabaseSync(commonFile, TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null).call() as Boolean
                if (!completed) {
                    throw RuntimeException("Could not install common.json!")
                }
            }
        } ?: throw RuntimeException("Could not install common.json because the CmsFile doesn't exist!")
    }

    private suspend fun installShippedManifest(): String {
        try {
            // The update state is reset to IDLE before the manifest is checked or installed.
            contentUpdateManager.setUpdateState(ContentUpdateState.IDLE)
            val manifest: CmsManifest? = manifestRepository.loadManifest()
            // The install task runs only when no stored manifest has a current version; the
            // exception is thrown only if that task returns false.
            if (manifest?.getCurrentVersion() == null && !ManifestInstallTask(true).call()) {
                throw RuntimeException("Manifest installation failed!")
            }
            // A null content version throws NullPointerException, which the catch below logs and
            // rethrows like any other error.
            return contentUpdateManager.getContentVersion()!!
        } catch (e: Exception) {
            Timber.e(e, "Exception when attempting to install the shipped manifest")
            throw e
        }
    }
}

/**
 * Stores the running app's version code in the preferences DataStore once the install or upgrade
 * has finished; at launch LiveDataLoadJob reads it back to choose install, upgrade or home. This is
 * the DataStore edit app/core/SetLongSuspend holds in compiled form.
 */
private suspend fun ContentRepository.finishSetup() {
    // The repository must also be a LanguageSettingsMigrator; the cast throws otherwise.
    val migrator = this as LanguageSettingsMigrator
    with(migrator) { migrator.context.dataStore }.edit { it[migrator.appVersionCodeKey] = PackageInfoCompat.getLongVersionCode(getPackageInfoCompat(migrator.context)) }
}

/** The app's database manager; its user database holds the decks and audio sequences. */
private val userDataRepository: ElementMetricDao
    get() = AudioInjections.getDatabase()

/**
 * Opens the user database writable, which creates or upgrades its schema on first use (as the older install task's
 * user-schema step did), before the suggested audio sequences are written to it.
 */
private fun ElementMetricDao.prepare() {
    // The returned database is discarded; only the side effect of opening it writable matters
    // here.
    getElementDatabase(true)
}

/**
 * Records that the user data is set up (the migrationComplete setting, which gates counting the user's decks), now
 * that the user database exists.
 */
private suspend fun ContentRepository.initialize() {
    (this as LanguageSettingsMigrator).setMigrationComplete()
}
