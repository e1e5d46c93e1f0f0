/*
 * Declares access to Scene records by scene id: an id set, one scene, a full list, and its logo
 * and scene file ids as Strings, with list-based insert, update and delete.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.Scene;

public interface SceneDAO {

  Set<String> getAllSceneIds();

  Scene getScene(String sceneId);

  List<Scene> getAllScenes();

  String getLogoFileIdForScene(String sceneId);
  String getSceneFileIdForScene(String sceneId);

  void insertScenes(List<Scene> scenes);

  void updateScenes(List<Scene> scenes);

  void deleteScenes(List<Scene> scenes);
}
