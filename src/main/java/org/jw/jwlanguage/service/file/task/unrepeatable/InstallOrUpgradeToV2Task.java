/*
 * Copies the bundled v2.zip asset into the ready directory, unzips it, builds the publication
 * database, creates the user database, then deletes the unzipped directory and the loose legacy
 * files. Whether to install fresh or upgrade is decided by whether a primary language already
 * exists. The install path runs the install schema script and falls back to the upgrade script if
 * that throws; both paths then run the shared content script. Every SQL path resolves under
 * FileService.getV2Directory(), so those files must be there before any database step, and that
 * directory is deleted only after both databases are done. getAppSettingName and getReentrantLock
 * give the task machinery its setting key and its install lock.
 */
package org.jw.jwlanguage.service.file.task.unrepeatable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.service.file.ZipUtil;
import org.jw.jwlanguage.service.file.task.InitializePublicationDatabaseTask;
import org.jw.jwlanguage.service.file.task.InitializeUserDatabaseTask;
import org.jw.jwlanguage.service.file.task.ValidatePublicationDatabaseSchema2_0Task;
import org.jw.jwlanguage.service.file.task.lock.LockFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Installs or upgrades the SQL file (creates database schema and inserts content).
 */
public class InstallOrUpgradeToV2Task extends AbstractUnrepeatableTask {

    /**
     * Setting key handed out by getAppSettingName for this task.
     */
    private static final String APP_SETTING = "v2Installed";

    /**
     * With the constants below, these names form the SQL paths:
     * <v2>/install/createPublicationDatabase.sql for install, <v2>/upgrade/update.sql for upgrade,
     * and <v2>/common.sql for content.
     */
    private static final String SQL_SCHEMA_FILE_NAME_INSTALL = "createPublicationDatabase.sql";
    private static final String SQL_SCHEMA_FILE_NAME_UPGRADE = "update.sql";
    private static final String SQL_CONTENT_FILE_NAME = "common.sql";
    private static final String INSTALL_DIRECTORY_NAME = "install";
    private static final String UPGRADE_DIRECTORY_NAME = "upgrade";

    public static InstallOrUpgradeToV2Task create() {
        return new InstallOrUpgradeToV2Task();
    }

    /**
     * Private, so instances come only from create().
     */
    private InstallOrUpgradeToV2Task() {
    }

    /**
     * doWork creates the user database itself, so it is not required beforehand.
     */
    @Override
    public boolean requiresUserDatabase() {
        return false;
    }

    @Override
    public boolean requiresManifest() {
        return false;
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public String getAppSettingName() {
        return APP_SETTING;
    }

    /**
     * Lock from LockFactory that is set aside for the v2 install.
     */
    @Override
    public ReentrantLock getReentrantLock() {
        return LockFactory.getLockForV2Install();
    }

    /**
     * Returns true only after every step has run; each failure before the cleanup is thrown rather
     * than returned as false.
     */
    @Override
    boolean doWork() throws Exception {
        String v2ZipFile = null;
        try {
            // If getReadyDirectory throws, v2ZipFile is still null and the error message shows
            // null as the target.
            v2ZipFile = FileService.getReadyDirectory() + File.separator + "v2.zip";
            JWLLogger.logInfo("Attempting to copy asset file v2.zip to " + v2ZipFile + "...");
            AppUtils.writeFile(App.AppContext.getAssets().open("v2.zip"), v2ZipFile);
            JWLLogger.logInfo("Successfully copied asset file v2.zip to " + v2ZipFile);
        } catch (Exception e) {
            JWLLogger.logError(getClass().getSimpleName() + " failed!");
            // Only the message of the original exception is carried into the new one, so its stack
            // trace is not attached.
            RuntimeException re = new RuntimeException("Exception when copying asset file v2.zip to " + v2ZipFile + ": " + e.getMessage());
            JWLLogger.logException(re);
            throw re;
        }

        JWLLogger.logInfo("Attempting to unzip " + v2ZipFile + "...");
        // unzip reports failure by returning false, which is turned into a thrown exception so
        // that no database step runs.
        if (!ZipUtil.unzip(v2ZipFile)) {
            JWLLogger.logError(getClass().getSimpleName() + " failed!");
            RuntimeException re = new RuntimeException("Could not unzip " + v2ZipFile);
            JWLLogger.logException(re);
            throw re;
        }
        JWLLogger.logInfo("Successfully unzipped " + v2ZipFile);

        // An existing primary language means an earlier install, so the database is upgraded
        // rather than created.
        boolean isUpgrade = App.getLanguageState().hasPrimaryLanguage();
        try {
            if (isUpgrade) {
                JWLLogger.logInfo("Attempting to upgrade the publication database...");
                upgradePublicationDatabase();
                JWLLogger.logInfo("Successfully upgraded the publication database");
            } else {
                JWLLogger.logInfo("Attempting to create the publication database...");
                installPublicationDatabase();
                JWLLogger.logInfo("Successfully created the publication database");
            }
        } catch (Exception e) {
            JWLLogger.logError(getClass().getSimpleName() + " failed!");
            JWLLogger.logException(e);
            // Rethrown after logging, so the user database is not created when the publication
            // database fails.
            throw e;
        }
        try {
            JWLLogger.logInfo("Attempting to create the user database...");
            createUserDatabase();
            JWLLogger.logInfo("Successfully created the user database");
        } catch (Exception e) {
            JWLLogger.logError(getClass().getSimpleName() + " failed!");
            JWLLogger.logException(e);
            throw e;
        }

        // Now clean up, by deleting the directory with the unzipped files.
        if (AppUtils.deleteDirectory(FileService.getV2Directory())) {
            JWLLogger.logInfo("Deleted directory: " + FileService.getV2Directory());
        } else {
            // A failed delete is only logged; the task still goes on and reports success.
            JWLLogger.logException(new RuntimeException("Could not delete the directory: " + FileService.getV2Directory()));
        }

        // Legacy directory named "files" under the app directory; it is scanned only if it is a
        // directory.
        String legacyFilesDirectory = FileService.getAppDirectory() + File.separator + "files";
        File filesDirectory = new File(legacyFilesDirectory);
        List<File> legacyFiles = new ArrayList<>();
        if (filesDirectory.isDirectory()) {
            legacyFiles.addAll(Arrays.asList(filesDirectory.listFiles()));
        }
        for (File legacyFile : legacyFiles) {
            // Only regular files are deleted; subdirectories and their contents are left in place.
            if (legacyFile != null && legacyFile.isFile()) {
                JWLLogger.logInfo("Deleting legacy file: " + legacyFile.getPath());
                AppUtils.deleteFile(legacyFile);
            }
        }

        JWLLogger.logInfo(getClass().getSimpleName() + " was successfully completed!");
        return true;
    }

    /**
     * Order: make sure the file exists, initialize, install or upgrade the schema, then insert
     * content; the schema must exist before the content script runs.
     */
    private void installPublicationDatabase() throws Exception {
        long startTime = System.currentTimeMillis();

        File databaseFile = new File(PublicationDatabase.getDatabaseFileName());
        if (!databaseFile.exists()) {
            // createNewFile returns false if the file already exists by then, and that is treated
            // as an error.
            if (!databaseFile.createNewFile()) {
                throw new RuntimeException("Could not create a new file: " + databaseFile.getPath());
            }
            JWLLogger.logInfo("Created database file: " + databaseFile.getPath());
        } else {
            JWLLogger.logInfo("Database file already exists: " + databaseFile.getPath());
        }

        if (!InitializePublicationDatabaseTask.create().call()) {
            throw new RuntimeException("Couldn't initialize the publication database!");
        }

        // Starts false, so any exception from the install script or its validation routes to the
        // upgrade script.
        boolean schemaIsValid = false;
        try {
            schemaIsValid = installPublicationDatabaseSchema();
        } catch (Exception e) {
            JWLLogger.logWarning("Exception when installing publication database schema; will attempt to upgrade it momentarily: " + e.getMessage());
        }

        if (!schemaIsValid) {
            JWLLogger.logInfo("Since the publication schema install didn't work, we'll try to upgrade whatever schema we have...");
            // Not wrapped in try, so a failure here propagates through doWork and fails the task.
            upgradePublicationDatabaseSchema();
        }

        insertPublicationDatabaseContent();

        JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to install database: " + PublicationDatabase.getDatabaseFileName());
    }

    private void upgradePublicationDatabase() throws Exception {
        long startTime = System.currentTimeMillis();
        // The content version is reset to 0 before the schema upgrade and content insert.
        ContentUpdatePipeline.setContentVersion(0);

        if (!InitializePublicationDatabaseTask.create().call()) {
            throw new RuntimeException("Couldn't initialize the publication database!");
        }

        upgradePublicationDatabaseSchema();

        insertPublicationDatabaseContent();

        JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to upgrade database: " + PublicationDatabase.getDatabaseFileName());
    }

    private void insertPublicationDatabaseContent() throws Exception {
        JWLLogger.logInfo("Attempting to insert publication database content...");
        // The whole content script runs in one transaction through executeSQLFileInTransaction.
        DatabaseUtil.executeSQLFileInTransaction(PublicationDatabase.getInstance().getWritableDatabase(), getSqlContentFile());
        JWLLogger.logInfo("Finished inserting publication database content");
    }

    /**
     * Returns true or throws, never false, so a false schemaIsValid in the caller comes only from
     * an exception.
     */
    private boolean installPublicationDatabaseSchema() throws Exception {
        JWLLogger.logInfo("Attempting to install publication database schema...");
        DatabaseUtil.executeSQLFileInTransaction(PublicationDatabase.getInstance().getWritableDatabase(), getInstallSqlSchemaFile());
        JWLLogger.logInfo("Finished installing publication database schema");

        validatePublicationDatabaseSchema();
        JWLLogger.logInfo("Publication database schema was successfully installed");
        return true;
    }

    private boolean upgradePublicationDatabaseSchema() throws Exception {
        JWLLogger.logInfo("Attempting to upgrade publication database schema...");
        DatabaseUtil.executeSQLFileInTransaction(PublicationDatabase.getInstance().getWritableDatabase(), getUpgradeSqlSchemaFile());
        JWLLogger.logInfo("Finished upgrading publication database schema");

        validatePublicationDatabaseSchema();
        JWLLogger.logInfo("Publication database schema was successfully upgraded");
        return true;
    }

    private void validatePublicationDatabaseSchema() throws Exception {
        // The result of call() is ignored; only an exception thrown from it counts as a failed
        // validation.
        ValidatePublicationDatabaseSchema2_0Task.create().call();
    }

    private void createUserDatabase() throws Exception {
        long startTime = System.currentTimeMillis();

        File databaseFile = new File(UserDatabase.getDatabaseFileName());
        // isFile is checked here, so a directory with this name goes to createNewFile, which
        // returns false and throws.
        if (databaseFile.isFile()) {
            JWLLogger.logInfo("Database file already exists: " + databaseFile.getPath());
        } else {
            if (!databaseFile.createNewFile()) {
                throw new RuntimeException("Could not create a new file: " + databaseFile.getPath());
            }
            JWLLogger.logInfo("Created database file: " + databaseFile.getPath());
        }

        // Initialization must succeed before the cellular setting is saved, because that save
        // writes into the user database.
        if (!InitializeUserDatabaseTask.create().call()) {
            throw new RuntimeException("Couldn't initialize the user database!");
        }

        //Now save "Download over Cellular Data" setting to the user database:
        DataManagerFactory.getAppSettingManager().saveAppSetting(AppSettingType.DOWNLOAD_OVER_CELLULAR, App.getSetting("downloadOverCellular", false) ? 1 : 0);

        JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to create database: " + UserDatabase.getDatabaseFileName());
    }

    /**
     * Example: with a v2 directory D this returns D/install/createPublicationDatabase.sql.
     */
    private String getInstallSqlSchemaFile() {
        return FileService.getV2Directory() + File.separator + INSTALL_DIRECTORY_NAME + File.separator + SQL_SCHEMA_FILE_NAME_INSTALL;
    }

    private String getUpgradeSqlSchemaFile() {
        return FileService.getV2Directory() + File.separator + UPGRADE_DIRECTORY_NAME + File.separator + SQL_SCHEMA_FILE_NAME_UPGRADE;
    }

    private String getSqlContentFile() {
        return FileService.getV2Directory() + File.separator + SQL_CONTENT_FILE_NAME;
    }

}
