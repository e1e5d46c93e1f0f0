/*
 * Serializable form of a content entity metric for user-data JSON, where the entity type is held
 * as its natural-key string and the timestamps as strings. The companion turns a relational metric
 * into this form and returns null for null input. The instance method turns it back, resolving the
 * type key and throwing when the key is unknown. Comparison goes field by field so lists sort in a
 * stable order.
 */
package org.jw.jwlanguage.data.json.user.model

import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric
import org.jw.jwlanguage.data.model.publication.EntityType

/**
 * JSON model for [ContentEntityMetric]
 */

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
     * Sorts by entityType, and each later field only breaks ties; compareValuesBy puts a null
     * timestamp before any non-null one.
     */
    override fun compareTo(other: ContentEntityMetricJson) = compareValuesBy(this, other,
        { it.entityType },
        { it.entityId },
        { it.languageCode },
        { it.installed },
        { it.deleted },
        { it.lastAccessed },
        { it.accessCount })

    companion object {
        fun fromRelationalModelToJsonModel(relationalModel: ContentEntityMetric?): ContentEntityMetricJson? {
            return when (relationalModel) {
                null -> null
                else -> ContentEntityMetricJson(
                    relationalModel.entityType.naturalKey,
                    relationalModel.entityId,
                    relationalModel.languageCode,
                    relationalModel.installedDatetime,
                    relationalModel.deletedDatetime,
                    relationalModel.lastAccessedDatetime,
                    relationalModel.accessCount)
            }
        }
    }

    fun fromJsonModelToRelationalModel(): ContentEntityMetric {
        // An unrecognised natural key throws a RuntimeException instead of producing a metric
        // without a type.
        val entityType = EntityType.valueOfNaturalKey(entityType)
            ?: throw RuntimeException("No EntityType exists for natural key: $entityType")

        // The first argument is fixed at 0 because this JSON model has no field to supply it.
        return ContentEntityMetric.create(
            0,
            entityType,
            entityId,
            languageCode,
            installed,
            deleted,
            lastAccessed,
            accessCount
        )
    }
}
