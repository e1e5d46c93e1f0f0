package org.jw.jwlanguage.task.content

import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.repository.RepositoryFactory

/**
 * Deletes the given decks (collections) and their cards, and records one collection-deleted event
 * per deck with the number of phrases it held. deleteMetrics decides whether the decks' metrics go
 * too.
 */
class DeleteDecksTask private constructor(
    private val deckIds: Set<Int>,
    private val deleteMetrics: Boolean,
    private val analyticsService: JWLAnalyticsService
) : ContentTask<Boolean> {

    override fun getTimeoutInSeconds(): Int = 60

    override fun requiresInternet(): Boolean = false

    override fun call(): Boolean {
        if (deckIds.isEmpty()) {
            return true
        }
        val phraseCounts = deckIds.map { RepositoryFactory.cardRepository.getCardCountForDeck(it) }
        RepositoryFactory.deckRepository.deleteDecks(deckIds, deleteMetrics)
        phraseCounts.forEach {
            analyticsService.record(analyticsService.createEventForCollectionDeleted(it))
        }
        return true
    }

    companion object {
        @JvmStatic
        fun create(deckIds: Set<Int>, deleteMetrics: Boolean, analyticsService: JWLAnalyticsService): DeleteDecksTask =
            DeleteDecksTask(deckIds, deleteMetrics, analyticsService)
    }
}
