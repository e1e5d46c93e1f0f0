/*
 * Links a scene to an element by key; elements sort by sceneId, then elementKey, with null values
 * ordered first.
 */
package org.jw.jwlanguage.data.model.publication

import kotlin.comparisons.compareValuesBy

data class SceneElement(
        val sceneElementId: Int = 0,
        val sceneId: String?,
        val elementKey: String?,
        val elementId: String?,
        val crudType: CrudType? = null
) : Comparable<SceneElement> {
    override fun compareTo(other: SceneElement): Int =
        compareValuesBy(this, other, { it.sceneId }, { it.elementKey })
}
