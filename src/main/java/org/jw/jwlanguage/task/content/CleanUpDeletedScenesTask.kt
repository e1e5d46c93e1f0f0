/*
 * Deletes the featured-item rows of removed scenes, matched as SCENE entities by id. Built through
 * create, it runs offline within 60 seconds and returns true.
 */
package org.jw.jwlanguage.task.content

import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.repository.RepositoryFactory

/**
 * After a content update removed scenes, drops them from the featured items.
 */
class CleanUpDeletedScenesTask private constructor(private val ids: Set<String>) : ContentTask<Boolean> {

    override fun getTimeoutInSeconds(): Int = 60

    override fun requiresInternet(): Boolean = false

    override fun call(): Boolean {
        // An empty id set skips the repository call, and the task still reports true.
        if (ids.isNotEmpty()) {
            RepositoryFactory.featuredItemRepository.deleteFeaturedItems(EntityType.SCENE, ids)
        }
        return true
    }

    companion object {
        @JvmStatic
        fun create(ids: Set<String>): CleanUpDeletedScenesTask = CleanUpDeletedScenesTask(ids)
    }
}
