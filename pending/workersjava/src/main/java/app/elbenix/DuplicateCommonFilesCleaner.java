package app.elbenix;

import app.content2.FileInfo;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.core.CmsFileStorage;
import app.data.lesson.CmsFileDao;
import app.database.AppDatabase;
import java.io.File;
import java.util.ArrayList;
import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

/**
 * Sets common-content CmsFile records that are READY_FOR_INSTALL but have no file in the staging
 * cache to IGNORED (the kind 2 job of the merged app.bridge.WorkTask, which stays out of the
 * build): the manifest merge leaves one usable common-content record.
 */
public final class DuplicateCommonFilesCleaner {

    /** How many records were set to IGNORED; 0 when none matched or an error was logged. */
    public final Integer removeDuplicateCommonFiles() {
        try {
            ContentRepository4 contentRepository = (ContentRepository4) KoinJavaComponent.get(ArchiveFileStore.class);
            CmsFileStorage storage = (CmsFileStorage) KoinJavaComponent.get(CmsFileStorage.class);
            CmsFileDao cmsFileDao = AppDatabase.wrapDatabase(null, true);
            ArrayList<FileInfo> files = cmsFileDao.queryList(CmsFileDao.DEFAULT_QUERY, new String[]{FilePurpose.COMMON_CONTENT.getNaturalKey()});
            ArrayList<Integer> ids = new ArrayList<>();
            for (FileInfo fileInfo : files) {
                if (fileInfo.fileStatus != FileStatus.READY_FOR_INSTALL) {
                    continue;
                }
                // A blank path counts the same as a missing or non-regular file.
                String path = storage.buildCachePath(fileInfo);
                if (StringUtils.isBlank(path) || !new File(path).isFile()) {
                    ids.add(fileInfo.cmsFileId);
                }
            }
            if (!ids.isEmpty()) {
                contentRepository.updateStatus(ids, FileStatus.IGNORED);
                Timber.i("Deleted " + ids.size() + " duplicate CmsFile record(s) for FilePurpose.COMMON_CONTENT");
                return ids.size();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return 0;
    }
}
