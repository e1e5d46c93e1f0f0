/*
 * Serializable metric record for backup; defaults cover absent keys, and records sort by four text
 * fields.
 */
package org.jw.jwlanguage.feature.backup

import kotlinx.serialization.Serializable

@Serializable
data class ElementMetricJson(
    val elementId: String = "",
    val languageCode: String = "",
    val challengeType: String = "",
    val ranked: String = "",
    val duration: Int = 0,
    val change: Float = 0f,
    val ranking: Float = 0f
) : Comparable<ElementMetricJson> {
    override fun compareTo(other: ElementMetricJson): Int {
        // Later keys break ties only; duration, change and ranking never affect order.
        return compareValuesBy(this, other,
            { it.elementId },
            { it.languageCode },
            { it.challengeType },
            { it.ranked })
    }
}
