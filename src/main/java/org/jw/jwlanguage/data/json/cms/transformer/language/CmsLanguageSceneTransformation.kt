/*
 * Holds one language's scene-name rows, each tagged with a CRUD action.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import org.jw.jwlanguage.data.model.publication.SceneLanguage

data class CmsLanguageSceneTransformation(
    val sceneLanguages: Set<SceneLanguage> = setOf()
)
