/*
 * Installs a batch of CMS file records: call() skips records that already report installed and
 * passes each remaining one to installFile. installFile may download the record through
 * CmsFileDownloader and, when every record in the batch is flagged as extra content, hands it to
 * an installer chosen by its FilePurpose and then persists the resulting FileStatus. The database
 * and both repositories are resolved lazily through Koin. One SQLite transaction wraps the whole
 * batch only when transactionMode is the all-files mode. The result is true only if every pending
 * record reported success.
 */
package app.cms.install;



import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;

import app.db.sqlite.SqliteHelpers;
import app.db.sqlite.TransactionMode;

import app.audio2.ElementMetricDao;

import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;

import app.cms.sync.CmsDatabaseSync;

import app.cache.InstallOptions;


public final class CmsFileBatchInstaller implements Callable<Boolean> {
    public static final Companion Companion = new Companion();
    /**
     * True when every file in the list has isExtraContent set, which includes an empty list; when
     * false, installFile returns right after the download step and never installs.
     */
    public final boolean allFilesPending;
    public final kotlin.Lazy database$delegate;
    public final Object contentService;
    public final kotlin.jvm.functions.Function2 downloader;
    public final List<FileInfo> files;
    public final boolean forceInstall;
    public final Object manifestService;
    public final TransactionMode transactionMode;

    /**
     * The mask follows the bit convention for defaulted arguments: bit 8 resets forceInstall to
     * false and bit 16 drops the downloader, so a mask of 24 gives forceInstall false and a null
     * downloader whatever was passed.
     */
    public CmsFileBatchInstaller(List<FileInfo> list, boolean forceInstall, kotlin.jvm.functions.Function2 downloader, int mask) {
        TransactionMode transactionMode = TransactionMode.CREATE_ONE_NEW_TX_PER_FILE;
        // true only when every file reports isBlocked
        boolean allBlocked = true;
        for (FileInfo fileInfo : list) {
            // Breaks on the first record without the flag, so a single such record among any
            // number of others makes allBlocked false.
            if (!((Boolean) fileInfo.isExtraContent.getValue()).booleanValue()) {
                allBlocked = false;
                break;
            }
        }
        boolean forceInstallValue = (mask & 8) != 0 ? false : forceInstall;
        kotlin.jvm.functions.Function2 downloaderValue = (mask & 16) != 0 ? null : downloader;
        this.files = list;
        this.transactionMode = transactionMode;
        this.allFilesPending = allBlocked;
        this.forceInstall = forceInstallValue;
        this.downloader = downloaderValue;
        this.contentService = org.koin.java.KoinJavaComponent.inject(ElementMetricDao.class);
        this.manifestService = org.koin.java.KoinJavaComponent.inject(ContentRepository4.class);
        // The scene database is opened on the first getValue, and that same instance is then
        // reused by call and by every installFile.
        this.database$delegate = kotlin.LazyKt.lazy(() -> ((ElementMetricDao) ((kotlin.Lazy) this.contentService).getValue()).getSceneDatabase(true));
        ArrayList<Integer> cmsFileIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (FileInfo fileInfo : list) {
            cmsFileIds.add(Integer.valueOf(fileInfo.cmsFileId));
        }
    }

    @Override
    public Boolean call() {
        System.nanoTime();
        TransactionMode transactionMode = TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES;
        boolean allInstalled = true;
        boolean singleTransaction;
        // In the all-files mode one transaction spans the batch; in per-file mode each
        // sub-installer opens its own.
        if (this.transactionMode == transactionMode) {
            singleTransaction = true;
        } else {
            singleTransaction = false;
        }
        try {
            if (singleTransaction) {
                SQLiteDatabase database = (SQLiteDatabase) this.database$delegate.getValue();
                SqliteHelpers.beginTransaction(database);
            }
            // Records whose isInstalled reports true are skipped without any call to installFile.
            List<FileInfo> pendingFiles = new ArrayList<>();
            for (FileInfo fileInfo : this.files) {
                if (!fileInfo.isInstalled()) {
                    pendingFiles.add(fileInfo);
                }
            }
            for (FileInfo fileInfo : pendingFiles) {
                // A failure does not stop the loop: every pending record is attempted, and one
                // false result makes the whole batch report false.
                if (!installFile(fileInfo)) {
                    allInstalled = false;
                }
            }
            // Records that returned false do not prevent the commit; only an exception leaves the
            // shared transaction unmarked.
            if (singleTransaction) {
                ((SQLiteDatabase) this.database$delegate.getValue()).setTransactionSuccessful();
            }
        } catch (Exception th) {
            timber.log.Timber.Forest.e(th);
            // The exception is logged and propagated, and the finally block ends the transaction,
            // which without setTransactionSuccessful rolls back every write in the batch.
            throw th;
        } finally {
            if (singleTransaction) {
                ((SQLiteDatabase) this.database$delegate.getValue()).endTransaction();
            }
        }
        System.nanoTime();
        return allInstalled;
    }

    /**
     * Returns false for UNKNOWN status and true for records already INSTALLED; any other status
     * goes through the download, install and status-update steps.
     */
    public final boolean installFile(FileInfo fileInfo) {
        FileStatus status = fileInfo.fileStatus;
        FilePurpose filePurpose = fileInfo.filePurpose;
        FileStatus unknown = FileStatus.UNKNOWN;
        if (status == unknown) {
            timber.log.Timber.Forest.e(new RuntimeException("Not sure how to handle status " + fileInfo.fileStatus.name() + " for file: " + fileInfo.getLabel()));
            return false;
        } else if (status == FileStatus.INSTALLED) {
            timber.log.Timber.Forest.i("File is already installed: " + fileInfo.getLabel());
            return true;
        } else {
            boolean isInProgress = ((Boolean) fileInfo.isCommonContent.getValue()).booleanValue();
            // A download is attempted only for records that are neither common nor language
            // content and whose status reports isDownloadable; common and language content go
            // straight to the install steps.
            boolean needsDownload = !isInProgress && !((Boolean) fileInfo.isLanguageContent.getValue()).booleanValue() ? fileInfo.fileStatus.isDownloadable() : false;
            boolean allFilesPending = this.allFilesPending;
            if (needsDownload) {
                boolean downloaded;
                try {
                    CmsFileDownloader fileDownloader = new CmsFileDownloader(fileInfo, allFilesPending, this.downloader);
                    // A thrown exception is treated like a false result: the record is reported as
                    // failed and its FileStatus is left unchanged.
                    downloaded = fileDownloader.call().booleanValue();
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e, "Exception when downloading CmsFile " + fileInfo);
                    downloaded = false;
                }
                if (!downloaded) {
                    return false;
                }
            }

            // Download-only case: returns true here without touching the FileStatus.
            if (!allFilesPending) {
                return true;
            }

            if (!fileInfo.fileStatus.isInstallable()) {
                timber.log.Timber.Forest.e(new RuntimeException("CmsFile could not be installed from the staging directory because its FileStatus is " + fileInfo.fileStatus + " which is not an installable status: " + fileInfo.getLabel()));
                return false;
            }
            Boolean installed;
            try {
                boolean sharedTransaction = this.transactionMode == TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES;
                // Inside the batch-wide transaction the sub-installer is told to use the existing
                // one instead of opening another; otherwise it creates one for this file.
                TransactionMode transactionMode = sharedTransaction ? TransactionMode.USE_EXISTING_TX : TransactionMode.CREATE_ONE_NEW_TX_PER_FILE;
                // Install options are fetched from Koin only when forceInstall is set;
                // sub-installers receive null otherwise.
                InstallOptions installOptions = this.forceInstall ? (InstallOptions) org.koin.java.KoinJavaComponent.get(InstallOptions.class) : null;
                Callable callable;
                // only the purposes that can be installed from the staging directory
                switch (filePurpose.ordinal()) {
                    case 10:
                    case 11:
                        callable = new SingleCmsFileInstaller(fileInfo, transactionMode);
                        break;
                    case 12:
                        callable = new CmsDatabaseSync(fileInfo, transactionMode, installOptions);
                        break;
                    case 13:
                        List<FileInfo> fileList = Collections.singletonList(fileInfo);
                        callable = new DatabaseWriteTask(fileList, transactionMode, installOptions);
                        break;
                    default:
                        // The exception is thrown inside the try, so the catch below logs it and
                        // the record is handled as a failed install instead of aborting the batch.
                        throw new IllegalArgumentException("Coding mistake! The only CmsFiles which can be installed from the staging directory must have a FilePurpose of " + kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.ArraysKt.asList(new FilePurpose[]{FilePurpose.COMPLETE_ARCHIVE, FilePurpose.UPDATE_ARCHIVE, FilePurpose.COMMON_CONTENT, FilePurpose.LANGUAGE_CONTENT}), ", ", "", "", -1, "...", null) + " but this CmsFile has a FilePurpose of " + filePurpose + ": " + fileInfo.getLabel());
                }
                // Any exception from the chosen installer becomes a false result, which then
                // selects the failure status below.
                installed = (Boolean) callable.call();
            } catch (Exception e2) {
                timber.log.Timber.Forest.e(e2);
                installed = Boolean.FALSE;
            }
            // A null result from the installer throws NullPointerException here, outside any
            // catch, and propagates to call().
            Objects.requireNonNull(installed);
            // Success gives INSTALLED; on failure a record that is neither common nor language
            // content is reset to AVAILABLE, while common or language content is reset to
            // READY_FOR_INSTALL.
            FileStatus updatedStatus = installed ? FileStatus.INSTALLED : !isInProgress && !((Boolean) fileInfo.isLanguageContent.getValue()).booleanValue() ? FileStatus.AVAILABLE : FileStatus.READY_FOR_INSTALL;
            try {
                // The in-memory record is updated before the repository write, so if
                // updateStatusById fails the two disagree; that failure is only logged and the
                // install result is still returned.
                fileInfo.fileStatus = updatedStatus;
                ContentRepository4 contentRepository = (ContentRepository4) ((kotlin.Lazy) this.manifestService).getValue();
                Integer cmsFileId = fileInfo.cmsFileId;
                ((ArchiveFileStore) contentRepository).updateStatusById(cmsFileId, updatedStatus);
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e, "Failed to update FileStatus of CmsFile: " + fileInfo.getLabel());
            }
            return installed;
        }
    }

    /** The (empty) companion object of CmsFileBatchInstaller. */
    public static final class Companion {
    }
}
