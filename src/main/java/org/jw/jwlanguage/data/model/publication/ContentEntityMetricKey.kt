/*
 * Identifies a metric by entity type string, entity id and optional language, ordered by those
 * three in turn with a null language sorting first.
 */
package org.jw.jwlanguage.data.model.publication

data class ContentEntityMetricKey(
    val entityType: String,
    val entityId: String,
    val languageCode: String?
) : Comparable<ContentEntityMetricKey> {

    override fun compareTo(other: ContentEntityMetricKey): Int {
        return compareValuesBy(
            this,
            other,
            ContentEntityMetricKey::entityType,
            ContentEntityMetricKey::entityId,
            ContentEntityMetricKey::languageCode
        )
    }
}
