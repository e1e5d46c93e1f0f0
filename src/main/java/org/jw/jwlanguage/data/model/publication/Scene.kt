/*
 * Holds a scene's ids, optional files, elements keyed by string and change type; scenes sort by
 * sceneOrder alone, which defaults to 0.
 */
package org.jw.jwlanguage.data.model.publication

import kotlin.comparisons.compareValues

data class Scene(
        val sceneId: String,

        val sceneOrder: Int = 0,
        val logoFileId: String?,
        val sceneFileId: String?,

        val sceneElements: Map<String,SceneElement>?,

        val crudType: CrudType? = null

): Comparable<Scene> {
    override fun compareTo(other: Scene): Int = compareValues(sceneOrder, other.sceneOrder)
}
