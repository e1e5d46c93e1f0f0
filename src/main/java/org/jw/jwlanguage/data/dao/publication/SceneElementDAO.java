/*
 * Declares access to SceneElement records and their SceneElementPairView. Queries return element
 * id sets, plain scene elements per scene, and pair views for one scene, a set of scenes or all
 * scenes in a source-target language pair. A String-to-String map is also given, and writes are
 * list-based insert, update and delete.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.SceneElement;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;

public interface SceneElementDAO {

  Set<String> getAllSceneElementIds();

  Set<String> getSceneElementIdsOfScenes(Set<String> sceneIds);

  List<SceneElement> getSceneElements(String sceneId);

  /**
   * getSceneElementPairs is overloaded for one scene id or a Set of them, with the same source and
   * target codes; getAllSceneElementPairs applies no scene filter.
   */
  List<SceneElementPairView> getSceneElementPairs(String sceneId, String sourceLanguageCode, String targetLanguageCode);

  List<SceneElementPairView> getAllSceneElementPairs(String sourceLanguageCode, String targetLanguageCode);

  List<SceneElementPairView> getSceneElementPairs(Set<String> sceneIds, String sourceLanguageCode, String targetLanguageCode);

  Map<String, String> getSceneIdsByElementId();

  void insertSceneElements(List<SceneElement> sceneElements);

  void updateSceneElements(List<SceneElement> sceneElements);

  void deleteSceneElements(List<SceneElement> sceneElements);

  /**
   * Takes one String key and returns a String-keyed map, so entries that share a map key collapse
   * to one SceneElement.
   */
  Map<String, SceneElement> getSceneElementsByElementKey(String sceneElementKey);
}
