/*
 * Declares the operations on CmsFile records: lookups by id, file id, purpose, status, type,
 * version, language, local URL and hash; single and bulk inserts, updates and status changes; and
 * checks on whether files or languages are installed, installing or downloading.
 */
package org.jw.jwlanguage.data.manager;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.FileType;

public interface CmsFileManager {

    /**
     * Filters by both purpose and status and caps the result at limit records.
     */
    List<CmsFile> getCmsFilesByPurposeAndStatus(FilePurpose filePurpose, FileStatus fileStatus, int limit);

    List<CmsFile> getCmsFilesByPurpose(FilePurpose filePurpose);

    List<CmsFile> getCmsFilesByStatus(String languageCode);

    List<CmsFile> getDuplicateCmsFilesByPurpose(FilePurpose filePurpose);

    CmsFile getCommonContent(String languageCode);

    CmsFile getCompleteArchive(String languageCode);

    CmsFile getLanguageContent(String languageCode, String layoutType);

    CmsFile getCmsFile(int cmsFileId);

    CmsFile insertCmsFile(CmsFile cmsFile);

    List<CmsFile> getCmsFiles(List<Integer> cmsFileIds);

    List<CmsFile> getCmsFilesByFileIds(List<String> fileIds);

    /**
     * Maps a record id to a java.io.File; getFileForCmsImageFile does the same starting from a
     * file id string.
     */
    File getFileForCmsFile(int cmsFileId);

    File getFileForCmsImageFile(String fileId);

    CmsFile getImageFile(String fileId);

    /**
     * Like getImageFile(String), but also takes a pixel dimension to pick among images with the
     * same file id.
     */
    CmsFile getImageFile(String fileId, int dimensionInPixels);

    List<CmsFile> getAllPictureFiles(FileStatus fileStatus);

    List<CmsFile> getAllCategoryIconFiles();

    List<CmsFile> getAllCategoryLogoFiles();

    List<CmsFile> getAllDocumentLogoFiles();

    List<CmsFile> getAllVideoLogoFiles();

    List<CmsFile> getAllSceneLogoFiles();

    List<CmsFile> getAllSceneFiles();

    boolean isSceneImageInstalled(String fileId);

    boolean isImageFileInstalled(String fileId);

    boolean isFileInstalled(int cmsFileId);

    boolean isFileInstalled(CmsFile cmsFile);

    Set<String> getInstalledLanguageCodes();

    List<CmsFile> getInstalledLanguages();

    boolean isLanguageInstalled(String languageCode);

    /**
     * Takes the purpose as a String rather than a FilePurpose, plus a repair flag; repairCmsFiles
     * is the bulk counterpart for repaired records.
     */
    CmsFile createCmsFileFrom(File file, String filePurpose, boolean repair);

    boolean areFilesInstalling();

    boolean areFilesDownloading();

    boolean matchByFileId(int cmsFileId, String fileType);

    void updateCmsFiles(List<CmsFile> bulkUpdateCmsFiles);

    void insertCmsFiles(List<CmsFile> bulkInsertCmsFiles);

    void updateCmsFile(CmsFile cmsFile);

    void repairCmsFiles(List<CmsFile> repairCmsFiles);

    void updateFileStatus(int cmsFileId, FileStatus status);

    /**
     * Bulk form of the single-id updateFileStatus, applying one status to every id in the list.
     */
    void updateFileStatus(List<Integer> cmsFileIds, FileStatus status);

    boolean hasFileStatus(int cmsFileId, FileStatus fileStatus);

    boolean hasFileStatus(List<Integer> cmsFileIds, FileStatus fileStatus);

    FileStatus getFileStatus(int cmsFileId);

    /**
     * Returns statuses keyed by record id, the bulk form of getFileStatus.
     */
    Map<Integer, FileStatus> getFileStatuses(List<Integer> cmsFileIds);

    List<CmsFile> getCmsFilesByTypeAndVersion(FileType type, String version);

    CmsFile getLatestLanguageContent(String languageCode);

    CmsFile getCmsFileByLocalUrl(String localUrl);

    /**
     * Looks up an update archive by the hash passed in as lastHash.
     */
    CmsFile getUpdateArchive(String lastHash);
}
