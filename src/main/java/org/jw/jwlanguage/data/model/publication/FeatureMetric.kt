/*
 * Pairs a feature type and language code with an access count, sortable as one value.
 */
package org.jw.jwlanguage.data.model.publication

import kotlin.comparisons.compareValuesBy

data class FeatureMetric(
    val featureType: FeatureType,
    val languageCode: String,
    val accessCount: Int
) : Comparable<FeatureMetric> {

    override fun compareTo(other: FeatureMetric): Int {
        // Compares feature type first, by enum declaration order rather than sortOrder, then
        // language code, then count.
        return compareValuesBy(this, other, { it.featureType }, { it.languageCode }, { it.accessCount })
    }
}
