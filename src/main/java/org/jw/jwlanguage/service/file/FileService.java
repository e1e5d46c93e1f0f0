/*
 * Defines the app's on-disk layout and runs language and content-update downloads and installs as
 * an Android service. Static getters compute each base directory on first use, create it, and
 * cache the path; manifest files map to per-version download and ready folders split into complete
 * and updates. Status queries join manifest records with live DownloadManager entries. Install and
 * update helpers wrap task objects, either blocking with a timeout through AppUtils.executeAndWait
 * or handing them to a short-lived single-thread executor. Content-update futures are kept
 * statically so a stop can cancel them, while per-language tasks run on the bound instance's own
 * thread pool.
 */
package org.jw.jwlanguage.service.file;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.LanguageDeletedAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileListenerProxy;
import org.jw.jwlanguage.data.manifest.ManifestFileMessageMediator;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.service.file.task.CheckForContentUpdatesTask;
import org.jw.jwlanguage.service.file.task.DownloadContentUpdatesTask;
import org.jw.jwlanguage.service.file.task.FileDownloadCancelTask;
import org.jw.jwlanguage.service.file.task.InstallContentUpdatesTask;
import org.jw.jwlanguage.service.file.task.InstallFileControllerTask;
import org.jw.jwlanguage.service.file.task.InstallLatestManifestTask;
import org.jw.jwlanguage.service.file.task.unrepeatable.InstallAndroidTask;
import org.jw.jwlanguage.service.file.task.unrepeatable.InstallGseTask;
import org.jw.jwlanguage.service.file.task.unrepeatable.InstallOrUpgradeToV2Task;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Static members work without a running service; the thread pool and language futures belong to an
 * instance, which clients reach through FileServiceBinder after binding.
 */
public class FileService extends Service {

    // Content File Attributes
    public static final String WINDOWS = "windows";
    public static final String ANDROID = "android";
    public static final String IOS = "ios";
    public static final String GSE = "gse";
    public static final String V2 = "v2";
    /**
     * Manifest, config and manifest file paths are appended directly to this host, so it must keep
     * its trailing slash.
     */
    public static final String DOWNLOAD_HOST = "https://downloads.example/content/";
    public static final String ANDROID_CONFIG_FILE_NAME = "androidConfig.json";

    public static final String FILE_NAME_UPDATE_SQL = "update.sql";
    public static final String FILE_NAME_RENAMES_JSON = "renames.json";
    public static final String FILE_NAME_ORPHANS_JSON = "orphans.json";

    // Content File Extensions
    public static final String ZIP_SUFFIX = ".zip";
    /**
     * Each archive name is its platform attribute plus the suffix, for example "android" becomes
     * "android.zip".
     */
    public static final String ZIP_NAME_WINDOWS = WINDOWS + ZIP_SUFFIX;
    public static final String ZIP_NAME_ANDROID = ANDROID + ZIP_SUFFIX;
    public static final String ZIP_NAME_IOS = IOS + ZIP_SUFFIX;
    public static final String ZIP_NAME_GSE = GSE + ZIP_SUFFIX;
    public static final String ZIP_NAME_V2 = V2 + ZIP_SUFFIX;

    // Manifest File Attributes
    public static final String MANIFEST_NAME = "manifest_2_0.json";
    public static final String MANIFEST_NAME_BETA = "manifest_2_0b.json";
    public static final String MANIFEST_NAME_DEBUG = "manifest_2_0c.json";

    /**
     * These cached paths stay null until their getter first runs; after that the value is reused
     * for the life of the process by every caller.
     */
    private static String databaseDirectory = null;
    private static String appDirectory = null;
    private static String androidDirectory = null;
    private static String iconsDirectory = null;
    private static String logosDirectory = null;
    private static String downloadsDirectory = null;
    private static String readyDirectory = null;

    private static final String DIRECTORY_NAME_DOWNLOADS = "jwldownloads";
    private static final String DIRECTORY_NAME_READY = "jwlready";
    private static final String DIRECTORY_NAME_COMPLETE = "complete";
    private static final String DIRECTORY_NAME_UPDATES = "updates";
    private static final String DIRECTORY_NAME_AUDIO = "audio";
    private static final String DIRECTORY_NAME_VIDEO = "video";
    private static final String DIRECTORY_NAME_ICONS = "icons";
    private static final String DIRECTORY_NAME_LOGOS = "logos";

    /**
     * Filled by downloadContentUpdates, cancelled by stopContentUpdateDownloads and emptied by
     * installContentUpdates; being static, they are shared by all callers and do not depend on a
     * bound instance.
     */
    private static List<Future<Long>> contentUpdateDownloadRequestFutures = new ArrayList<>();
    private static List<Future<Boolean>> contentUpdateDownloadMonitorFutures = new ArrayList<>();

    /**
     * At most three language install tasks run at once; further submissions wait in the pool's
     * queue until a thread frees up.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);
    /**
     * Keyed by manifest file ID so cancelDownload can find the running task; a second submission
     * for the same ID replaces the earlier future.
     */
    private Map<Integer, Future> languageFutures = new TreeMap<>();

    private static ContentUpdateListenerProxy getContentUpdateListenerProxy() {
        return ContentUpdateMessageMediator.getInstance().getContentUpdateListenerProxy();
    }

    private static ManifestFileListenerProxy getManifestFileListenerProxy() {
        return ManifestFileMessageMediator.getInstance().getManifestFileListenerProxy();
    }

    /**
     * The manifest file's relative path is appended to the download host unchanged.
     */
    public static String getManifestFileUrl(ManifestFile manifestFile) {
        return DOWNLOAD_HOST + manifestFile.getPath();
    }

    /**
     * Creates the version's folders before building the path, so it throws if they cannot be made.
     * Example: a complete file "es.zip" in version 5 maps to <downloads>/5/complete/es.zip, and a
     * non-complete file maps to <downloads>/5/updates/es.zip.
     */
    public static String getManifestFileDownloadDestination(ManifestFile manifestFile) throws Exception {
        ensureDirectoriesExistForContentVersion(manifestFile.getFileVersion());

        String dir = FileService.getDownloadsDirectory() + File.separator + manifestFile.getFileVersion();

        if (manifestFile.isComplete()) {
            dir += File.separator + DIRECTORY_NAME_COMPLETE;
        } else {
            dir += File.separator + DIRECTORY_NAME_UPDATES;
        }

        return dir + File.separator + manifestFile.getFileName();
    }

    /**
     * Mirrors the download destination under the ready directory, keeping the same version folder
     * and the same complete/updates split.
     */
    public static String getManifestFileReadyDestination(ManifestFile manifestFile) throws Exception {
        ensureDirectoriesExistForContentVersion(manifestFile.getFileVersion());

        String dir = FileService.getReadyDirectory() + File.separator + manifestFile.getFileVersion();

        if (manifestFile.isComplete()) {
            dir += File.separator + DIRECTORY_NAME_COMPLETE;
        } else {
            dir += File.separator + DIRECTORY_NAME_UPDATES;
        }

        return dir + File.separator + manifestFile.getFileName();
    }

    public static String getAndroidConfigUrl() {
        return DOWNLOAD_HOST + ANDROID_CONFIG_FILE_NAME;
    }

    public static String getManifestUrl() {
        return DOWNLOAD_HOST + getManifestName();
    }

    /**
     * A release build gets the main manifest; otherwise a beta build gets the beta manifest, and
     * any other build gets the debug one.
     */
    public static String getManifestName() {
        return BuildConfigUtil.isRelease() ? MANIFEST_NAME : (BuildConfigUtil.isBeta() ? MANIFEST_NAME_BETA : MANIFEST_NAME_DEBUG);
    }

    /**
     * The parent folder of the database file's path is used as the directory, so this needs
     * App.AppContext to be set before the first call.
     */
    public static String getDatabaseDirectory() {
        if (StringUtils.isEmpty(databaseDirectory)) {
            // Get the database path and use its parent dir
            databaseDirectory = App.AppContext.getDatabasePath("JwlData.sqlite").getParentFile().getAbsolutePath();
            ensureDirectoryExists("databaseDirectory", databaseDirectory);
        }

        return databaseDirectory;
    }

    public static String getAppDirectory() {
        if (StringUtils.isEmpty(appDirectory)) {
            // String.replace removes every occurrence of the separator plus "files" in the path,
            // not only the last one.
            appDirectory = App.getFileStorageDirectory().replace(File.separator + "files", ""); // Undo "files" in the path by getFileStorageDirectory()
            ensureDirectoryExists("appDirectory", appDirectory);
        }

        return appDirectory;
    }

    /**
     * This shared icons folder sits under the android directory; the per-language folder from
     * getIconsDirectoryFor is a separate path that is neither cached nor created.
     */
    public static String getIconsDirectory() {
        if (StringUtils.isEmpty(iconsDirectory)) {
            iconsDirectory = getAndroidDirectory() + File.separator + DIRECTORY_NAME_ICONS;
            ensureDirectoryExists("iconsDirectory", iconsDirectory);
        }

        return iconsDirectory;
    }

    /**
     * Path only: the directory is not created here.
     */
    public static String getIconsDirectoryFor(String languageCode) {
        return getLanguageDirectoryFor(languageCode) + File.separator + DIRECTORY_NAME_ICONS;
    }

    public static String getLogosDirectoryFor(String languageCode) {
        return getLanguageDirectoryFor(languageCode) + File.separator + DIRECTORY_NAME_LOGOS;
    }

    public static String getLogosDirectory() {
        if (StringUtils.isEmpty(logosDirectory)) {
            logosDirectory = getAndroidDirectory() + File.separator + DIRECTORY_NAME_LOGOS;
            ensureDirectoryExists("logosDirectory", logosDirectory);
        }

        return logosDirectory;
    }

    /**
     * Calling this first also creates the app directory, since it is built from getAppDirectory.
     */
    public static String getDownloadsDirectory() {
        if (StringUtils.isEmpty(downloadsDirectory)) {
            downloadsDirectory = getAppDirectory() + File.separator + DIRECTORY_NAME_DOWNLOADS;
            ensureDirectoryExists("downloadsDirectory", downloadsDirectory);
        }

        return downloadsDirectory;
    }

    public static String getReadyDirectory() {
        if (StringUtils.isEmpty(readyDirectory)) {
            readyDirectory = getAppDirectory() + File.separator + DIRECTORY_NAME_READY;
            ensureDirectoryExists("readyDirectory", readyDirectory);
        }

        return readyDirectory;
    }

    /**
     * The android folder is the parent of the shared icons and logos folders.
     */
    public static String getAndroidDirectory(){
        if (StringUtils.isEmpty(androidDirectory)){
            androidDirectory = getAppDirectory() + File.separator + ANDROID;
            ensureDirectoryExists("androidDirectory", androidDirectory);
        }

        return androidDirectory;
    }

    /**
     * Unlike the other base directories, this path is rebuilt on every call and is never created
     * here.
     */
    public static String getV2Directory(){
        return getAppDirectory() + File.separator + V2;
    }


    public static String getLegacyFavoritesFile(){
        return getAppDirectory() + File.separator + "favorites.json";
    }

    /**
     * For example "es" gives "es.zip", the name looked up in the manifest when downloading or
     * cancelling a language.
     */
    public static String getLanguageZipFileNameFor(@NotNull String languageCode) {
        return languageCode + ZIP_SUFFIX;
    }

    public static String getLanguageDirectoryFor(@NotNull String languageCode) {
        return getAppDirectory() + File.separator + languageCode;
    }

    /**
     * Audio and video live in subfolders of the language folder, e.g. <app>/es/audio; neither is
     * created here.
     */
    public static String getAudioDirectoryFor(@NotNull String languageCode) {
        return getAppDirectory() + File.separator + languageCode + File.separator + DIRECTORY_NAME_AUDIO;
    }

    public static String getVideoDirectoryFor(@NotNull String languageCode) {
        return getAppDirectory() + File.separator + languageCode + File.separator + DIRECTORY_NAME_VIDEO;
    }

    /**
     * False when no target language is set; otherwise true only if that language's audio folder
     * has contents.
     */
    public static boolean hasAudioForTargetLanguage() {
        return App.getLanguageState().hasTargetLanguage() && AppUtils.directoryHasContents(getAudioDirectoryFor(App.getLanguageState().getTargetLanguageCode()));
    }

    public static boolean hasVideoForLanguage(String languageCode) {
        return StringUtils.isNotEmpty(languageCode) && AppUtils.directoryHasContents(getVideoDirectoryFor(languageCode));
    }

    /**
     * Idle needs both conditions: no complete-language file downloading or installing, and the
     * content update pipeline in its IDLE state.
     */
    public static boolean isIdle() {
        return !FileService.isDownloadingOrInstallingLanguages() && ContentUpdatePipeline.getCurrentState() == ContentUpdateState.IDLE;
    }

    public static boolean isDownloadingOrInstallingLanguages() {
        return isInstallingLanguages() || isDownloadingLanguages();
    }

    /**
     * Each call queries the manifest manager and the DownloadManager again, so results are never
     * cached.
     */
    public static boolean isDownloadingLanguages() {
        return !getDownloadingLanguages().isEmpty();
    }

    public static boolean isInstallingLanguages() {
        return !getInstallingLanguages().isEmpty();
    }

    public static boolean isDownloadingLanguage(String languageCode) {
        return !StringUtils.isEmpty(languageCode) && getDownloadingLanguages().contains(languageCode);
    }

    /**
     * Same check as getInstallingLanguages, but limited to one code and stopping at the first
     * matching INSTALLING complete-language file; an empty code returns false.
     */
    public static boolean isInstallingLanguage(String languageCode) {
        boolean result = false;

        if (!StringUtils.isEmpty(languageCode)) {
            // Check whether a complete language file for this language is installing
            Map<String, ManifestFile> manifestFileMap =
                    DataManagerFactory.getManifestManager().getManifestFilesByStatus(ContentUpdatePipeline.getContentVersion(), ManifestFileStatus.INSTALLING);

            for (ManifestFile manifestFile : manifestFileMap.values()) {
                if (manifestFile.isCompleteLanguage() && StringUtils.equals(manifestFile.getLanguageCode(), languageCode)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Two sources are merged: manifest files marked DOWNLOADING and DownloadManager entries that
     * are still active, mapped back to manifest files by download ID. Only complete-language files
     * count, so content-update files never add a language, and the TreeSet removes duplicates and
     * sorts the codes.
     */
    public static Set<String> getDownloadingLanguages() {
        Set<String> downloadingLanguages = new TreeSet<>();

        Map<String, ManifestFile> manifestFileMap =
               DataManagerFactory.getManifestManager().getManifestFilesByStatus(ContentUpdatePipeline.getContentVersion(), ManifestFileStatus.DOWNLOADING);


        for (ManifestFile manifestFile : manifestFileMap.values()) {
            if (manifestFile.isCompleteLanguage()) {
                downloadingLanguages.add(manifestFile.getLanguageCode());
            }
        }

        List<Long> downloadingOrQueuedDownloadIDs = new ArrayList<>();

        DownloadManager.Query query = new DownloadManager.Query();
        // The OR-ed flags make the query match entries in any of the paused, pending or running
        // states.
        query.setFilterByStatus(DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);
        Cursor cursor = App.getDownloadManager().query(query);
        // A null cursor skips the loop, and the result then depends only on the manifest statuses.
        while (cursor != null && cursor.moveToNext()) {
            downloadingOrQueuedDownloadIDs.add(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
        }
        if (cursor != null) {
            cursor.close();
        }

        // IDs with no matching manifest file are skipped by the null check.
        for (Long downloadID : downloadingOrQueuedDownloadIDs) {
            ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFileByDownloadID(downloadID);

            if (manifestFile != null && manifestFile.isCompleteLanguage()) {
                downloadingLanguages.add(manifestFile.getLanguageCode());
            }
        }

        return downloadingLanguages;
    }

    public static Set<String> getInstallingLanguages() {
        Set<String> installingLanguages = new TreeSet<>();

        Map<String, ManifestFile> manifestFileMap =
                DataManagerFactory.getManifestManager().getManifestFilesByStatus(ContentUpdatePipeline.getContentVersion(), ManifestFileStatus.INSTALLING);

        for (ManifestFile manifestFile : manifestFileMap.values()) {
            if (manifestFile.isCompleteLanguage()) {
                installingLanguages.add(manifestFile.getLanguageCode());
            }
        }

        return installingLanguages;
    }

    /**
     * A language counts only when the manifest manager lists it as installed and its folder on
     * disk has contents; an emptied folder hides a language the database still lists.
     */
    public static Set<String> getInstalledLanguages() {
        Set<String> installedLanguageCodes = new TreeSet<>();

        for (String languageCode : DataManagerFactory.getManifestManager().getInstalledLanguages()) {

            if (AppUtils.directoryHasContents(getLanguageDirectoryFor(languageCode))) {
                installedLanguageCodes.add(languageCode);
            }
        }

        return installedLanguageCodes;
    }

    /**
     * Unlike getInstalledLanguages, this ignores manifest records and checks folders only for
     * target languages available to the primary language; it is empty when no primary language is
     * set.
     */
    public static Set<String> getInstalledLanguagesOnFileSystem() {
        Set<String> installedLanguageCodes = new TreeSet<>();

        if (App.getLanguageState().hasPrimaryLanguage()) {
            String primaryLanguageCode = App.getLanguageState().getPrimaryLanguageCode();

            List<Language> targetLanguages = DataManagerFactory.getPublicationManager().getAvailableTargetLanguages(primaryLanguageCode);

            for (Language language : targetLanguages) {
                if (AppUtils.directoryHasContents(getLanguageDirectoryFor(language.getLanguageCode()))) {
                    JWLLogger.logInfo("Found installed language: " + language.getLanguageCode());
                    installedLanguageCodes.add(language.getLanguageCode());
                }
            }
        }

        return installedLanguageCodes;
    }

    /**
     * Applies the same two conditions as getInstalledLanguages to one code, returning false for an
     * empty code.
     */
    public static boolean isLanguageInstalled(String languageCode) {
        return !StringUtils.isEmpty(languageCode)
                && DataManagerFactory.getManifestManager().getInstalledLanguages().contains(languageCode)
                && AppUtils.directoryHasContents(getLanguageDirectoryFor(languageCode));
    }

    /**
     * Each getter creates its folder only on its first call in the process; if one cannot be made,
     * the RuntimeException from ensureDirectoryExists stops the remaining steps.
     */
    public static void ensureDirectoryStructure()
            throws Exception {
        // These implicitly create the base directory
        getDatabaseDirectory();
        getDownloadsDirectory();
        getAppDirectory();
        getAndroidDirectory();
        getIconsDirectory();
        getLogosDirectory();
        getReadyDirectory();
    }

    /**
     * mkdirs returns false both on failure and when the folder already exists, so the isDirectory
     * check tells those apart. Only a real failure logs whether the parent exists (plus the
     * storage state on API 23 and up) and then throws.
     */
    private static void ensureDirectoryExists(String name, String directoryPath) {
        File dir = new File(directoryPath);

        if (!dir.mkdirs() && !dir.isDirectory()) {
            String parentDir = directoryPath.substring(0, directoryPath.lastIndexOf(File.separator));
            boolean parentExists = new File(parentDir).isDirectory();

            JWLLogger.logWarning("Parent directory '" + parentDir + "' for '" + dir.getPath() + "' exists? " + (parentExists ? "Yes" : "No"));

            if (BuildConfigUtil.isSdk23OrHigher()) {
                String storageState = Environment.getExternalStorageState(dir);
                JWLLogger.logInfo("Storage state for '" + dir.getPath() + "' is " + storageState);
            }

            RuntimeException e = new RuntimeException("Directory '" + name + "' could not be created: " + dir.getPath());
            JWLLogger.logException(e);
            throw e;
        }
    }

    /**
     * Creates six folders for a content version. Example: version 3 gives <downloads>/3,
     * <downloads>/3/complete, <downloads>/3/updates and the same three under the ready directory.
     */
    public static void ensureDirectoriesExistForContentVersion(int contentVersion) throws Exception {
        List<String> directories = new ArrayList<>();

        // Download path
        String downloadsDirectory = getDownloadsDirectory() + File.separator + contentVersion;
        String downloadsDirectoryComplete = downloadsDirectory + File.separator + DIRECTORY_NAME_COMPLETE;
        String downloadsDirectoryUpdates = downloadsDirectory + File.separator + DIRECTORY_NAME_UPDATES;

        directories.add(downloadsDirectory);
        directories.add(downloadsDirectoryComplete);
        directories.add(downloadsDirectoryUpdates);

        // Ready path
        String readyDirectory = getReadyDirectory() + File.separator + contentVersion;
        String readyDirectoryComplete = readyDirectory + File.separator + DIRECTORY_NAME_COMPLETE;
        String readyDirectoryUpdates = readyDirectory + File.separator + DIRECTORY_NAME_UPDATES;

        directories.add(readyDirectory);
        directories.add(readyDirectoryComplete);
        directories.add(readyDirectoryUpdates);

        // Ensure each exists
        for (String directoryPath : directories) {
            ensureDirectoryExists("Content Version " + contentVersion, directoryPath);
        }
    }

    /**
     * Returns true at once if the task reports it is already done; otherwise blocks up to the
     * task's timeout. A timeout is logged and yields false, while any other exception reaches the
     * caller.
     */
    public static boolean installGse() throws Exception {
        boolean result = false;

        try {
            InstallGseTask task = InstallGseTask.create();

            if (!task.isCompleted()) {
                result = AppUtils.executeAndWait(task, task.getTimeoutSeconds());
            } else {
                // GSE has already been installed
                result = true;
            }

        } catch (TimeoutException e) {
            JWLLogger.logException(new RuntimeException("Timed out: " + e.getMessage()));
        }

        return result;
    }

    /**
     * Runs in the background with no result; shutdown lets the one submitted task finish and then
     * releases the executor's thread.
     */
    public static void installAndroid() {
        InstallAndroidTask task = InstallAndroidTask.create();

        if (!task.isCompleted()) {
            ExecutorService es = Executors.newSingleThreadExecutor();
            es.submit(task);
            es.shutdown();
        }
    }

    /**
     * Unlike installGse, a TimeoutException is not caught here and reaches the caller with any
     * other failure.
     */
    public static boolean installOrUpgradeToV2() throws Exception {
        boolean result = false;

        InstallOrUpgradeToV2Task task = InstallOrUpgradeToV2Task.create();

        if (task.isCompleted()) {
            result = true;
        } else {
            result = AppUtils.executeAndWait(task, task.getTimeoutSeconds());
        }

        return result;
    }

    /**
     * Runs on every call without a done check; a timeout or any other exception is logged and
     * makes the result false.
     */
    public static boolean installLatestManifest() {
        boolean result = false;

        try {
            InstallLatestManifestTask task = InstallLatestManifestTask.create(getContentUpdateListenerProxy());
            result = AppUtils.executeAndWait(task, task.getTimeoutSeconds());
        } catch (TimeoutException e) {
            JWLLogger.logException(new RuntimeException("Timed out: " + e.getMessage()));
        } catch (Exception e) {
            JWLLogger.logException(e);
        }

        return result;
    }

    /**
     * Blocks until the check finishes or times out; failures are logged and reported as false
     * rather than thrown.
     */
    public static boolean checkForContentUpdates() {
        boolean result = false;

        try {
            CheckForContentUpdatesTask task = CheckForContentUpdatesTask.create(getContentUpdateListenerProxy());
            result = AppUtils.executeAndWait(task, task.getTimeoutSeconds());

        } catch (TimeoutException e) {
            JWLLogger.logException(new RuntimeException("Timed out: " + e.getMessage()));
        } catch (Exception e) {
            JWLLogger.logException(e);
        }

        return result;
    }

    /**
     * Returns true when at least one active non-complete file was DOWNLOADING or DOWNLOADED. It
     * then cancels the saved request and monitor futures, submits a cancel task for each
     * content-update file, and resets the pipeline to IDLE whether or not anything was running.
     */
    public static boolean stopContentUpdateDownloads() {
        boolean result = false;

        List<ManifestFile> contentUpdateFiles = new ArrayList<>();
        List<ManifestFile> activeFiles = DataManagerFactory.getManifestManager().getActiveManifestFiles();
        for (ManifestFile file : activeFiles) {
            if (!file.isComplete()) {
                contentUpdateFiles.add(file);

                if (file.getFileStatus() == ManifestFileStatus.DOWNLOADING || file.getFileStatus() == ManifestFileStatus.DOWNLOADED) {
                    // At least one active content update file is downloading or downloaded
                    result = true;
                }
            }
        }

        // Cancel content update download requests
        for (Future<Long> future : contentUpdateDownloadRequestFutures) {
            // cancel(true) also interrupts a task that is already running; finished futures are
            // left alone.
            if (!future.isDone()) {
                future.cancel(true);
            }
        }

        // Cancel content update download monitors
        for (Future<Boolean> future : contentUpdateDownloadMonitorFutures) {
            if (!future.isDone()) {
                future.cancel(true);
            }
        }

        // Cancel the actual runnable downloads...
        if (!contentUpdateFiles.isEmpty()) {
            // Each cancel task gets its own executor and a null listener, so no manifest listener
            // is told about these cancellations.
            for (ManifestFile manifestFile : contentUpdateFiles) {
                ExecutorService es = Executors.newSingleThreadExecutor();
                es.submit(FileDownloadCancelTask.create(manifestFile.getManifestFileID(), null));
                es.shutdown();
            }
        }
        // Reset currentState to IDLE
        ContentUpdatePipeline.setCurrentState(ContentUpdateState.IDLE);

        return result;
    }

    /**
     * Starts the download in the background and returns at once.
     */
    public static void downloadContentUpdates() {
        DownloadContentUpdatesTask task = DownloadContentUpdatesTask.create(getContentUpdateListenerProxy());
        ExecutorService es = Executors.newSingleThreadExecutor();
        es.submit(task);
        es.shutdown();

        // Save futures so we can cancel the task, if necessary
        contentUpdateDownloadRequestFutures.addAll(task.getDownloadRequestFutures());
        contentUpdateDownloadMonitorFutures.addAll(task.getDownloadMonitorFutures());
    }

    /**
     * Clearing the saved futures first means a later stopContentUpdateDownloads will not act on
     * downloads from the finished round. The install then blocks until done or timed out, and
     * failures are only logged.
     */
    public static void installContentUpdates() {
        try {
            // Clear the saved download futures before installing
            contentUpdateDownloadRequestFutures.clear();
            contentUpdateDownloadMonitorFutures.clear();

            InstallContentUpdatesTask task = InstallContentUpdatesTask.create(getContentUpdateListenerProxy());
            AppUtils.executeAndWait(task, task.getTimeoutSeconds());

        } catch (TimeoutException e) {
            JWLLogger.logException(new RuntimeException("Timed out: " + e.getMessage()));
        } catch (Exception e) {
            JWLLogger.logException(e);
        }
    }

    public static void deleteLanguageDirectory(String languageCode) {
        AppUtils.deleteDirectory(getLanguageDirectoryFor(languageCode));
    }

    /**
     * Removes the files, sets the language's manifest status for the current content version back
     * to NEW so it can be downloaded again, and records an analytics event.
     */
    public static void deleteLanguage(String languageCode) {
        deleteLanguageDirectory(languageCode);
        DataManagerFactory.getManifestManager().updateLanguageStatus(ContentUpdatePipeline.getContentVersion(), languageCode, ManifestFileStatus.NEW);
        JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(LanguageDeletedAnalyticsEvent.create(languageCode));
    }

    /**
     * A length of zero or less always passes, and so does an unknown free space (-1). Otherwise
     * the test is strict: 500 KB needed with exactly 500 KB available returns false.
     */
    public static boolean isEnoughFreeSpaceFor(long length) {
        boolean result = true;

        if (length > 0) {
            int kBytesNeeded = AppUtils.convertBytesToKBs(length);
            int kBytesAvailable = getAvailableSpaceInAppDirectory();

            // If kBytesAvailable is -1 that means we couldn't determine it, so just return true and let the download fail
            // If it isn't -1, then test for it being enough
            if (kBytesAvailable >= 0) {
                result = kBytesAvailable > kBytesNeeded;
            }
        }

        return result;
    }

    /**
     * Measures free space in two ways, File.getUsableSpace and StatFs, logs any mismatch, and
     * returns the larger. Example: file-based 1200 KB with StatFs failing at -1 gives 1200; both
     * failing gives -1.
     */
    public static int getAvailableSpaceInAppDirectory() {
        int result = -1; // -1 means we couldn't calculate it for some reason

        String path = getAppDirectory();

        if (StringUtils.isEmpty(path)) {
            return result;
        }

        int fileSpaceAvailable = -1;
        File mountPoint = new File(path);
        if (mountPoint.isDirectory()) {
            fileSpaceAvailable = AppUtils.convertBytesToKBs(mountPoint.getUsableSpace());
        }

        int statFsSpaceAvailable = -1;
        try {
            final boolean isJellyBeanMr2OrHigher = BuildConfigUtil.isSdk18OrHigher();
            StatFs stat = new StatFs(path);
            // API 18 and up uses the long getters; older versions use the int ones. blockSize is a
            // long, so the product is computed in long either way.
            final long blockSize = isJellyBeanMr2OrHigher ? stat.getBlockSizeLong() : stat.getBlockSize();
            final long bytesAvailable = isJellyBeanMr2OrHigher ? blockSize * stat.getAvailableBlocksLong() : blockSize * stat.getAvailableBlocks();
            statFsSpaceAvailable = AppUtils.convertBytesToKBs(bytesAvailable);

        } catch (Exception e) {
            JWLLogger.logError("Couldn't determine space for app directory: '" + path + "' using StatFs");
        }

        if (fileSpaceAvailable != statFsSpaceAvailable) {
            JWLLogger.logException(
                    new RuntimeException("Available space in app directory '" + path + "' is " + fileSpaceAvailable + " KB (file-based) vs. " + statFsSpaceAvailable + " KB (stat-based)"));
        }

        result = Math.max(fileSpaceAvailable, statFsSpaceAvailable);
        // A zero reading is treated as "unknown" rather than "full", so isEnoughFreeSpaceFor lets
        // the download go ahead.
        if (result == 0) {
            result = -1;
        }

        JWLLogger.logInfo("Available space in app directory '" + path + "' is " + result + " KB");

        return result;
    }

    /**
     * Does nothing without a loaded manifest or internet access. It resolves the language to its
     * "<code>.zip" manifest file for the current content version, runs the install controller on
     * the pool, and saves the future under the file's ID.
     */
    public void downloadAndInstallLanguage(String languageCode) {
        // Ensure we have a manifest and internet before trying to download it
        if (DataManagerFactory.getManifestManager().getManifest() != null && App.hasInternet()) {

            String zipFileName = FileService.getLanguageZipFileNameFor(languageCode);
            ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFileByName(ContentUpdatePipeline.getContentVersion(), zipFileName);

            if (manifestFile == null) {
                JWLLogger.logError("Couldn't find a manifest file named: " + zipFileName);
                return;
            }
            InstallFileControllerTask task = InstallFileControllerTask.create(manifestFile, FileService.getManifestFileListenerProxy());
            Future<Boolean> future = threadPool.submit(task);
            languageFutures.put(manifestFile.getManifestFileID(), future);
        }
    }

    /**
     * Interrupts the tracked task if it is still running, then submits a FileDownloadCancelTask
     * with the manifest listener in every case, even when no future is tracked for this ID.
     */
    public void cancelDownload(int manifestFileID) {
        Future runningTask = languageFutures.get(manifestFileID);
        if (runningTask != null && !runningTask.isDone()) {
            JWLLogger.logInfo("About to cancel background task for manifest file " + manifestFileID + "...");
            boolean taskCancelResult = runningTask.cancel(true);
            JWLLogger.logInfo("The task for manifest file " + manifestFileID + (taskCancelResult ? " was" : " was not") + " canceled");
        }
        ExecutorService es = Executors.newSingleThreadExecutor();
        es.submit(FileDownloadCancelTask.create(manifestFileID, FileService.getManifestFileListenerProxy()));
        es.shutdown();
    }

    /**
     * Resolves the code to its zip manifest file for the current content version and delegates to
     * the ID-based overload; an empty code does nothing.
     */
    public void cancelDownload(String languageCode) {
        if (!StringUtils.isEmpty(languageCode)) {
            String zipFileName = FileService.getLanguageZipFileNameFor(languageCode);
            ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFileByName(ContentUpdatePipeline.getContentVersion(), zipFileName);

            if (manifestFile == null) {
                JWLLogger.logError("Couldn't find a manifest file named: " + zipFileName);
            } else {
                cancelDownload(manifestFile.getManifestFileID());
            }
        }
    }

    /**
     * The set of downloading languages is computed once before the loop, and each language is
     * cancelled through its manifest file.
     */
    public void cancelLanguageDownloads() {
        for (String downloadLanguage : FileService.getDownloadingLanguages()) {
            cancelDownload(downloadLanguage);
        }
    }

    /**
     * Every bind receives the same binder instance, which hands back this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return serviceBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed for memory.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new language tasks but lets queued and running ones finish.
        threadPool.shutdown();
    }

    /**
     * Field initializers run during construction, so this is set before onBind can be called even
     * though it is declared after the methods.
     */
    private final IBinder serviceBinder = new FileServiceBinder();

    /**
     * Lets bound clients call instance methods such as downloadAndInstallLanguage and
     * cancelDownload on this exact service object.
     */
    public class FileServiceBinder extends Binder {
        public FileService getService() {
            return FileService.this;
        }
    }
}
