/*
 * Holds usage bookkeeping for one content entity in one language: install, delete and last-access
 * times as strings plus an access count, with the times and count changed in place. New records
 * come from the three-argument create and full rows from the eight-argument one, and createKey
 * reduces a record to its identifying ContentEntityMetricKey.
 */
package org.jw.jwlanguage.data.model.publication

data class ContentEntityMetric constructor(
    val contentEntityMetricId: Int?,
    val entityType: EntityType,
    val entityId: String,
    val languageCode: String,
    var installedDatetime: String?,
    var deletedDatetime: String?,
    var lastAccessedDatetime: String?,
    var accessCount: Int
) : Comparable<ContentEntityMetric> {

    companion object {
        fun create(
            entityType: EntityType,
            entityId: String,
            languageCode: String
        ): ContentEntityMetric {
            // A new record gets id 0, not null, with no timestamps and a zero count.
            return ContentEntityMetric(
                contentEntityMetricId = 0,
                entityType,
                entityId,
                languageCode,
                installedDatetime = null,
                deletedDatetime = null,
                lastAccessedDatetime = null,
                accessCount = 0
            )
        }

        fun create(
            contentEntityMetricId: Int?,
            entityType: EntityType,
            entityId: String,
            languageCode: String,
            installedDatetime: String?,
            deletedDatetime: String?,
            lastAccessedDatetime: String?,
            accessCount: Int
        ): ContentEntityMetric {
            return ContentEntityMetric(
                contentEntityMetricId,
                entityType,
                entityId,
                languageCode,
                installedDatetime,
                deletedDatetime,
                lastAccessedDatetime,
                accessCount
            )
        }
    }

    override fun compareTo(other: ContentEntityMetric): Int {
        // Selectors are tried in order and the first non-zero result decides; null sorts before
        // any value, so a record with no id or no install time comes first.
        return compareValuesBy(
            this,
            other,
            ContentEntityMetric::contentEntityMetricId,
            ContentEntityMetric::entityType,
            ContentEntityMetric::entityId,
            ContentEntityMetric::languageCode,
            ContentEntityMetric::installedDatetime,
            ContentEntityMetric::deletedDatetime,
            ContentEntityMetric::lastAccessedDatetime,
            ContentEntityMetric::accessCount
        )
    }

    fun incrementAccessCount() {
        accessCount++
    }

    fun createKey(): ContentEntityMetricKey {
        // Only val fields go into the key, so it stays the same while the timestamps and access
        // count change.
        return ContentEntityMetricKey(entityType.naturalKey, entityId, languageCode)
    }
}
