/*
 * Deletes the featured-item rows of removed documents, matched as DOCUMENT entities by id.
 * Instances come only from create, need no network, allow 60 seconds and return true.
 */
package org.jw.jwlanguage.task.content

import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.repository.RepositoryFactory

/**
 * After a content update removed documents, drops them from the featured items.
 */
class CleanUpDeletedDocumentsTask private constructor(private val ids: Set<String>) : ContentTask<Boolean> {

    override fun getTimeoutInSeconds(): Int = 60

    override fun requiresInternet(): Boolean = false

    override fun call(): Boolean {
        // With no ids the repository is not called, and the result is still true.
        if (ids.isNotEmpty()) {
            RepositoryFactory.featuredItemRepository.deleteFeaturedItems(EntityType.DOCUMENT, ids)
        }
        return true
    }

    companion object {
        @JvmStatic
        fun create(ids: Set<String>): CleanUpDeletedDocumentsTask = CleanUpDeletedDocumentsTask(ids)
    }
}
