package app.cms.install;

import app.content2.FileInfo;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.core.CmsFileStorage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

/**
 * Deletes the local copies of some CmsFiles and marks their records AVAILABLE again, so they can be
 * downloaded anew (the kind 3 job of the merged app.bridge.WorkTask, which stays out of the
 * build). The uninstall job and the database write task run it.
 */
public final class LocalFilesReset {
    public final List<FileInfo> files;

    public LocalFilesReset(List<FileInfo> files) {
        this.files = files;
    }

    /**
     * TRUE when done (or nothing to do). If deleting a file throws, files already removed stay
     * removed, no status changes, and FALSE is returned.
     */
    public final Boolean markReadyAvailable() {
        try {
            if (files.isEmpty()) {
                return Boolean.TRUE;
            }
            ArrayList<Integer> ids = new ArrayList<>(files.size());
            for (FileInfo fileInfo : files) {
                ids.add(fileInfo.cmsFileId);
            }
            CmsFileStorage storage = (CmsFileStorage) KoinJavaComponent.get(CmsFileStorage.class);
            for (FileInfo fileInfo : files) {
                if (fileInfo.isOnDisk()) {
                    new File(storage.buildDataPath(fileInfo)).delete();
                }
            }
            ((ContentRepository4) KoinJavaComponent.get(ArchiveFileStore.class)).updateStatus(ids, FileStatus.AVAILABLE);
            return Boolean.TRUE;
        } catch (Exception e) {
            Timber.e(e);
            return Boolean.FALSE;
        }
    }
}
