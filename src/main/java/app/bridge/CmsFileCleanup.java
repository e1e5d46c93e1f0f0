package app.bridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.koin.java.KoinJavaComponent;

import app.content2.FileInfo;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.core.CmsFileStorage;
import app.data.lesson.CmsFileDao;
import kotlin.Lazy;
import timber.log.Timber;

/**
 * The app's CmsFile record clean-ups that stood in the merged WorkTask: deleting local copies of
 * files and marking them available again, and ignoring common-content records that are ready for
 * install but have no file on disk. The file store is resolved lazily, when a clean-up runs.
 */
public final class CmsFileCleanup {
    public final List files;
    public final Lazy fileStore = KoinJavaComponent.inject(ArchiveFileStore.class);

    /** A clean-up of the common-content records. */
    public CmsFileCleanup() {
        this.files = null;
    }

    /** A clean-up of the given files; the list must hold FileInfo items. */
    public CmsFileCleanup(List files) {
        this.files = files;
    }

    private ContentRepository4 repository() {
        return (ContentRepository4) this.fileStore.getValue();
    }

    /** Deletes the local copies of the files and marks their records available again. */
    public final Boolean markReadyAvailable() {
        try {
            // An empty list returns TRUE without touching the repository.
            if (files.isEmpty()) {
                return Boolean.TRUE;
            }
            ArrayList<Integer> ids = new ArrayList<>(files.size());
            for (Object file : files) {
                ids.add(((FileInfo) file).cmsFileId);
            }
            // Local files are deleted before any status change. If a deletion fails, files already
            // removed stay removed, statuses are left unchanged, and FALSE is returned.
            CmsFileStorage storage = KoinJavaComponent.get(CmsFileStorage.class);
            for (Object file : files) {
                File local = new File(storage.buildDataPath((FileInfo) file));
                if (local.isFile() && !local.delete()) {
                    throw new IllegalStateException("Could not delete " + local);
                }
            }
            repository().updateStatus(ids, FileStatus.AVAILABLE);
            return Boolean.TRUE;
        } catch (Exception e) {
            Timber.e(e);
            return Boolean.FALSE;
        }
    }

    /**
     * Sets common-content records that are READY_FOR_INSTALL but have no file on disk to IGNORED,
     * and returns how many were changed (0 also when an exception was logged).
     */
    public final Integer removeDuplicateCommonFiles() {
        try {
            CmsFileStorage storage = KoinJavaComponent.get(CmsFileStorage.class);
            ArrayList<FileInfo> commonFiles = new CmsFileDao(null, true, 0).queryList(CmsFileDao.DEFAULT_QUERY, new String[]{"Client_CommonContent"});
            ArrayList<Integer> ids = new ArrayList<>();
            for (FileInfo fileInfo : commonFiles) {
                if (fileInfo.fileStatus == FileStatus.READY_FOR_INSTALL) {
                    String path = storage.buildCachePath(fileInfo);
                    // A blank path counts the same as a missing or non-regular file.
                    if (StringUtils.isBlank(path) || !new File(path).isFile()) {
                        ids.add(fileInfo.cmsFileId);
                    }
                }
            }
            if (!ids.isEmpty()) {
                repository().updateStatus(ids, FileStatus.IGNORED);
                Timber.i("Deleted " + ids.size() + " duplicate CmsFile record(s) for FilePurpose.COMMON_CONTENT");
                return ids.size();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return 0;
    }
}
