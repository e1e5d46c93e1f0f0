package org.jw.jwlanguage.task.content

import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.repository.RepositoryFactory

/**
 * After a content update removed elements (phrases), takes their cards out of every deck, with
 * their audio files, and drops them from the featured items.
 */
class CleanUpDeletedElementsTask private constructor(private val elementIds: Set<String>) : ContentTask<Boolean> {

    override fun getTimeoutInSeconds(): Int = 5 * 60

    override fun requiresInternet(): Boolean = false

    override fun call(): Boolean {
        if (elementIds.isEmpty()) {
            return true
        }
        RepositoryFactory.deckRepository.removeAllCardsForElements(elementIds, true)
        RepositoryFactory.featuredItemRepository.deleteFeaturedItems(EntityType.ELEMENT, elementIds)
        return true
    }

    companion object {
        @JvmStatic
        fun create(elementIds: Set<String>): CleanUpDeletedElementsTask = CleanUpDeletedElementsTask(elementIds)
    }
}
