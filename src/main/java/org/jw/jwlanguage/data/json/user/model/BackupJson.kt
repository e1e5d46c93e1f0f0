/*
 * Represents a serializable backup snapshot and orders backups by schema version, then common
 * data, then how many entries each collection holds.
 */
package org.jw.jwlanguage.data.json.user.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that omits a field still decodes.
 */
@Serializable
data class BackupJson(
    val schemaVersion: Int = 2,
    val common: BackupCommonJson = BackupCommonJson(),
    val collections: Map<String, DeckJson>? = null,
    val challengeSessionMetrics: List<ChallengeSessionMetricJson> = emptyList(),
    val contentEntityMetrics: List<ContentEntityMetricJson> = emptyList(),
    val elementMetrics: List<ElementMetricJson> = emptyList()
): Comparable<BackupJson>{
    /**
     * The first field that differs decides the order. A null collections map counts as size 0, so
     * it ties with an empty map. Lists are compared only by size, so backups with equal sizes but
     * different contents compare as 0.
     */
    override fun compareTo(other: BackupJson): Int = compareValuesBy(
        this,
        other,
        { it.schemaVersion },
        { it.common },
        { it.collections?.size ?: 0 }, // Compare map sizes
        { it.challengeSessionMetrics.size }, // Compare list sizes
        { it.contentEntityMetrics.size }, // Compare list sizes
        { it.elementMetrics.size } // Compare list sizes
    )
}
