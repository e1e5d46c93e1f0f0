/*
 * Declares read-only queries for ScenePairView in a source-target language pair: one scene, a list
 * of scene ids, all scenes of the pair, or those with a given FileStatus.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;

public interface ScenePairViewDAO {

  ScenePairView getScenePair(String sceneId, String sourceLanguageCode, String targetLanguageCode);

  List<ScenePairView> getScenePairs(List<String> sceneIds, String sourceLanguageCode, String targetLanguageCode);

  List<ScenePairView> getScenePairsForLanguagePair(String sourceLanguageCode, String targetLanguageCode);

  /**
   * The status filter takes the typed FileStatus, unlike SceneLanguageDAO, whose status queries
   * take a String.
   */
  List<ScenePairView> getScenePairsForLanguagePairAndStatus(String sourceLanguageCode,
      String targetLanguageCode, FileStatus status);
}
