/*
 * Backup record of one content entity's install, delete and access metrics. Defaults let
 * incomplete JSON decode, with absent timestamps as null.
 */
package org.jw.jwlanguage.feature.backup

import kotlinx.serialization.Serializable

@Serializable
data class ContentEntityMetricJson(
    val entityType: String = "",
    val entityId: String = "",
    val languageCode: String = "",
    val installed: String? = null,
    val deleted: String? = null,
    val lastAccessed: String? = null,
    val accessCount: Int = 0
) : Comparable<ContentEntityMetricJson> {

    /**
     * Compares every property in turn. When the earlier keys match, a null installed sorts before
     * any non-null one, because compareValues ranks null lowest.
     */
    override fun compareTo(other: ContentEntityMetricJson): Int = compareValuesBy(
        this,
        other,
        { it.entityType },
        { it.entityId },
        { it.languageCode },
        { it.installed },
        { it.deleted },
        { it.lastAccessed },
        { it.accessCount }
    )
}
