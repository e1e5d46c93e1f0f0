package org.jw.jwlanguage.data.repository.impl

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.dao.publication.FeaturedItemDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FeatureType
import org.jw.jwlanguage.data.model.publication.FeatureType.NEW_CONTENT_DOCUMENT
import org.jw.jwlanguage.data.model.publication.FeatureType.NEW_CONTENT_DOCUMENT_UPDATED
import org.jw.jwlanguage.data.model.publication.FeatureType.NEW_CONTENT_ELEMENT
import org.jw.jwlanguage.data.model.publication.FeaturedItem
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.FeaturedItemRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import timber.log.Timber

object DefaultFeaturedItemRepository : FeaturedItemRepository {

    private val sortedFeaturedItemCache = SortedFeaturedItemCache

    /**
     * Resolved from the factory on every access instead of being held in a field.
     */
    private val featuredItemDAO: FeaturedItemDAO
        get() = PublicationDaoFactory.getFeaturedItemDAO(null, true)

    override fun getSortedFeaturedItems(): List<FeaturedItem> {
        // A null from the cache becomes a new empty list, so callers never get null.
        return sortedFeaturedItemCache.lazyGet(FeaturedItemType.ALL_CONTENT) ?: ArrayList()
    }

    override fun insertFeaturedItems(featuredItems: List<FeaturedItem>) {
        featuredItemDAO.insertFeaturedItems(featuredItems)
    }

    override fun deleteFeaturedItems(entityType: EntityType, entityIds: Set<String>) {
        featuredItemDAO.deleteFeaturedItems(entityType, entityIds)
    }

    /**
     * Each read queries the DAO again and returns a mutable copy. Callers keep it in a local so
     * the list isn't reloaded partway through.
     */
    private val allFeaturedItems: List<FeaturedItem>
        get() = featuredItemDAO.allFeaturedItems.toMutableList()

    private fun updateFeaturedItems(featuredItems: List<FeaturedItem>) {
        featuredItemDAO.updateFeaturedItems(featuredItems)
    }

    private fun deleteFeaturedItems(featuredItems: List<FeaturedItem>) {
        featuredItemDAO.deleteFeaturedItems(featuredItems)
    }

    private fun deleteObsoleteFeaturedItems() {
        featuredItemDAO.deleteObsoleteFeaturedItems()
    }

    /**
     * Re-sort the featured items and evict them from the cache, forcing the next get
     * after this point to load from the DB again.
     */
    override fun refreshFeaturedItems() {

        // First, get rid of any obsolete entries
        deleteObsoleteFeaturedItems()

        // Next, consolidate new elements into their parent documents.
        compressNewElementsIntoUpdatedDocuments()

        // Three groups of items that will be turned into a list in a moment
        // The first is the featured items for certain
        val firstFeaturedItems = mutableListOf<FeaturedItem>()
        // The second is excess items
        val otherItems = mutableListOf<FeaturedItem>()
        // And the third is the hidden items
        val hiddenItems = mutableListOf<FeaturedItem>()

        // Pre-sort the items by feature type, then by increasing display count
        val allFeaturedItems = allFeaturedItems
        // With nothing stored, there is nothing to sort or update in the DB, but the cache is
        // still evicted so the next get loads from the DB again.
        if (allFeaturedItems.isEmpty()) {
            sortedFeaturedItemCache.evictAll()
            return
        }
        val sortedAllFeaturedItems =
            FeaturedItem.sortByFeatureTypeThenDisplayCount(allFeaturedItems)

        // Determine the language pair so we know how to find the document pairs
        val source = LanguageState.getPrimaryLanguageCode()
        val target = LanguageState.getTargetLanguageCode()

        // Get all the blacklisted items so we can filter them out
        val blacklistedDocumentUUIDs = RepositoryFactory.documentRepository.getBlacklistedDocuments()
        val blacklistedElementUUIDs = RepositoryFactory.elementRepository.getBlacklistedElements()

        // Determine which items are going into the featured list.
        // At most five items are featured, and document or element items may not repeat a feature type.
        val featureTypesUsed = mutableSetOf<FeatureType>()
        for (item in sortedAllFeaturedItems) {

            // See if the item is relevant right now
            val isDocument = item.featureType == NEW_CONTENT_DOCUMENT
                || item.featureType == NEW_CONTENT_DOCUMENT_UPDATED
            val isElement = item.featureType == NEW_CONTENT_ELEMENT
            var isAvailableLanguage = true
            var isBlacklisted = false
            var isFeatureTypeAlreadyUsed = false

            // Items of other feature types always stay available and unblacklisted, and never fail
            // the repeat check. Several of them can be featured together.
            if (isDocument || isElement) {
                // If an item refers to an entity, it can only be relevant if the entity actually exists
                isAvailableLanguage = isDocument &&
                    RepositoryFactory.documentRepository.getDocumentPair(
                        item.entityId,
                        source,
                        target
                    ) != null
                    || isElement &&
                    RepositoryFactory.elementRepository.getElementPair(
                        item.entityId,
                        source,
                        target
                    ) != null

                // Also check to make sure the document or its element is not blacklisted
                isBlacklisted = isDocument && blacklistedDocumentUUIDs.contains(item.entityId)
                    || isElement && blacklistedElementUUIDs.contains(item.entityId)

                // The list is sorted by feature type and then display count. So the item kept for
                // a document or element type is its least-displayed relevant one, and later ones
                // of that type are hidden.
                isFeatureTypeAlreadyUsed = featureTypesUsed.contains(item.featureType)
            }
            val isRelevant = !isFeatureTypeAlreadyUsed && !isBlacklisted && isAvailableLanguage

            if (isRelevant) {
                // The carousel holds at most five items
                if (firstFeaturedItems.size < 5) {
                    firstFeaturedItems.add(item)
                    // Only carousel items are counted. Overflow items, blacklisted items and
                    // repeated-type items keep their display count.
                    item.incrementDisplayCount()
                    featureTypesUsed.add(item.featureType)
                } else {
                    otherItems.add(item)
                }
            } else {
                hiddenItems.add(item)

                Timber.d("Featured item isn't relevant right now: $item")

                if (!isAvailableLanguage) {
                    // Items not available in the current language pair still count as displayed
                    item.incrementDisplayCount()
                }
            }
        }

        // Move the first item that hasn't been used as the first item yet to the front,
        // and mark it as used.
        var itemToMakeFirst: FeaturedItem? = null
        // The first carousel item not yet used as first is chosen. If all have been used, none is
        // chosen and the order stays as sorted.
        for (item in firstFeaturedItems) {
            if (!item.usedAsFirstItem) {
                item.usedAsFirstItem = true
                itemToMakeFirst = item
                break
            }
        }
        // Only need to mess around at all if the item isn't already first
        if (itemToMakeFirst != null && firstFeaturedItems.indexOf(itemToMakeFirst) > 0) {
            // Reorder the first group to move this one to the front
            firstFeaturedItems.remove(itemToMakeFirst)
            firstFeaturedItems.add(0, itemToMakeFirst)
        }

        // Now put all the items back together in order and set the sort order on each entry
        // sequentially, with first featured items first, followed by other items
        // and then any hidden items.
        val itemsToUpdate = mutableListOf<FeaturedItem>()
        itemsToUpdate.addAll(firstFeaturedItems)
        itemsToUpdate.addAll(otherItems)
        itemsToUpdate.addAll(hiddenItems)
        // With 3 featured, 2 other and 4 hidden items, the sort orders are 0–2, 3–4 and 5–8.
        var nextSortOrder = 0
        for (item in itemsToUpdate) {
            item.sortOrder = nextSortOrder++
        }
        // Store the updated order back into the database
        updateFeaturedItems(itemsToUpdate)

        // Evict the cache so the next get loads the items from the DB again
        sortedFeaturedItemCache.evictAll()

        // This call reloads the cache straight away, only to log the count.
        Timber.d(
            "After refreshing, there are now " + getSortedFeaturedItems().size
                + " featured items"
        )
    }

    private fun compressNewElementsIntoUpdatedDocuments() {
        // Replaces the featured items of new, non-blacklisted elements with an updated-document
        // featured item for their document, unless that document already has a new-content item.
        val allFeaturedItems = allFeaturedItems
        // This reads a snapshot separate from the one refresh reads afterwards. It has to, because
        // the inserts and deletes below change the table.
        if (allFeaturedItems.isEmpty()) {
            return
        }

        val featuredElementsToDelete = mutableListOf<FeaturedItem>()

        val blacklistedElementUUIDs = RepositoryFactory.elementRepository.getBlacklistedElements()

        val documentIdsByElementUUID = RepositoryFactory.documentRepository.getDocumentIdsByElementId()

        val documentsHavingNewContent = mutableSetOf<String>()
        val documentsContainingNewElements = mutableSetOf<String?>()
        val newFeaturedItemsForDocumentUpdates = mutableListOf<FeaturedItem>()
        // Items with a null or blank id are skipped, so the `!!` below can't meet null.
        for (item in allFeaturedItems.asSequence()
            .filterNot { it.entityId.isNullOrBlank() }) {
            if (item.featureType == NEW_CONTENT_ELEMENT
                && item.entityType == EntityType.ELEMENT
            ) {
                // Blacklisted element items are neither deleted nor folded into their document.
                // Refresh hides them later.
                if (item.entityId !in blacklistedElementUUIDs) {
                    // Track elements to remove when we're done
                    val documentId = documentIdsByElementUUID[item.entityId]
                    // An element with no known document is still deleted, but no document item
                    // replaces it.
                    if (!documentId.isNullOrBlank()) {
                        documentsContainingNewElements.add(documentId)
                    }
                    featuredElementsToDelete.add(item)
                }
            } else if (item.featureType == NEW_CONTENT_DOCUMENT ||
                item.featureType == NEW_CONTENT_DOCUMENT_UPDATED
            ) {
                // Documents here already carry a new-content item, so no updated-document item is
                // added for them.
                documentsHavingNewContent.add(item.entityId!!)
            }
        }

        // Add featured documents for any documents without a new-content item
        // where one or more of that document's elements is new.
        if (documentsContainingNewElements.isNotEmpty()) {
            // The set merges several new elements of one document into a single new item.
            for (documentUUID in documentsContainingNewElements) {
                if (!documentsHavingNewContent.contains(documentUUID)) {
                    // Then we need a new featured item for the document
                    val document = RepositoryFactory.documentRepository.getDocument(documentUUID)
                    // A document that can't be loaded gets no item, but its element items are
                    // still deleted.
                    if (document != null) {
                        newFeaturedItemsForDocumentUpdates.add(
                            FeaturedItem
                                .createForUpdatedDocument(document.documentId)
                        )
                    }
                }
            }
        }

        if (newFeaturedItemsForDocumentUpdates.isNotEmpty()) {
            insertFeaturedItems(newFeaturedItemsForDocumentUpdates)
        }

        if (featuredElementsToDelete.isNotEmpty()) {
            deleteFeaturedItems(featuredElementsToDelete)
        }
    }

    /**
     * The capacity equals the number of FeaturedItemType values, which is one. The only key is
     * ALL_CONTENT.
     */
    private object SortedFeaturedItemCache :
        AbstractLruCache<FeaturedItemType, List<FeaturedItem>>(FeaturedItemType.values().size) {

        override fun loadValue(key: FeaturedItemType): List<FeaturedItem> {

            // Fetch from the DB fresh, at most five items
            var featuredItems = featuredItemDAO.getSortedFeaturedItems(5)

            // Remove cruft
            featuredItems = featuredItems.toMutableList()
            // The blacklist may have changed since the last refresh, so the list is filtered again
            // on each load. It can end up with fewer than five items.
            removeBlacklistedItems(featuredItems)

            Timber.d(
                "Updated featured items:\n\t" + StringUtils.join(featuredItems, "\n\t")
            )
            return featuredItems
        }

        /**
         * Given the list of featured items, removes any items which have been added to the blacklist.
         */
        private fun removeBlacklistedItems(featuredItems: MutableList<FeaturedItem>) {
            // Get all the blacklisted items and filter them out
            val blacklistedDocumentUUIDs = RepositoryFactory.documentRepository.getBlacklistedDocuments()
            val blacklistedElementUUIDs = RepositoryFactory.elementRepository.getBlacklistedElements()
            val itemsToRemove = mutableListOf<FeaturedItem>()
            for (item in featuredItems.asSequence()) {
                // Blacklisted items are by definition not relevant
                val isDocument = item.featureType == NEW_CONTENT_DOCUMENT
                    || item.featureType == NEW_CONTENT_DOCUMENT_UPDATED
                val isElement = item.featureType == NEW_CONTENT_ELEMENT
                val isBlacklisted = isDocument && blacklistedDocumentUUIDs.contains(item.entityId)
                    || isElement && blacklistedElementUUIDs.contains(item.entityId)
                if (isBlacklisted) {
                    itemsToRemove.add(item)
                }
            }
            featuredItems.removeAll(itemsToRemove)
            // This isn't changed in the DB... hence, only affects the in-memory cache
        }
    }

    /**
     * There is a single key because only one cached list is kept.
     */
    private enum class FeaturedItemType {
        ALL_CONTENT
    }
}
