/*
 * Installs staged JSON content files into the publication SQLite database as a background task
 * whose result says whether every file succeeded. call() walks the file list, and for each file
 * installJsonFile checks its type and status, marks it INSTALLING, lets the subclass parse the
 * staged file (transformJson) and write its rows (updateDatabase), then records INSTALLED or
 * ERROR. The transaction strategy decides whether one transaction wraps the whole batch or each
 * file gets its own. With the batch transaction, successful files wait in installedFiles until the
 * batch ends. Progress goes to the ProgressMonitor's background handler, and subclasses reach
 * tables through DAO getters that all share one database.
 */
package org.jw.jwlanguage.task.content;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.AppStringDAO;
import org.jw.jwlanguage.data.dao.publication.CategoryDAO;
import org.jw.jwlanguage.data.dao.publication.CategoryLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.CmsFileDAO;
import org.jw.jwlanguage.data.dao.publication.DocumentDAO;
import org.jw.jwlanguage.data.dao.publication.DocumentLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.ElementDAO;
import org.jw.jwlanguage.data.dao.publication.ElementLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.FeaturedItemDAO;
import org.jw.jwlanguage.data.dao.publication.LanguageDAO;
import org.jw.jwlanguage.data.dao.publication.LanguageNameDAO;
import org.jw.jwlanguage.data.dao.publication.SceneDAO;
import org.jw.jwlanguage.data.dao.publication.SceneElementDAO;
import org.jw.jwlanguage.data.dao.publication.SceneLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceControlDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceControlValueDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.SentencePermutationDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceTagAssociationDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceTagDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceTagLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.VideoDAO;
import org.jw.jwlanguage.data.dao.publication.VideoLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.json.publication.transformer.JsonTransformer;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.FileType;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.listener.progress.CmsFileMessage;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.FileSystemUtil;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * T is the transformer type that transformJson produces and updateDatabase consumes for one file.
 */
abstract class AbstractInstallJsonContentTask<T extends JsonTransformer> implements ContentTask<Boolean> {
    /**
     * Copied in the constructor, so files are installed in the caller's list order.
     */
    private final List<CmsFile> cmsFiles;
    /**
     * Taken once from the database manager; every DAO getter and every transaction call in this
     * class works on this same instance.
     */
    protected SQLiteDatabase database;
    private final DatabaseTransactionStrategy databaseTransactionStrategy;
    private final Handler callback;
    /**
     * Under the batch strategy, holds files that installed successfully so call() can delete their
     * staging JSON and report completion after the commit; cleared before and after each run.
     */
    private final List<CmsFile> installedFiles = new ArrayList<>();

    /**
     * Convenience form that installs a one-element batch.
     */
    AbstractInstallJsonContentTask(final CmsFile cmsFile, final DatabaseTransactionStrategy databaseTransactionStrategy) {
        this(Collections.singletonList(cmsFile), databaseTransactionStrategy);
    }

    AbstractInstallJsonContentTask(final List<CmsFile> cmsFiles, final DatabaseTransactionStrategy databaseTransactionStrategy) {
        this.cmsFiles = new ArrayList<>(cmsFiles);
        // Captured once at construction; it may be null, which the notify methods check before
        // sending.
        callback = ProgressMonitor.getInstance().getBackgroundTaskHandler();

        database = DataManagerFactory.INSTANCE.getDatabaseManager().getPublicationDatabase();
        this.databaseTransactionStrategy = databaseTransactionStrategy;
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public int getTimeoutInSeconds() {
        // Allows the task ten minutes (600 seconds).
        return 600;
    }

    @Override
    public Boolean call() throws Exception {
        // An already interrupted thread returns false before any transaction is opened or any file
        // is touched.
        if (Thread.currentThread().isInterrupted()) {
            return false;
        }

        boolean success = true;
        // True only for the batch strategy; installJsonFile opens a per-file transaction only for
        // CREATE_ONE_NEW_TX_PER_FILE, and any other strategy opens none at either level.
        final boolean shouldManageTransaction = databaseTransactionStrategy == DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES;
        try {
            final long startTime = System.currentTimeMillis();

            if (shouldManageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            installedFiles.clear();
            // A failed file does not stop the loop, so later files are still attempted. Under the
            // batch strategy one failure skips setTransactionSuccessful and everything is rolled
            // back; for example, with three files where the second fails, none of the three is
            // committed and no staging file is deleted.
            for (CmsFile cmsFile : cmsFiles) {
                if (!installJsonFile(cmsFile)) {
                    success = false;
                }
            }

            if (success && shouldManageTransaction) {
                database.setTransactionSuccessful();
            }

            JWLLogger.logInfo("Took " + AppUtils.formatMillis(System.currentTimeMillis() - startTime) + " to install "
                    + cmsFiles.size() + " files");
        } catch (InterruptedException e) {
            success = false;
            JWLLogger.logInfo(getClass().getSimpleName() + " was interrupted: " + e);
            // Restores the interrupt flag that catching the exception cleared, so the thread
            // running this task still sees the interruption.
            Thread.currentThread().interrupt();
        } finally {
            // In finally so the batch transaction is always closed, even on an exception; it
            // commits only if marked successful above.
            if (shouldManageTransaction) {
                DatabaseUtil.endTransaction(database);
            }
        }

        // With a shared transaction, staging files are deleted only once the whole batch commits.
        if (success) {
            // Empty except under the batch strategy, because installJsonFile adds to this list
            // only for that strategy.
            for (CmsFile cmsFile : installedFiles) {
                File jsonFile = new File(FileSystemUtil.getStagingDestination(cmsFile));
                AppUtils.deleteFile(jsonFile);
                JWLLogger.logInfo("Deleted JSON file from disk: " + jsonFile.getAbsolutePath());
                notifyCallbackInstallCompleted(cmsFile.getCmsFileId());
            }
        }
        installedFiles.clear();

        return success;
    }

    /**
     * Returns true when the file installed or was already installed, and false for a non-JSON
     * file, a null transformer, a failed update or any exception. An already installed file
     * returns true while the local success stays false, so finally neither deletes its JSON nor
     * sends a completion message.
     */
    private boolean installJsonFile(final CmsFile cmsFile) throws InterruptedException {
        File jsonFile = null;
        boolean success = false;
        // Opens a transaction per file only for the per-file strategy; under the batch strategy
        // the file's writes join the transaction opened in call().
        final boolean shouldManageTransaction = databaseTransactionStrategy == DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE;
        try {
            final long startTime = System.currentTimeMillis();
            if (shouldManageTransaction) {
                DatabaseUtil.beginTransaction(database);
            }

            final String cmsFileNameForLog = cmsFile.getFileNameForLogging();
            final String versionNbr = cmsFile.getVersionNbr();
            final FileType fileType = cmsFile.getFileType();

            // Rejected before any status change; finally still ends a per-file transaction without
            // marking it successful.
            if (fileType == FileType.UNKNOWN || fileType != FileType.JSON) {
                JWLLogger.logInfo("Aborting because file " + cmsFileNameForLog + " does not have a type of " + FileType.JSON.name());
                return false;
            } else if (cmsFile.isInstalled()) {
                JWLLogger.logInfo("Aborting because file " + cmsFileNameForLog + " already has a status of " + cmsFile.getFileStatus());
                return true;
            } else {
                // Written inside the current transaction, so it is rolled back with the rest if
                // that transaction is not marked successful.
                getCmsFileDAO().updateFileStatus(Collections.singletonList(cmsFile.getCmsFileId()), FileStatus.INSTALLING.getNaturalKey());
                JWLLogger.logInfo("Updated status to " + FileStatus.INSTALLING.name() + " for file: " + cmsFileNameForLog);
                notifyCallbackInstallStarting(cmsFile.getCmsFileId());

                final String jsonFilePath = FileSystemUtil.getStagingDestination(cmsFile);
                jsonFile = new File(jsonFilePath);

                // A missing staging file throws here; the catch below logs it and returns false.
                if (!jsonFile.isFile()) {
                    throw new RuntimeException("No JSON file exists at: " + jsonFilePath);
                }

                T jsonTransformer = transformJson(versionNbr, jsonFile);
                // When transformJson returns null, no status or transaction success is recorded
                // and the method returns false.
                if (jsonTransformer != null) {
                    success = updateDatabase(jsonTransformer);
                    // ERROR is written only when updateDatabase returns false; under the per-file
                    // strategy that transaction is not marked successful, so this write is rolled
                    // back with the file's other changes.
                    final FileStatus fileStatus = success ? FileStatus.INSTALLED : FileStatus.ERROR;
                    getCmsFileDAO().updateFileStatus(Collections.singletonList(cmsFile.getCmsFileId()), fileStatus.getNaturalKey());
                    JWLLogger.logInfo("Updated status to " + fileStatus.name() + " for file: " + cmsFileNameForLog);

                    // Marks the per-file transaction to commit only after the data and the
                    // INSTALLED status are both written.
                    if (success && shouldManageTransaction) {
                        database.setTransactionSuccessful();
                    }
                    JWLLogger.logInfo("The install took " + AppUtils.formatMillis(System.currentTimeMillis() - startTime) + " for file " + cmsFileNameForLog + " and finished with status " + fileStatus.name());
                }
            }
        } catch (Exception e) {
            // Any exception, including the missing-file RuntimeException, becomes a false result
            // after logging; finally still runs.
            JWLLogger.logException(e);
            return false;
        } finally {
            if (shouldManageTransaction) {
                // Commits only if setTransactionSuccessful was reached above, otherwise rolls back
                // this file's writes.
                DatabaseUtil.endTransaction(database);
            }
            // Only a successful install deletes the staging JSON and reports completion. Failed
            // files keep their JSON on disk. Under a shared transaction this waits for the commit.
            if (success && databaseTransactionStrategy == DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES) {
                // Deferred to call(), because the shared transaction may still roll back.
                installedFiles.add(cmsFile);
            } else if (success) {
                // delete json file
                AppUtils.deleteFile(jsonFile);
                JWLLogger.logInfo("Deleted JSON file from disk: " + jsonFile.getAbsolutePath());
                notifyCallbackInstallCompleted(cmsFile.getCmsFileId());
            }
        }

        return success;
    }

    /**
     * Applies the CMS file records carried by a transformer: DELETE records are only marked
     * PENDING_DELETE by id, UPDATE records are updated, and all others are inserted. Runs inside
     * whatever transaction is open on the shared database.
     */
    void processCmsFiles(T jsonTransformer) {
        List<Integer> filesToDelete = new ArrayList<>();
        List<CmsFile> filesToUpdate = new ArrayList<>();
        List<CmsFile> filesToInsert = new ArrayList<>();

        // Download checks run only once the app is installed and both a primary and a target
        // language are set.
        final boolean havePublicationData = AppUtils.isAppInstalled() && LanguageState.INSTANCE.hasPrimaryAndTargetLanguage();

        for (CmsFile cmsFile : jsonTransformer.getCmsFiles()) {
            // A record without a crud type is treated as an INSERT.
            final CrudType crudType = cmsFile.getCrudType() != null ? cmsFile.getCrudType() : CrudType.INSERT;
            if (crudType == null) {
                JWLLogger.logException(new RuntimeException("CrudType is null for CmsFile: " + cmsFile));
                continue;
            }

            if (crudType == CrudType.DELETE) {
                filesToDelete.add(cmsFile.getCmsFileId());
            } else {
                // Sets the status on the object before it is saved, so the inserted or updated row
                // stores PENDING_DOWNLOAD.
                if (havePublicationData && DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().isFileRequiredForDownload(cmsFile)) {
                    cmsFile.setFileStatus(FileStatus.PENDING_DOWNLOAD);
                }

                // Every type other than UPDATE here falls to insert, since DELETE was split off
                // above.
                switch (crudType) {
                    case UPDATE:
                        filesToUpdate.add(cmsFile);
                        break;
                    default:
                        filesToInsert.add(cmsFile);
                }
            }
        }

        // Called even when a list is empty.
        getCmsFileDAO().updateFileStatus(filesToDelete, FileStatus.PENDING_DELETE.getNaturalKey());
        getCmsFileDAO().insertCmsFiles(filesToInsert);
        getCmsFileDAO().updateCmsFiles(filesToUpdate);
    }

    /**
     * Message what is the enum ordinal, arg1 the file id, arg2 unused as -1, and no object; the
     * receiver tells starting from completed by the ordinal.
     */
    private void notifyCallbackInstallStarting(final int cmsFileId) {
        if (callback != null) {
            callback.sendMessage(
                    callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_STARTING.ordinal(), cmsFileId, -1, null));
        }
    }

    private void notifyCallbackInstallCompleted(final int cmsFileId) {
        if (callback != null) {
            callback.sendMessage(
                    callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_COMPLETED.ordinal(), cmsFileId, -1, null));
        }
    }

    /**
     * Parses the staged JSON for the given version; returning null leaves the file uninstalled and
     * makes installJsonFile return false.
     */
    protected abstract T transformJson(String versionNbr, File jsonFile) ;

    /**
     * Returns true on success, which leads to INSTALLED and, under the per-file strategy, a
     * commit; false leads to ERROR.
     */
    protected abstract boolean updateDatabase(T jsonTransformer);

    /**
     * Each getter builds a DAO from the factory on every call, bound to the shared database with
     * the flag false.
     */
    LanguageDAO getLanguageDAO() {
        return PublicationDaoFactory.getLanguageDAO(database, false);
    }

    LanguageNameDAO getLanguageNameDAO() {
        return PublicationDaoFactory.getLanguageNameDAO(database, false);
    }

    AppStringDAO getAppStringDAO() {
        return PublicationDaoFactory.getAppStringDAO(database, false);
    }

    CmsFileDAO getCmsFileDAO() {
        return PublicationDaoFactory.getCmsFileDAO(database, false);
    }

    CategoryDAO getCategoryDAO() {
        return PublicationDaoFactory.getCategoryDAO(database, false);
    }

    CategoryLanguageDAO getCategoryLanguageDAO() {
        return PublicationDaoFactory.getCategoryLanguageDAO(database, false);
    }

    DocumentDAO getDocumentDAO() {
        return PublicationDaoFactory.getDocumentDAO(database, false);
    }

    DocumentLanguageDAO getDocumentLanguageDAO() {
        return PublicationDaoFactory.getDocumentLanguageDAO(database, false);
    }

    SceneDAO getSceneDAO() {
        return PublicationDaoFactory.getSceneDAO(database, false);
    }

    SceneLanguageDAO getSceneLanguageDAO() {
        return PublicationDaoFactory.getSceneLanguageDAO(database, false);
    }

    SceneElementDAO getSceneElementDAO() {
        return PublicationDaoFactory.getSceneElementDAO(database, false);
    }

    SentenceDAO getSentenceDAO() {
        return PublicationDaoFactory.getSentenceDAO(database, false);
    }

    SentenceTagLanguageDAO getSentenceTagLanguageDAO() {
        return PublicationDaoFactory.getSentenceTagLanguageDAO(database, false);
    }

    SentenceLanguageDAO getSentenceLanguageDAO() {
        return PublicationDaoFactory.getSentenceLanguageDAO(database, false);
    }

    SentenceTagDAO getSentenceTagDAO() {
        return PublicationDaoFactory.getSentenceTagDAO(database, false);
    }

    SentenceTagAssociationDAO getSentenceTagAssociationDAO() {
        return PublicationDaoFactory.getSentenceTagAssociationDAO(database, false);
    }

    SentenceControlDAO getSentenceControlDAO() {
        return PublicationDaoFactory.getSentenceControlDAO(database, false);
    }

    SentenceControlValueDAO getSentenceControlValueDAO() {
        return PublicationDaoFactory.getSentenceControlValueDAO(database, false);
    }

    SentencePermutationDAO getSentencePermutationDAO() {
        return PublicationDaoFactory.getSentencePermutationDAO(database, false);
    }

    ElementDAO getElementDAO() {
        return PublicationDaoFactory.getElementDAO(database, false);
    }

    ElementLanguageDAO getElementLanguageDAO() {
        return PublicationDaoFactory.getElementLanguageDAO(database, false);
    }

    VideoDAO getVideoDAO() {
        return PublicationDaoFactory.getVideoDAO(database, false);
    }

    VideoLanguageDAO getVideoLanguageDAO() {
        return PublicationDaoFactory.getVideoLanguageDAO(database, false);
    }

    FeaturedItemDAO getFeaturedItemDAO() {
        return PublicationDaoFactory.getFeaturedItemDAO(database, false);
    }
}
