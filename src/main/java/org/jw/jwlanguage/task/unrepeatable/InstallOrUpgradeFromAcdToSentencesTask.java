/*
 * Sets up the app's databases and content once for the sentences release, choosing an upgrade path
 * or a fresh install depending on whether earlier one-time tasks completed. doWork makes sure the
 * directories exist, resets the content state to IDLE, decides the path through isUpgrade, runs
 * doUpgrade or doFreshInstall, then saves the choice as a user preference. Both paths open the
 * publication and user databases through the database manager to build their schema, install the
 * shipped manifest when none exists, copy web assets, initialise preferences and add a featured
 * item. The fresh path first deletes databases and cleans directories, then installs complete.zip
 * and common content and creates default audio sequences. The isUpgrade field must be set before
 * the schema methods run, because their log text reads it.
 */
package org.jw.jwlanguage.task.unrepeatable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.database.AbstractDatabase;
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.database.DatabaseType;
import org.jw.jwlanguage.data.database.publication.PublicationDatabase;
import org.jw.jwlanguage.data.database.user.UserDatabase;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import org.jw.jwlanguage.data.model.publication.FeaturedItem;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.ui.ContentState;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.data.model.user.CmsManifest;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.model.user.VersionStatus;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.task.content.InstallLatestManifestVersionsTask;
import org.jw.jwlanguage.task.lock.LockFactory;
import org.jw.jwlanguage.task.ui.UpdateDynamicConfigurationTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.FileSystemUtil;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Is the app copying publication archives for the first time, or upgrading from a
 * previous version of the app?
 */
class InstallOrUpgradeFromAcdToSentencesTask extends AbstractUnrepeatableTask {
	/**
	 * Preference that stores this task's status as an integer; getTaskStatus maps it through
	 * UnrepeatableTaskStatus.valueOfStatusValue, and getUserPreference hands it to the base class.
	 */
	static final UserPreference USER_PREFERENCE = UserPreference.URT_V2_5_SENTENCES_INSTALLED;

	/**
	 * Stays false from the constructor until doWork assigns it, so any schema logging done before
	 * that would report "install".
	 */
	private boolean isUpgrade;

	public static boolean isRunning() {
		return UnrepeatableTaskStatus.RUNNING == getTaskStatus();
	}

	public static boolean isCompleted() {
		return UnrepeatableTaskStatus.COMPLETED == getTaskStatus();
	}

	/**
	 * Reads the preference afresh on each call with nothing cached, so isRunning and isCompleted
	 * always reflect the latest saved status.
	 */
	static UnrepeatableTaskStatus getTaskStatus() {
		return UnrepeatableTaskStatus.valueOfStatusValue(DataManagerFactory.INSTANCE.getUserPreferenceManager().getUserPreferenceAsInteger(USER_PREFERENCE));
	}

	/**
	 * The only way to get an instance, since the constructor is private.
	 */
	public static InstallOrUpgradeFromAcdToSentencesTask create() {
		return new InstallOrUpgradeFromAcdToSentencesTask();
	}

	private InstallOrUpgradeFromAcdToSentencesTask() {
		isUpgrade = false;
	}

	/**
	 * Returns false; doWork opens the user database itself during schema work instead of needing
	 * it beforehand.
	 */
	@Override
	public boolean requiresUserDatabase() {
		return false;
	}

	/**
	 * Returns false; installShippedManifest installs the bundled manifest when none is present.
	 */
	@Override
	public boolean requiresManifest() {
		return false;
	}

	/**
	 * Returns false; everything this task copies comes from the bundled app assets.
	 */
	@Override
	public boolean requiresInternet() {
		return false;
	}

	@Override
	public ReentrantLock getReentrantLock() {
		// Lock shared through LockFactory for the sentences install.
		return LockFactory.getLockForSentencesInstall();
	}

	@Override
	public UserPreference getUserPreference() {
		return USER_PREFERENCE;
	}

	/**
	 * Counts as an upgrade when either the earlier ACD task (URT_V2_2) or the pictures task
	 * (URT_V2_4) is COMPLETED. For example, ACD not completed but pictures completed gives
	 * pictureInstalled 1 and therefore an upgrade. Any status other than COMPLETED on both, such
	 * as RUNNING, leads to a fresh install.
	 */
	private boolean isUpgrade() throws Exception {
		boolean upgradeFlag = false;

		boolean jwl_2_2_installed = UnrepeatableTaskStatus.COMPLETED == UnrepeatableTaskStatus.valueOfStatusValue(DataManagerFactory.INSTANCE.getUserPreferenceManager().getUserPreferenceAsInteger(UserPreference.URT_V2_2_ACD_INSTALLED));
		int pictureInstalled = UnrepeatableTaskStatus.COMPLETED == UnrepeatableTaskStatus.valueOfStatusValue(DataManagerFactory.INSTANCE.getUserPreferenceManager().getUserPreferenceAsInteger(UserPreference.URT_V2_4_PICTURES_INSTALLED)) ? 1 : 0;
		upgradeFlag = jwl_2_2_installed || pictureInstalled != 0;

		return upgradeFlag;
	}

	@Override
	boolean doWork() throws Exception {
		// Directories are ensured before either path copies files into the staging, video or web
		// locations.
		FileSystemUtil.ensureDirectoryStructure();
		ContentState.INSTANCE.setCurrentState(ContentUpdateState.IDLE);

		// Assigned to the field rather than a local, because doSchemaWork and the two database
		// methods read it for their log messages.
		isUpgrade = isUpgrade();
		if(isUpgrade) {
			doUpgrade();
		} else {
			doFreshInstall();
		}

		// Reached only if the chosen path returns normally; an exception from either path skips
		// this save and the true result.
		DataManagerFactory.INSTANCE.getUserPreferenceManager().saveUserPreference(UserPreference.APP_UPGRADED_TO_V2_5_SENTENCES, isUpgrade);

		return true;
	}

	private void initUserPreferences() {
		//Only download newly added documents that match the target language.
		DataManagerFactory.INSTANCE.getUserPreferenceManager().saveUserPreference(UserPreference.DOCUMENT_DOWNLOAD_ONLY_TARGET, true);
		// Runs after the target-only download flag is saved, so a fresh install's earlier
		// clearAllUserPreferences does not wipe it.
		DataManagerFactory.INSTANCE.getUserPreferenceManager().updateUserPreferencesForAppVersion();

		// Make sure we get our saved configuration file
		try {
			// A failure here is logged and swallowed, so the install continues without the bundled
			// configuration file.
			UpdateDynamicConfigurationTask.createForLocalFile().call();
		} catch (Exception e) {
			JWLLogger.logException(new RuntimeException("Could not install the bundled configuration file: " + e));
		}
	}

	/**
	 * 1. Sets up the database schema.
	 * 2. Handles data migration, if necessary.
	 *
	 * @throws Exception
	 */
	private void doSchemaWork() throws Exception {

		// The publication database is handled first; if it throws, the exception is logged and
		// rethrown, and the user database step never runs.
		try {
			JWLLogger.logInfo("Attempting to " + (isUpgrade ? "upgrade" : "install") + " the publication database...");
			boolean pubDbSuccess = installOrUpgradePublicationDatabaseSchema();
			JWLLogger.logInfo("Publication database " + (isUpgrade ? "upgrade" : "install") + " " + (pubDbSuccess ? "succeeded" : "failed"));
		} catch(Exception e) {
			JWLLogger.logError(getClass().getSimpleName() + " failed!");
			JWLLogger.logException(e);
			throw e;
		}

		try {
			JWLLogger.logInfo("Attempting to " + (isUpgrade ? "upgrade" : "install") + " the user database...");
			boolean userDbSuccess = installOrUpgradeUserDatabaseSchema();
			JWLLogger.logInfo("User database " + (isUpgrade ? "upgrade" : "install") + " " + (userDbSuccess ? "succeeded" : "failed"));
		} catch (Exception e) {
			JWLLogger.logError(getClass().getSimpleName() + " failed!");
			JWLLogger.logException(e);
			throw e;
		}
	}

	private boolean installOrUpgradePublicationDatabaseSchema() throws Exception {
		long startTime, stopTime, elapsedTime;

		startTime = System.currentTimeMillis();
		// Getting the database from the manager is the step that installs or upgrades it; the
		// returned object is discarded and only the elapsed milliseconds are logged.
		DataManagerFactory.INSTANCE.getDatabaseManager().getPublicationDatabase();
		stopTime = System.currentTimeMillis();
		elapsedTime = stopTime - startTime;
		JWLLogger.logInfo("Took " + elapsedTime + "[ms] to " + (isUpgrade ? "upgrade" : "install") + " database: " + PublicationDatabase.getDatabaseFileName());

		return true;
	}

	private boolean installOrUpgradeUserDatabaseSchema() throws Exception {
		long startTime, stopTime, elapsedTime;

		startTime = System.currentTimeMillis();
		// Same pattern as the publication database, timed and logged under the user database file
		// name.
		DataManagerFactory.INSTANCE.getDatabaseManager().getUserDatabase();
		stopTime = System.currentTimeMillis();
		elapsedTime = stopTime - startTime;
		JWLLogger.logInfo("Took " + elapsedTime + "[ms] to " + (isUpgrade ? "upgrade" : "install") + " database: " + UserDatabase.getDatabaseFileName());

		return true;
	}

	/**
	 * Deletes either the user or publications database file on disk, if it exists.
	 *
	 * @param database The user or publication database, or null.
	 * @param databaseType The {@link DatabaseType} value.
	 * @throws Exception If file deletion fails for any reason or there is unexpected behavior.
	 */
	private void deleteDatabase(AbstractDatabase database, DatabaseType databaseType) throws Exception {

		// The file name comes from the type, not from the instance, so the existence check does
		// not depend on the database object's state.
		final String dbFileName = AbstractDatabase.getDatabaseFileName(databaseType);

		// A null database or an empty file name deletes nothing and raises no error.
		if (database != null && !StringUtils.isEmpty(dbFileName)) {
			if (new File(dbFileName).exists()) {
				// The database is closed before its file is removed, so the open handle is
				// released first.
				database.close();

				// A failed deletion throws, which aborts prepareForFreshInstall and with it the
				// whole fresh install.
				if (!AppUtils.deleteFile(dbFileName)) {
					final RuntimeException re = new RuntimeException("Database was not deleted: " + dbFileName);
					JWLLogger.logException(re);
					throw re;
				}

				JWLLogger.logInfo("Deleted database: " + dbFileName);
			}
		}
	}

	/**
	 * Keeps the existing databases and installed content; it only builds the schema, installs a
	 * manifest if none exists, migrates rankings and refreshes assets and preferences.
	 */
	private void doUpgrade() throws Exception {
		JWLLogger.logInfo("Starting upgrade...");

		doSchemaWork();

		installShippedManifest();

		// A failed ranking migration is only logged, and the upgrade continues.
		boolean succeeded = MigrateFlashcardRankingsTask.Companion.create().call();
		if (!succeeded) {
			JWLLogger.logException(new RuntimeException("Could not migrate flashcard rankings!"));
		}

		// The return values of copyWebAssets and createFeaturedItems are ignored, so their
		// failures are only logged.
		copyWebAssets();
		initUserPreferences();
		createFeaturedItems();
		// Queues removal of every CMS file whose purpose is WEB_LINK_ICON.
		deleteWebLinkIconFiles();

		JWLLogger.logInfo("Upgrade succeeded for app version " + App.getVersionNumber());
	}

	private void installShippedManifest() throws Exception {
		try {
			CmsManifest manifest = DataManagerFactory.INSTANCE.getManifestManager().getManifest();
			// An existing manifest with a current version is left untouched. A null or false
			// result from the install task counts as failure.
			if (manifest == null || manifest.getCurrentManifestVersion() == null) {
				Boolean manifestSuccess = InstallLatestManifestVersionsTask.create(null, true).call();
				if (manifestSuccess == null || !manifestSuccess) {
					throw new RuntimeException("Manifest installation failed!");
				}
			}
		} catch(Exception e) {
			// Logs a wrapper but rethrows the original exception unchanged to the caller.
			JWLLogger.logException(new RuntimeException("Exception when attempting to install the shipped manifest: " + e));
			throw e;
		}
	}

	/**
	 * After a new install or re-install, resets database files as if a fresh install occurred.
	 *
	 * @throws Exception If file deletion fails for any reason or there is unexpected behavior.
	 */
	private void prepareForFreshInstall() throws Exception {
		// The publication database is always removed; the user database is removed only when
		// App.isReinstalling is set.
		deleteDatabase(PublicationDatabase.getInstance(), DatabaseType.PUBLICATION);

		if (App.isReinstalling) {
			deleteDatabase(UserDatabase.getInstance(), DatabaseType.USER);
		}

		// Failures to clean the staging or prod directories are logged but do not stop the
		// install.
		if ( !AppUtils.cleanDirectory(FileSystemUtil.getStagingDirectory(), false)) {
			JWLLogger.logException(new RuntimeException("Could not clean the staging directory"));
		}

		if ( !AppUtils.cleanDirectory(FileSystemUtil.getProdDirectory(), false)) {
			JWLLogger.logException(new RuntimeException("Could not clean the prod directory"));
		}

		// We finished preparing for re-install, so set to false.
		App.isReinstalling = false;

		// Preferences are wiped before doSchemaWork; initUserPreferences near the end of the fresh
		// install writes the download and version preferences again.
		DataManagerFactory.INSTANCE.getUserPreferenceManager().clearAllUserPreferences();

		JWLLogger.logInfo("Finished preparing for fresh install");
	}

	/**
	 * Fresh install, nothing found in system at all!
	 * We need to install the complete.zip archive.
	 *
	 * @throws Exception
	 */
	private void doFreshInstall() throws Exception {
		JWLLogger.logInfo("Starting fresh install...");

		// Old files are removed before doSchemaWork reopens the databases. The manifest is
		// installed before the complete-archive lookup, which reads a CmsFile for the current
		// content version.
		prepareForFreshInstall();
		doSchemaWork();

		installShippedManifest();

		String completeZipFileTargetPath = null;
		try {
			// The CmsFile gives the staging path. sentences/complete.zip is copied from the assets
			// only when no file is already there, so a retried run reuses an earlier copy.
			CmsFile completeArchiveCmsFile = PublicationDaoFactory.getCmsFileDAO( null, true ).getCompleteArchive( ContentState.INSTANCE.getContentVersion() );
			if( completeArchiveCmsFile == null ) {
				throw new RuntimeException( "No CmsFile exists for the complete archive for content version " + ContentState.INSTANCE.getContentVersion() );
			}
			completeZipFileTargetPath = FileSystemUtil.getStagingDestination( completeArchiveCmsFile );
			File completeZipFile = new File(completeZipFileTargetPath);

			if( !completeZipFile.isFile() ) {
				FileSystemUtil.ensureStagingDirectoryExists( completeArchiveCmsFile.getFileName(), completeArchiveCmsFile );

				JWLLogger.logInfo("Attempting to copy asset file complete.zip to " + completeZipFileTargetPath);
				AppUtils.writeFile(App.getAppContext().getAssets().open("sentences" + File.separator + "complete.zip"), new File(completeZipFileTargetPath));
				JWLLogger.logInfo("Successfully copied asset file complete.zip to " + completeZipFileTargetPath);
			}
		} catch (Exception e) {
			JWLLogger.logError(getClass().getSimpleName() + " failed!");
			// Any failure is rethrown as a RuntimeException that keeps only the original message,
			// not the original exception.
			RuntimeException re = new RuntimeException("Exception when copying asset file complete.zip to " + completeZipFileTargetPath + ": " + e.getMessage());
			JWLLogger.logException(re);
			throw re;
		}

		Boolean completeArchiveSuccess = false;
		CmsFile completeArchive = null;
		try {
			// Looked up again to check the installed flag. Lookup exceptions are swallowed,
			// leaving completeArchive null, which then triggers the "doesn't exist" exception
			// below.
			completeArchive = PublicationDaoFactory.getCmsFileDAO( null, true ).getCompleteArchive(ContentState.INSTANCE.getContentVersion());
			completeArchiveSuccess = completeArchive != null && completeArchive.isInstalled();
		} catch (Exception e) {
			//ignore, failure logged below
		}

		if (!completeArchiveSuccess) {
			if( completeArchive == null ) {
				RuntimeException re = new RuntimeException("Could not install complete.zip because the CmsFile doesn't exist!");
				JWLLogger.logException(re);
				throw re;
			}

			// Skipped when the archive is already installed. It installs with one new transaction
			// per file; only on success is the manifest version marked INSTALLED.
			InstallFilesControllerTask installFilesControllerTask = InstallFilesControllerTask.create(completeArchive, DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE);
			completeArchiveSuccess = installFilesControllerTask.call();
			if (completeArchiveSuccess == null || !completeArchiveSuccess) {
				RuntimeException re = new RuntimeException("Could not install complete.zip!");
				JWLLogger.logException(re);
				throw re;
			}

			DataManagerFactory.INSTANCE.getManifestManager().updateManifestVersionStatus(ContentState.INSTANCE.getContentVersion(), VersionStatus.INSTALLED);
		}

		Boolean commonContentSuccess = false;
		// Follows the same pattern as the archive, but lookup exceptions propagate directly and
		// the manifest version status is not touched.
		CmsFile commonContent = PublicationDaoFactory.getCmsFileDAO( null, true ).getCommonContent(ContentState.INSTANCE.getContentVersion());
		commonContentSuccess = commonContent != null && commonContent.isInstalled();
		if( !commonContentSuccess ) {
			if( commonContent == null ) {
				RuntimeException re = new RuntimeException("Could not install common.json because the CmsFile doesn't exist!");
				JWLLogger.logException(re);
				throw re;
			}

			commonContentSuccess = InstallFilesControllerTask.create(commonContent, DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE).call();
			if (commonContentSuccess == null || !commonContentSuccess) {
				RuntimeException re = new RuntimeException("Could not install common.json!");
				JWLLogger.logException(re);
				throw re;
			}
		}

		// Video copy results are ignored, whereas a failure to create default audio sequences
		// throws and aborts the install.
		copyVideoAssets();
		copyWebAssets();

		if(!CreateDefaultAudioSequencesTask.create().call()) {
			RuntimeException e = new RuntimeException("Could not create default audio sequences!");
			JWLLogger.logException(e);
			throw e;
		}

		initUserPreferences();
		createFeaturedItems();

		DataManagerFactory.INSTANCE.getManifestManager().logVersionHistory();

		JWLLogger.logInfo("Fresh install succeeded for app version " + App.getVersionNumber());
	}

	/**
	 * Copies the contents of the shipped videos folder from the APK assets to the shipped videos directory.
	 *
	 * @return True if successful, false otherwise.
	 */
	private boolean copyVideoAssets() {
		boolean succeeded = false;

		try {
			// Copies each entry listed under the "videos" asset folder to the shipped videos
			// directory under the same name. A null listing counts as success with nothing copied.
			// An IOException from mkdir or a write stops the loop, keeps files already copied and
			// returns false, though the log says listing failed.
			String[] files = App.getAppContext().getAssets().list("videos");

			if (files != null) {
				for (final String filename : files) {
					File destinationFile = new File( FileSystemUtil.getShippedVideosDirectory() + File.separator + filename );

					FileUtils.forceMkdir( new File( destinationFile.getParent() ) );

					try {
						AppUtils.writeFile(App.getAppContext().getAssets().open("videos" + File.separator + filename), destinationFile);
					} catch(IOException e) {
						throw e;
					}
				}
			}

			succeeded = true;

		} catch (IOException e) {
			JWLLogger.logException(new RuntimeException("Failed to list shipped assets: " + e));
		}

		return succeeded;
	}

	/**
	 * Copies the contents of the shipped web folder from the APK assets to the shipped web assets directory.
	 *
	 * @return True if successful, false otherwise.
	 */
	private boolean copyWebAssets() {
		boolean succeeded = false;

		try {
			// Same flow as copyVideoAssets, but for the "web" asset folder and the shipped web
			// assets directory.
			String[] files = App.getAppContext().getAssets().list("web");

			if (files != null) {
				for (final String filename : files) {
					File destinationFile = new File( FileSystemUtil.getShippedWebAssetsDirectory() + File.separator + filename );

					FileUtils.forceMkdir( new File( destinationFile.getParent() ) );

					try {
						AppUtils.writeFile( App.getAppContext().getAssets().open("web" + File.separator + filename), destinationFile);
					} catch(IOException e) {
						throw e;
					}
				}
			}

			succeeded = true;

		} catch (IOException e) {
			JWLLogger.logException(new RuntimeException("Failed to list shipped assets: " + e));
		}

		return succeeded;
	}

	/**
	 * Inserts one featured item announcing the SENTENCES feature. Any exception is logged and
	 * false is returned; both callers ignore the result.
	 */
	private boolean createFeaturedItems() {
		boolean succeeded = false;

		try {
			DataManagerFactory.INSTANCE.getFeaturedItemManager()
				.insertFeaturedItems(Collections.singletonList(FeaturedItem.Companion.createForNewFeature(FeatureType.SENTENCES)));

			succeeded = true;
		} catch (Exception e) {
			JWLLogger.logException(new RuntimeException("Failed to create featured items: " + e));
		}

		return succeeded;
	}

	private void deleteWebLinkIconFiles() {
		try {
			List<CmsFile> webLinkIconFiles = DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFilesByPurpose(FilePurpose.WEB_LINK_ICON);

			// A null or empty result does nothing and logs nothing.
			if (webLinkIconFiles != null && !webLinkIconFiles.isEmpty()) {
				List<Integer> cmsFileIds = new ArrayList<>();

				for (CmsFile cmsFile : webLinkIconFiles) {
					cmsFileIds.add(cmsFile.getCmsFileId());
				}

				// Passes the collected ids with a second argument of ten per file, e.g. 3 icons
				// give 30, and LOW priority.
				DataManagerFactory.INSTANCE.getIntentTaskManager().deleteCmsFiles(cmsFileIds, cmsFileIds.size() * 10, IntentTaskPriority.LOW);
				JWLLogger.logInfo("Deleted " + webLinkIconFiles.size() + " web link icon files");
			}
		} catch (Exception e) {
			JWLLogger.logException(new RuntimeException("Failed to delete web link icons files: " + e));
		}
	}
}
