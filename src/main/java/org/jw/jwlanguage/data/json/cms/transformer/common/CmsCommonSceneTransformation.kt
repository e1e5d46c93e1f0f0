package org.jw.jwlanguage.data.json.cms.transformer.common

import org.jw.jwlanguage.data.model.publication.Scene
import org.jw.jwlanguage.data.model.publication.SceneElement

/**
 * Serves as a 'container' or 'package' for all data
 * derived through the transformation
 */
data class CmsCommonSceneTransformation(
    val scenes: Set<Scene> = emptySet<Scene>(),
    val sceneElements: Set<SceneElement> = emptySet<SceneElement>())
