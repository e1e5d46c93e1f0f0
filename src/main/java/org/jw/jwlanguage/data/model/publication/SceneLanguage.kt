/*
 * Holds a scene's name, file status and size for one language; instances sort by sceneName alone,
 * with a null name first.
 */
package org.jw.jwlanguage.data.model.publication

import kotlin.comparisons.compareValues

data class SceneLanguage(
        val sceneId: String?,
        val languageCode: String?,
        val sceneName: String?,
        val fileStatus: String?,
        val fileSize: Int? = 0,
        val crudType: CrudType? = null

) : Comparable<SceneLanguage> {
    override fun compareTo(other: SceneLanguage): Int = compareValues(sceneName, other.sceneName)
}
