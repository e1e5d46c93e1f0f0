/*
 * Adds flashcards to a collection on an io thread and reports the result on the main thread. The
 * callable first resolves the target deck, creating a new default deck when deckId is below 1. It
 * then gathers element pairs, either from a temporary deck or from explicit element ids. Pairs
 * that are not already in the deck are sorted and added. The resulting Outcome decides the toast
 * and the creation analytics. The deckId, deckName and newlyAddedFlashcards fields are written in
 * the callable and read by the subscriber, which ends with a mediator callback.
 */
package org.jw.jwlanguage.task.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import timber.log.Timber

/**
 * A deckId below 1 means a deck is created from newDeckName and pictureBook. A temporaryDeckId
 * above 0 takes priority over elementIdsToAdd, which is ignored in that case.
 */
class AddCardsToDeckUiTask(
    var deckId: Int = -1,
    val newDeckName: String? = null,
    val pictureBook: Boolean? = false,
    val elementIdsToAdd: List<String>? = null,
    val temporaryDeckId: Int = -1,
    val temporaryElementIdsToKeep: List<String>? = null,
    val showMessage: Boolean = true,
    val analyticsService: JWLAnalyticsService
) {
    /**
     * Stays null if deck creation throws, and the subscriber then shows no toast.
     */
    private var deckName: String? = null
    private var outcome = Outcome.NO_CARDS
    /**
     * Keeps the repository's order and drops equal pairs. It is handed to the mediator unsorted,
     * and it is empty when nothing was added.
     */
    private val newlyAddedFlashcards = LinkedHashSet<ElementPairView>()

    fun execute() {
        Single
            .fromCallable {

                var newlyCreatedCollection = false
                // If createDefaultDeck returns null, the !! throws inside this try and deckId
                // stays below 1. Non-empty pairs then skip the duplicate filter at the deckId > 0
                // check, and the outcome becomes ALL_DUPLICATES.
                if (deckId < 1) {
                    try {
                        val deck = RepositoryFactory.deckRepository
                            .createDefaultDeck(newDeckName, pictureBook == true)!!

                        deckId = deck.deckID
                        deckName = deck.label
                        newlyCreatedCollection = true
                        DataManagerFactory.metricsManager
                            .collectionCreated(deck.createdDate, deck.languageCodeTarget)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                } else {
                    // A null preview throws outside any try. The Single then fails, only the error
                    // handler logs it, and the mediator is not called.
                    deckName = RepositoryFactory.deckRepository.getDeckPreview(deckId)!!.label
                }

                val elementPairs = mutableListOf<ElementPairView>()
                if (temporaryDeckId > 0) {
                    // A null keep-list takes every card of the temporary deck. A non-null list,
                    // even an empty one, limits the pairs to those ids, so an empty list ends in
                    // NO_CARDS.
                    if (temporaryElementIdsToKeep == null) {
                        RepositoryFactory.deckRepository.getDeck(temporaryDeckId)?.cards
                            ?.forEach { deckCard ->
                                deckCard.elementPairView?.let { elementPairs.add(it) }
                            }
                    } else {
                        // Ids with no pair for the current primary and target language codes are
                        // skipped silently.
                        temporaryElementIdsToKeep.forEach { elementId ->
                            RepositoryFactory.elementRepository.getElementPair(
                                    elementId,
                                    LanguageState.getPrimaryLanguageCode(),
                                    LanguageState.getTargetLanguageCode()
                                )?.let { elementPairs.add(it) }
                        }
                    }
                } else if (elementIdsToAdd != null && elementIdsToAdd.isNotEmpty()) {
                    elementIdsToAdd.forEach { elementId ->
                        RepositoryFactory.elementRepository.getElementPair(
                                elementId,
                                LanguageState.getPrimaryLanguageCode(),
                                LanguageState.getTargetLanguageCode()
                            )?.let { elementPairs.add(it) }
                    }
                }

                val elementCount = elementPairs.size

                // A newly created collection still records a creation event, reporting zero cards.
                if (elementCount < 1) {
                    outcome = Outcome.NO_CARDS
                    if (newlyCreatedCollection) {
                        analyticsService.record(analyticsService.createEventForCollectionCreated(0))
                    }
                    outcome
                } else {

                    // deckId > 0 is false only when deck creation failed. elementCount > 0 always
                    // holds in this branch.
                    if (deckId > 0 && elementCount > 0) {
                        newlyAddedFlashcards.addAll(
                            RepositoryFactory.deckRepository.getNonDuplicateNewCards(deckId, elementPairs)
                        )
                    }

                    // Example: if all 5 gathered pairs are already in the deck, the set is empty
                    // and the outcome is ALL_DUPLICATES. If 2 of them are new, the outcome is
                    // SOME_UNIQUE and only those 2 are added.
                    if (newlyAddedFlashcards.size < 1) {
                        outcome = Outcome.ALL_DUPLICATES
                        if (newlyCreatedCollection) {
                            analyticsService.record(analyticsService.createEventForCollectionCreated(0))
                        }
                        outcome
                    } else {
                        outcome = Outcome.SOME_UNIQUE
                        // Sorts a copy using ElementPairView's natural ordering, which leaves the
                        // set in repository order for the mediator.
                        val flashCards = ArrayList(newlyAddedFlashcards).also { it.sort() }
                        RepositoryFactory.deckRepository.addCards(deckId, flashCards)

                        // The count is read after adding, so the creation event reports the deck's
                        // total number of cards.
                        val deckCardCount = RepositoryFactory.cardRepository.getCardCountForDeck(deckId)
                        if (newlyCreatedCollection) {
                            analyticsService.record(analyticsService.createEventForCollectionCreated(deckCardCount))
                        }

                        outcome
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ outcome ->
                val collectionName = deckName

                // No toast is shown for NO_CARDS, or when the collection name is null or empty.
                if (showMessage) {
                    if (!collectionName.isNullOrEmpty()) {
                        when (outcome) {
                            Outcome.ALL_DUPLICATES -> {
                                // The {0} placeholder is replaced with the collection name,
                                // matching case-insensitively.
                                val message = LanguageState.getTranslatedString(AppStringKey.COLLECTION_SELECTION_ALREADY_ADDED).replace("{0}", collectionName, true)
                                App.toast(message, 0)
                            }
                            Outcome.SOME_UNIQUE -> {
                                val message = LanguageState.getTranslatedString(
                                    AppStringKey.COLLECTION_SELECTED_ADDED).replace("{0}", collectionName, true)
                                App.toast(message, 0)
                            }
                            else -> {}
                        }
                    }
                }

                // Called for every outcome whose callable did not throw, with the possibly empty
                // set of cards actually added.
                MessageMediatorFactory.getAddToDeckMediator().forwardMessage().onCardsAddedToDeck(deckId, newlyAddedFlashcards)
            }, { e -> Timber.e(e) })
    }

    private enum class Outcome {
        NO_CARDS,
        ALL_DUPLICATES,
        SOME_UNIQUE
    }

    companion object {

        /**
         * The four factories cover an existing or new deck crossed with a temporary-deck or
         * explicit-id source. The new-deck overloads leave deckId at -1 so that a deck gets
         * created.
         */
        fun create(deckID: Int, temporaryDeckID: Int, temporaryElementIdsToKeep: List<String>, showMessage: Boolean, analyticsService: JWLAnalyticsService): AddCardsToDeckUiTask {
            return AddCardsToDeckUiTask(deckID, temporaryDeckId = temporaryDeckID, temporaryElementIdsToKeep = temporaryElementIdsToKeep, showMessage = showMessage, analyticsService = analyticsService)
        }

        fun create(newDeckName: String, pictureBook: Boolean, temporaryDeckID: Int, temporaryElementIdsToKeep: List<String>, showMessage: Boolean, analyticsService: JWLAnalyticsService): AddCardsToDeckUiTask {
            return AddCardsToDeckUiTask(newDeckName = newDeckName, pictureBook = pictureBook, temporaryDeckId = temporaryDeckID, temporaryElementIdsToKeep = temporaryElementIdsToKeep, showMessage = showMessage, analyticsService = analyticsService)
        }

        fun create(deckID: Int, elementIdsToAdd: List<String>, showMessage: Boolean, analyticsService: JWLAnalyticsService): AddCardsToDeckUiTask {
            return AddCardsToDeckUiTask(deckID, elementIdsToAdd = elementIdsToAdd, showMessage = showMessage, analyticsService = analyticsService)
        }

        fun create(newDeckName: String, pictureBook: Boolean, elementIdsToAdd: List<String>, showMessage: Boolean, analyticsService: JWLAnalyticsService): AddCardsToDeckUiTask {
            return AddCardsToDeckUiTask(newDeckName = newDeckName, pictureBook = pictureBook, elementIdsToAdd = elementIdsToAdd, showMessage = showMessage, analyticsService = analyticsService)
        }
    }
}
