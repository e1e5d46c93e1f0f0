/*
 * Pairs a scene element with an element pair view; sorting goes by the scene element first, then
 * the pair view on ties.
 */
package org.jw.jwlanguage.data.model.publication

import kotlin.comparisons.compareValuesBy

data class SceneElementPairView(
        val sceneElement: SceneElement,
        val elementPairView: ElementPairView,
) : Comparable<SceneElementPairView> {
    override fun compareTo(other: SceneElementPairView): Int =
        compareValuesBy(this, other,
            { it.sceneElement },
            { it.elementPairView })
}
