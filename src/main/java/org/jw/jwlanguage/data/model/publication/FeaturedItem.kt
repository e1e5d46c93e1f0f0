/*
 * Models one featured entry: a feature type, an optional entity reference, a creation timestamp
 * and mutable display counters. The private factories stamp new items with id 0, zero counters and
 * the current time, while the public full create rebuilds an item from every stored value. Natural
 * ordering compares all fields, but the companion sort orders by feature type rank, then by most
 * displayed. displayCount, usedAsFirstItem and sortOrder are mutable in place, so changing them
 * alters later sorts and equality.
 */
package org.jw.jwlanguage.data.model.publication

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.comparisons.compareValuesBy

import org.jw.jwlanguage.util.DelimitedStringUtil

data class FeaturedItem private constructor(val featuredItemId: Int,
                                            val featureType: FeatureType,
                                            val entityType: EntityType?,
                                            val entityId: String?,
                                            val createdDatetime: String,
                                            var displayCount: Int,
                                            var usedAsFirstItem: Boolean,
                                            var sortOrder: Int) : Comparable<FeaturedItem> {

    /**
     * compareValuesBy tries each selector in order and returns the first non-zero result, so
     * featuredItemId decides unless ids match; a null entityType sorts before any non-null one.
     */
    override fun compareTo(other: FeaturedItem): Int {
        return compareValuesBy(
                this,
                other,
                { it.featuredItemId },
                { it.featureType },
                { it.entityType },
                { it.entityId },
                { it.createdDatetime },
                { it.displayCount },
                { it.usedAsFirstItem },
                { it.sortOrder }
        )
    }

    /**
     * displayCount is part of the data class equals and hashCode, so an item incremented while
     * held in a hashed set or map will not be found under its old hash.
     */
    fun incrementDisplayCount() {
        displayCount++
    }

    companion object {
        fun sortByFeatureTypeThenDisplayCount(featuredItems: List<FeaturedItem>): List<FeaturedItem> =
                featuredItems.sortedWith(comparatorSortByFeatureTypeAndDisplayCount)

        /**
         * Ascending by featureType.sortOrder, then descending by displayCount because o2 is
         * compared to o1; for example, ranks 1 and 2 put rank 1 first, and counts 5 and 2 within
         * one rank put 5 first.
         */
        private val comparatorSortByFeatureTypeAndDisplayCount =
                kotlin.Comparator<FeaturedItem> { o1, o2 ->
                    val first = o1.featureType.sortOrder.compareTo(o2.featureType.sortOrder)
                    if (first == 0) {
                        o2.displayCount.compareTo(o1.displayCount)
                    } else first
                }

        fun createTimestamp(): String {
            // Fixed-width digits in the default time zone make string comparison in compareTo
            // follow creation time; a new formatter is built on each call.
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            return dateFormat.format(Date())
        }

        /**
         * Factory for the item when created for a new feature.
         */
        fun createForNewFeature(featureType: FeatureType): FeaturedItem {
            // Feature items refer to no entity, so both entity fields stay null.
            return create(featureType, null, null)
        }

        /**
         * Factory for the item when created for a new document.
         */
        fun createForNewDocument(documentId: String): FeaturedItem {
            return create(FeatureType.NEW_CONTENT_DOCUMENT, EntityType.DOCUMENT, documentId)
        }

        /**
         * Factory for the item when created for an updated document.
         */
        fun createForUpdatedDocument(documentId: String): FeaturedItem {
            return create(FeatureType.NEW_CONTENT_DOCUMENT_UPDATED, EntityType.DOCUMENT, documentId)
        }

        /**
         * Factory for the item when created for a new element.
         */
        fun createForNewElement(elementId: String): FeaturedItem {
            return create(FeatureType.NEW_CONTENT_ELEMENT, EntityType.ELEMENT, elementId)
        }

        /**
         * Factory for the item when created for newly available languages.
         */
        fun createForNewLanguages(languageCodes: List<String>): FeaturedItem {
            // The language codes are joined into one entityId string.
            return create(FeatureType.NEW_LANGUAGES, EntityType.LANGUAGE, DelimitedStringUtil.createForStrings(languageCodes))
        }

        private fun create(featureType: FeatureType,
                           entityType: EntityType?,
                           entityId: String?): FeaturedItem {
            // A new item gets id 0, zero display count, no first-item use and sort order 0.
            return FeaturedItem(
                    0,
                    featureType,
                    entityType,
                    entityId,
                    createTimestamp(),
                    0,
                    false,
                    0
            )
        }

        /**
         * Takes every field explicitly, so it can restore an item with any id and counters.
         */
        fun create(featuredItemId: Int,
                   featureType: FeatureType,
                   entityType: EntityType?,
                   entityId: String?,
                   createdDatetime: String,
                   displayCount: Int,
                   usedAsFirstItem: Boolean,
                   sortOrder: Int): FeaturedItem {
            return FeaturedItem(featuredItemId,
                    featureType,
                    entityType,
                    entityId,
                    createdDatetime,
                    displayCount,
                    usedAsFirstItem,
                    sortOrder)
        }
    }
}
