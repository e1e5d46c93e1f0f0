/*
 * Serializable backup root bundling a schema version, the common header, an optional collections
 * map and three metric lists, all defaulted so absent JSON keys still deserialize. Ordering ranks
 * backups by schema, then header, then sizes.
 */
package org.jw.jwlanguage.feature.backup

import kotlinx.serialization.Serializable
import kotlin.comparisons.compareValuesBy
import org.jw.jwlanguage.Constants

@Serializable
data class BackupJson(
    val schemaVersion: Int = Constants.JSON_SCHEMA_VERSION,
    val common: BackupCommonJson = BackupCommonJson(),
    val collections: Map<String, DeckJson>? = null,
    val challengeSessionMetrics: List<ChallengeSessionMetricJson> = emptyList(),
    val contentEntityMetrics: List<ContentEntityMetricJson> = emptyList(),
    val elementMetrics: List<ElementMetricJson> = emptyList()
) : Comparable<BackupJson> {

    /**
     * The map and lists count only by entry count, never by content, so two backups with matching
     * schema, header and counts compare as 0 even when their data differ.
     */
    override fun compareTo(other: BackupJson): Int = compareValuesBy(
        this, other,
        { it.schemaVersion },
        { it.common },
        { it.collections?.size ?: -1 },                  // null sorts before empty
        { it.challengeSessionMetrics.size },
        { it.contentEntityMetrics.size },
        { it.elementMetrics.size }
    )
}
