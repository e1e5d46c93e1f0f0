/*
 * Declares access to SceneLanguage records by scene id and language code. It has lookups, status
 * queries with the status as a String, and batch insert, update and delete. Separate calls update
 * the file size and the file status.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.SceneLanguage;

public interface SceneLanguageDAO {

  SceneLanguage getSceneLanguage(String sceneId, String languageCode);

  /**
   * Returns the typed FileStatus, while the status filters and updates here take a String.
   */
  FileStatus getSceneLanguageStatus(String sceneId, String languageCode);

  Map<String, SceneLanguage> getAllSceneLanguages(String languageCode);

  Map<String, Set<String>> getSceneLanguagesByStatus(String status);

  Set<String> getSceneIdsByLanguageAndStatus(String languageCode, String status);

  List<SceneLanguage> getSceneLanguages(Set<String> sceneIds, String languageCode);

  List<SceneLanguage> getSceneLanguagesByStatus(String languageCode, String status);

  void insertSceneLanguages(List<SceneLanguage> sceneLanguages);

  /**
   * File size is an int, the same as in DocumentLanguageDAO.updateFileSize.
   */
  void updateFileSize(String sceneId, String languageCode, int fileSize);

  void updateFileStatus(String sceneId, String languageCode, String status);

  /**
   * Status updates come as one scene and language with a String, or as a list of SceneLanguage
   * objects; there is no set-of-ids overload here.
   */
  void updateFileStatus(List<SceneLanguage> sceneLanguages);

  void updateSceneLanguages(List<SceneLanguage> sceneLanguages);

  void deleteSceneLanguages(List<SceneLanguage> sceneLanguages);
}
