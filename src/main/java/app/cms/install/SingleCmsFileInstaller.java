/*
 * Installs one CMS archive file. installCmsFile marks the record INSTALLING, unzips the archive,
 * registers each unzipped file as a new record and sets INSTALLED or ERROR. It then deletes the
 * downloaded file and, for update archives, marks the manifest version READY_TO_MERGE. call()
 * wraps this in a transaction of its own in the all-files mode, installCmsFile opens one in
 * per-file mode, and in any other mode neither opens one. Dependencies are injected lazily through
 * Koin, and the scene database is opened on first use.
 */
package app.cms.install;

import app.ui.screens.UiHelpers;

import app.core.SettingsKeysHost;
import app.core.CmsFileStorage;


import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.FileInfo;

import app.deck.ManifestMergeState;

import app.data.lesson.CmsFileDao;

import app.database.AppDatabase;

import app.db.sqlite.TransactionMode;
import app.db.sqlite.SqliteHelpers;

import app.audio2.ElementMetricDao;
import app.audio2.ManifestRepository;

import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;


public final class SingleCmsFileInstaller implements Callable<Object> {
    public final FileInfo cmsFile;
    public final kotlin.Lazy database$delegate;
    public final Object contentService;
    public final Object manifestRepository;
    public final Object contentRepository;
    public final Object cmsFileStorage;
    public final TransactionMode transactionMode;

    public SingleCmsFileInstaller(FileInfo cmsFile, TransactionMode transactionMode) {
        this.cmsFile = cmsFile;
        this.transactionMode = transactionMode;

        this.cmsFileStorage = org.koin.java.KoinJavaComponent.inject(CmsFileStorage.class);
        this.contentService = org.koin.java.KoinJavaComponent.inject(ElementMetricDao.class);
        this.manifestRepository = org.koin.java.KoinJavaComponent.inject(ManifestRepository.class);
        this.contentRepository = org.koin.java.KoinJavaComponent.inject(ContentRepository4.class);
        this.database$delegate = kotlin.LazyKt.lazy(() -> ((ElementMetricDao) ((kotlin.Lazy) this.contentService).getValue()).getSceneDatabase(true));
    }

    /**
     * Every call returns the same lazily opened scene database.
     */
    public final SQLiteDatabase getDatabase() {
        return (SQLiteDatabase) this.database$delegate.getValue();
    }

    /**
     * Returns false only when the directory is missing, unreadable or empty; otherwise it returns
     * true, even if every file was already registered or buildContentItem returned null for all of
     * them.
     */
    public final boolean registerUnzippedFiles(FileInfo fileInfo) {
        CmsFileStorage paths = (CmsFileStorage) ((kotlin.Lazy) this.cmsFileStorage).getValue();
        String versionPath = paths.resolveVersionPath(fileInfo);
        kotlin.Lazy isComplete = fileInfo.isCompleteArchive;
        // Complete archives are read from a "complete" subfolder of the version path and all other
        // archives from "updates".
        File directory = new File(versionPath + File.separator + (((Boolean) isComplete.getValue()).booleanValue() ? "complete" : "updates"));
        // listFiles returns null when the path is not a directory or cannot be read, and that case
        // is handled like an empty folder.
        File[] unzippedFiles = directory.listFiles();
        if (unzippedFiles != null && unzippedFiles.length != 0) {
            ArrayList<FileInfo> newFiles = new ArrayList<>();
            for (File unzippedFile : unzippedFiles) {
                ArchiveFileStore repository = (ArchiveFileStore) (ContentRepository4) ((kotlin.Lazy) this.contentRepository).getValue();
                boolean isUpdate = !((Boolean) isComplete.getValue()).booleanValue();
                // The update flag passed here is the inverse of isCompleteArchive.
                FileInfo newFile = repository.buildContentItem(unzippedFile, fileInfo.versionNbr, isUpdate);
                // skip files that are already registered under the same local URL
                if (newFile != null && ((ArchiveFileStore) (ContentRepository4) ((kotlin.Lazy) this.contentRepository).getValue()).findByLocalUrl(newFile.localUrl) != null) {
                    newFile = null;
                }
                if (newFile != null) {
                    newFiles.add(newFile);
                }
            }
            if (!newFiles.isEmpty()) {
                // New records are inserted in one call after the loop, and only when at least one
                // of them is new.
                AppDatabase.wrapDatabase(getDatabase(), false).insertAll(newFiles);
            }
            return true;
        }
        timber.log.Timber.Forest.e(new RuntimeException("It's unexpected that no unzipped files exist in directory '" + directory.getAbsolutePath() + "' for CmsFile: " + fileInfo.getLabel()));
        return false;
    }

    public final boolean installCmsFile(FileInfo fileInfo) throws IOException {
        TransactionMode perFile = TransactionMode.CREATE_ONE_NEW_TX_PER_FILE;
        boolean installed = true;
        boolean ownTransaction;
        if (this.transactionMode == perFile) {
            ownTransaction = true;
        } else {
            ownTransaction = false;
        }
        try {
            System.nanoTime();
            if (ownTransaction) {
                SqliteHelpers.beginTransaction(getDatabase());
            }
            SQLiteDatabase database = getDatabase();
            boolean inExistingTransaction = !ownTransaction;
            // The flag tells the DAO whether it runs inside a transaction it did not open, which
            // holds whenever this method did not begin its own.
            CmsFileDao fileDao = AppDatabase.wrapDatabase(database, inExistingTransaction);
            List<Integer> cmsFileIds = Collections.singletonList(fileInfo.cmsFileId);
            fileDao.updateStatus(FileStatus.INSTALLING.getNaturalKey(), cmsFileIds);
            // Registration runs only if unzipping succeeded, so a failed unzip never reads the
            // output folder.
            if (!UiHelpers.unzipCmsArchive(fileInfo) || !registerUnzippedFiles(fileInfo)) {
                installed = false;
            }
            FileStatus status = installed ? FileStatus.INSTALLED : FileStatus.ERROR;
            CmsFileDao statusDao = AppDatabase.wrapDatabase(getDatabase(), inExistingTransaction);
            List<Integer> updatedIds = Collections.singletonList(fileInfo.cmsFileId);
            statusDao.updateStatus(status.getNaturalKey(), updatedIds);
            // The downloaded archive is deleted whatever the result, after the status has been
            // written.
            fileInfo.deleteFile();
            // The manifest version is marked READY_TO_MERGE whenever the file is an update archive
            // and versionNbr is set, independent of the install result.
            if (((Boolean) fileInfo.isUpdateArchive.getValue()).booleanValue()) {
                String fileVersionNbr = fileInfo.versionNbr;
                if (fileVersionNbr != null) {
                    ManifestRepository repository = (ManifestRepository) ((kotlin.Lazy) this.manifestRepository).getValue();
                    repository.updateVersionState(fileVersionNbr, ManifestMergeState.READY_TO_MERGE);
                    timber.log.Timber.Forest.i("Updated manifest version " + fileVersionNbr + " to READY_TO_MERGE");
                }
            }
            // With its own transaction, a failed install is never marked successful, so
            // endTransaction rolls back the INSTALLING and ERROR status writes and any inserts
            // made here.
            if (installed && ownTransaction) {
                getDatabase().setTransactionSuccessful();
            }
            System.nanoTime();
        } finally {
            if (ownTransaction) {
                getDatabase().endTransaction();
            }
        }
        return installed;
    }

    @Override
    public Object call() {
        FileInfo cmsFile = this.cmsFile;
        boolean installed = false;
        // Only in the all-files mode does call open the transaction; in per-file mode
        // installCmsFile opens it instead.
        boolean singleTransaction = transactionMode == TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES;

        try {
            long runtimeNanos = System.nanoTime();
            if (singleTransaction) {
                SqliteHelpers.beginTransaction(getDatabase());
            }
            boolean installCmsFile = installCmsFile(cmsFile);
            if (installCmsFile && singleTransaction) {
                getDatabase().setTransactionSuccessful();
            }
            // Nanoseconds are divided by one million and truncated, so 2,750,000 ns is logged as
            // 2ms.
            double elapsedMs = (System.nanoTime() - runtimeNanos) / 1E06;
            timber.log.Timber.Forest.i("Took " + (int) elapsedMs + "ms to install " + cmsFile.localUrl);
            installed = installCmsFile;
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
        } finally {
            if (singleTransaction) {
                getDatabase().endTransaction();
            }
        }
        return installed;
    }
}
