/*
 * Declares access to CmsFile records and their FileStatus. It has checks for installed language
 * codes and for downloading or installing files. Status is read and updated by the int cms file id
 * or by a string file id with a remote URL. Lookups filter by FilePurpose, FileType, version,
 * status, language code and limit, and typed getters return icon, logo, scene, picture, content
 * and image files. Writes are list-based insert, update and delete plus one single insert.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.FileType;

public interface CmsFileDAO {

  boolean isLanguageInstalled(String languageCode);

  Set<String> getInstalledLanguageCodes();

  List<CmsFile> getInstalledLanguages();

  /**
   * A file is addressed two ways across this interface: by an int id, or by a string file id
   * paired with a remote URL, and both overloads return a FileStatus.
   */
  FileStatus getFileStatus(int cmsFileId);

  FileStatus getFileStatus(String fileId, String remoteUrl);

  /**
   * One call covers a whole list of int ids, and the answer comes back as a Map keyed by Integer
   * rather than a list.
   */
  Map<Integer, FileStatus> getFileStatuses(List<Integer> cmsFileIds);

  boolean hasFileStatus(int cmsFileId, FileStatus status);

  /**
   * The list overload checks one FileStatus against all given ids and returns a single boolean for
   * the whole list.
   */
  boolean hasFileStatus(List<Integer> cmsFileIds, FileStatus status);

  boolean areFilesDownloading();

  boolean areFilesInstalling();

  boolean matchByFileId(int cmsFileId, String fileId);

  CmsFile getCmsFile(int cmsFileId);

  List<CmsFile> getCmsFiles(List<Integer> cmsFileIds);

  Map<String, CmsFile> getCmsFilesByFileIdAndPurpose(String fileId, FilePurpose purpose);

  List<CmsFile> getCmsFilesByFileIds(List<String> fileIds);

  Map<String, CmsFile> getCmsFilesByLanguageCodeAndFileIdAndPurpose(String languageCode, String fileId,
      FilePurpose purpose);

  /**
   * The excluded-status queries take a FileStatus to leave out plus an int limit; this one and
   * getCmsFilesByPurposeAndExcludedStatus return Integer-keyed maps, while
   * getCmsFileIdsByPurposeAndExcludedStatus returns a Set of Integer.
   */
  Map<Integer, CmsFile> getCmsFilesByLanguageCodeAndPurposeAndExcludedStatus(String languageCode, FilePurpose purpose,
      FileStatus excludedStatus, int limit);

  List<CmsFile> getCmsFilesByPurpose(FilePurpose purpose);

  Map<Integer, CmsFile> getCmsFilesByPurposeAndExcludedStatus(FilePurpose purpose, FileStatus excludedStatus,
      int limit);

  Set<Integer> getCmsFileIdsByPurposeAndExcludedStatus(FilePurpose purpose, FileStatus excludedStatus, int limit);

  List<CmsFile> getCmsFilesByPurposeAndStatus(FilePurpose purpose, FileStatus status, int limit);

  /**
   * Status is passed as a String here and in updateFileStatus, while getFileStatus, hasFileStatus
   * and the purpose queries use the FileStatus type.
   */
  List<CmsFile> getCmsFilesByStatus(String status);

  List<CmsFile> getCmsFilesByTypeAndVersion(FileType type, String version);

  List<CmsFile> getDuplicateCmsFilesByPurpose(FilePurpose purpose);

  CmsFile getCmsFileByLocalUrl(String localUrl);

  CmsFile getCmsFileByFileIdAndRemoteUrl(String fileId, String remoteUrl);

  CmsFile getCommonContent(String languageCode);

  CmsFile getCompleteArchive(String languageCode);

  CmsFile getUpdateArchive(String languageCode);

  CmsFile getLatestLanguageContent(String languageCode);

  CmsFile getLanguageContent(String languageCode, String version);

  List<CmsFile> getAllCategoryIconFiles();

  List<CmsFile> getAllCategoryLogoFiles();

  List<CmsFile> getAllVideoLogoFiles();

  List<CmsFile> getAllDocumentLogoFiles();

  List<CmsFile> getAllSceneFiles();

  List<CmsFile> getAllSceneLogoFiles();

  /**
   * Returns all picture files.
   *
   * @param status the file status
   * @return a list of picture files
   */
  List<CmsFile> getAllPictureFiles(FileStatus status);

  void insertCmsFiles(List<CmsFile> cmsFiles);

  /**
   * Unlike insertCmsFiles, which returns nothing, the single insert returns an int.
   */
  int insertCmsFile(CmsFile cmsFile);

  void updateCmsFiles(List<CmsFile> cmsFiles);

  void updateFileStatus(List<Integer> cmsFileIds, String status);

  void deleteCmsFiles(List<CmsFile> cmsFiles);

  /**
   * Takes the same List<CmsFile> as deleteCmsFiles; the two differ only in which delete the
   * implementation performs.
   */
  void deleteCmsFilesByRemoteUrl(List<CmsFile> cmsFiles);

  /**
   * Returns the image content by image size, e.g. xs, s, m, l, xl.
   *
   * @param imageId The image id.
   * @return the image content
   */
  CmsFile getImageFile(String imageId);

  /**
   * Returns the image content by image size, e.g. xs, s, m, l, xl.
   *
   * @param imageId The image id.
   * @param maxSize The max image size/dimension allowed.
   * @return the image content
   */
  CmsFile getImageFile(String imageId, int maxSize);
}
