/*
 * Declares storage for FeaturedItem records: inserting a list, deleting by EntityType and id set,
 * sorted reads and a refresh.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FeaturedItem

interface FeaturedItemRepository {
    fun refreshFeaturedItems()
    fun getSortedFeaturedItems(): List<FeaturedItem>
    fun insertFeaturedItems(featuredItems: List<FeaturedItem>)
    fun deleteFeaturedItems(entityType: EntityType, entityIds: Set<String>)
}
