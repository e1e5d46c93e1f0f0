package app.elbenix;

import app.content2.FileInfo;
import app.data.lesson.CmsFileDao;
import app.database.AppDatabase;
import kotlin.jvm.functions.Function0;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;

/**
 * The reference files PendingFileUpdateTask compares inserted logos with: the first INSTALLED file
 * of a purpose, or null when none is installed. An inserted logo needs a download only when its
 * width and height match the reference of its purpose.
 */
public final class CachedCmsFileLookups implements Function0<FileInfo> {
    /** The category logo and icon references; their inserts are never downloaded. */
    public static final CachedCmsFileLookups DISCARDED_FILE_ONE = new CachedCmsFileLookups(FilePurpose.CATEGORY_LOGO);
    public static final CachedCmsFileLookups DISCARDED_FILE_TWO = new CachedCmsFileLookups(FilePurpose.CATEGORY_ICON);
    public static final CachedCmsFileLookups CACHED_FILE_ONE = new CachedCmsFileLookups(FilePurpose.DOCUMENT_LOGO);
    public static final CachedCmsFileLookups CACHED_FILE_TWO = new CachedCmsFileLookups(FilePurpose.SCENE_LOGO);
    public static final CachedCmsFileLookups CACHED_FILE_THREE = new CachedCmsFileLookups(FilePurpose.VIDEO_LOGO);

    public final FilePurpose purpose;

    public CachedCmsFileLookups(FilePurpose purpose) {
        this.purpose = purpose;
    }

    @Override
    public final FileInfo invoke() {
        CmsFileDao dao = AppDatabase.wrapDatabase(null, true);
        return dao.querySingle(CmsFileDao.SELECT_WHERE + "filePurpose = ? and fileStatus = ? limit 1", new String[]{this.purpose.getNaturalKey(), FileStatus.INSTALLED.getNaturalKey()});
    }
}
