package app.content3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.data.model.publication.FileStatus;

import app.content2.FileInfo;
import app.util.OptionalValue;

/**
 * The CMS file repository as Koin hands it out (ContentRepository4 is the implementation):
 * lookups of the installed CMS files and their status updates.
 */
public interface ArchiveFileStore {
    FileInfo buildContentItem(File file, String versionNumber, boolean isUpdate);

    Map getDocumentFiles();

    Map getSceneFiles();

    List getItemsFor(ContentKey contentKey);

    FileInfo findItemById(Integer num);

    FileInfo findItemByCmsId(String str);

    FileInfo findByLocalUrl(String localUrl);

    ArrayList findItemsByCmsIds(List list);

    ArrayList findJsonItems(String str);

    OptionalValue getFileByCmsId(String str);

    FileInfo findLanguageContentItem(String str);

    boolean isInstalledById(Integer num);

    boolean allInstalled(List list);

    boolean isSceneDownloaded(String str);

    void updateStatusById(Integer num, FileStatus fileStatus);

    void updateStatus(List list, FileStatus status);
}
