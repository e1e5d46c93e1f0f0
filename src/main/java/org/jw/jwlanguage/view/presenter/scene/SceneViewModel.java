/*
 * Holds one scene's pair view and a map from SVG element key to that element's pair view.
 * SceneView uses the map to resolve tapped keys, and the pair view for the scene id, image file id
 * and name.
 */
package org.jw.jwlanguage.view.presenter.scene;

import java.util.Map;

import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.publication.ScenePairView;

public class SceneViewModel {
    private ScenePairView scenePairView;
    private Map<String, SceneElementPairView> sceneElementPairViewsByElementKey;

    SceneViewModel(ScenePairView scenePairView, Map<String, SceneElementPairView> sceneElementPairViewsByElementKey) {
        this.scenePairView = scenePairView;
        this.sceneElementPairViewsByElementKey = sceneElementPairViewsByElementKey;
    }

    public ScenePairView getScenePairView() {
        return scenePairView;
    }

    public Map<String, SceneElementPairView> getSceneElementPairViewsByElementKey() {
        return sceneElementPairViewsByElementKey;
    }
}
