/*
 * Checks, as a Callable, that every file in a list is both installed and present on disk,
 * returning false at the first file that fails. A file counts as installed when its in-memory
 * status is INSTALLED or, failing that, when the repository reports its id as installed. Its data
 * path must then be non-blank and name an existing regular file. Any exception is logged and
 * yields false, and an empty list yields true.
 */
package app.cms.install;

import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.content3.ServiceRegistry;
import app.core.CmsFileStorage;
import app.core.SettingsKeysHost;


import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;



public final class CmsFilesInstalledCheck implements Callable<Boolean> {

    public final List<FileInfo> cmsFiles;
    public final Object pathResolver;

    public static final CmsFilesInstalledCheckCompanion Companion = new CmsFilesInstalledCheckCompanion();

    public CmsFilesInstalledCheck(final List<FileInfo> cmsFiles) {
        super();
        this.cmsFiles = cmsFiles;
        this.pathResolver = org.koin.java.KoinJavaComponent.inject(CmsFileStorage.class);
    }

    @Override
    public final Boolean call() {
        try {
            for (FileInfo cmsFile : this.cmsFiles) {
                FileStatus status = cmsFile.fileStatus;
                FileStatus installed = FileStatus.INSTALLED;
                boolean isInstalled;
                // The in-memory status is checked first, so the repository is only queried for
                // files not already marked INSTALLED.
                if (installed == status) {
                    isInstalled = true;
                } else {
                    ArchiveFileStore deckDao = ServiceRegistry.getDeckDao();
                    Integer cmsFileId = cmsFile.cmsFileId;
                    isInstalled = ((ContentRepository4) deckDao).isInstalledById(cmsFileId);
                }

                if(!isInstalled){
                    return Boolean.FALSE;
                }
                String path =
                        ((CmsFileStorage) ((kotlin.Lazy) pathResolver).getValue()).buildDataPath(cmsFile);
                boolean fileExists =
                        !kotlin.text.StringsKt.isBlank(path) && (new File(path).isFile());
                if(!fileExists){
                    return Boolean.FALSE;
                }
            }
        }catch (Exception e) {
            timber.log.Timber.e(e);
            return Boolean.FALSE;
        }
        return true;
    }
}
