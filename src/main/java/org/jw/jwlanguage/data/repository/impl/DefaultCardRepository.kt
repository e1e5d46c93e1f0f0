/*
 * Serves card reads and writes by delegating to the card DAO, and keeps an in-memory LRU cache of
 * the element IDs used in decks for each primary and target language pair. Null, empty or blank
 * arguments lead to empty results or no-ops before any DAO call is made. The cache is filled on
 * demand from the deck repository. It is emptied when cards are deleted, when a card change event
 * arrives, when content updates finish installing or when the language pair changes. The last
 * three reach this object through listeners and a subscription registered when it is first
 * initialized.
 */
package org.jw.jwlanguage.data.repository.impl

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.LinkedList
import kotlin.comparisons.compareValuesBy
import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.dao.user.CardDAO
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.Card
import org.jw.jwlanguage.data.repository.CardRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.CardEventListener
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory

object DefaultCardRepository : CardRepository, CardEventListener, ContentUpdateListener {
    private val disposables = CompositeDisposable()
    /**
     * This is a getter rather than a stored value, so each access asks the factory for the DAO
     * again.
     */
    private val cardDAO: CardDAO get() = UserDaoFactory.getCardDAO(null, true)

    init {
        MessageMediatorFactory.forCardEventListeners().registerListener(this)
        MessageMediatorFactory.forContentUpdateListeners().registerListener(this)

        // Cache clearing runs on an IO-scheduler thread rather than on the thread that changed the
        // language pair.
        disposables.add(
            LanguageState.observeLanguagePairChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    clearAllCaches()
                }
        )
    }
    
    /**
     * Only cards not yet stored (cardID below 1) that have a deck (deckID above 0) and an element
     * pair view are inserted. For example, a card with ID 0, deck 3 and a view is inserted, while
     * one with deck 0 is dropped without notice. The result holds whatever the DAO's insert
     * returns for the kept cards.
     */
    override fun createCards(cards: List<Card>?): List<Int> =
        if (cards.isNullOrEmpty()) mutableListOf()
        else cardDAO.insertCards(cards.filter { it.cardID < 1 && it.deckID > 0 && it.elementPairView != null }).toMutableList()

    override fun getCardCountForDeck(deckId: Int?): Int =
        if (deckId == null) 0
        else cardDAO.getCardCountForDeck(deckId)

    override fun getCard(cardId: Int?): Card? =
        if (cardId == null) null
        else cardDAO.getCard(cardId)

    override fun getAllCards(): MutableList<Card> = cardDAO.getAllCards().toMutableList()

    /**
     * A null language code gives an empty list instead of a DAO query.
     */
    override fun getAllCards(languageCode: String?): MutableList<Card> =
        (if (languageCode == null) null else cardDAO.getAllCards(languageCode).toMutableList())
            ?: mutableListOf()

    override fun getAllCards(primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<Card> =
        if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) mutableListOf()
        else cardDAO.getAllCards(primaryLanguageCode, targetLanguageCode).toMutableList()

    override fun hasCardsFor(languageCode: String): Boolean =
        cardDAO.getAllCards(languageCode).isNotEmpty()

    private data class InternalDeckElementIdsCacheKey(
        val primaryLanguageCode: String,
        val targetLanguageCode: String
    ) : Comparable<InternalDeckElementIdsCacheKey> {
        // Orders keys by primary code, then by target code; equality and hashing come from the
        // data class.
        override fun compareTo(other: InternalDeckElementIdsCacheKey): Int {
            return compareValuesBy(this, other,
                InternalDeckElementIdsCacheKey::primaryLanguageCode,
                InternalDeckElementIdsCacheKey::targetLanguageCode)
        }
    }

    private object InternalDeckElementIdsCache :
        AbstractLruCache<InternalDeckElementIdsCacheKey, Set<String>>(100) {

        /**
         * The cache calls this for a language pair it lacks, and the deck repository computes the
         * element IDs for that pair.
         */
        override fun loadValue(key: InternalDeckElementIdsCacheKey): Set<String> =
            RepositoryFactory.deckRepository.getAllElementIdsUsedInDecks(
                key.primaryLanguageCode,
                key.targetLanguageCode,
                false
            )

    }

    private val deckElementIdsCache = InternalDeckElementIdsCache

    /**
     * Builds a map from each element ID to every language code on either side of its cards' pairs.
     * For example, cards for element E with pairs en/es and en/fr give E -> {en, es, fr}. Cards
     * without an element ID or an element pair view are skipped.
     */
    override fun getLanguagesOfAllCards(): Map<String, Set<String>> {
        val elementLanguages = mutableMapOf<String, MutableSet<String>>()
        getAllCards()
            .filter { it.elementId != null }
            .forEach { card ->
                val elementId = card.elementId!!
                val elementPairView = card.elementPairView ?: return@forEach

                if (!elementLanguages.containsKey(elementId)) {
                    elementLanguages[elementId] = mutableSetOf()
                }

                elementLanguages[elementId]?.addAll(
                    setOf(
                        elementPairView.primaryLanguageCode!!,
                        elementPairView.targetLanguageCode!!
                    )
                )
            }

        return elementLanguages
    }

    override fun saveCards(cards: List<Card>?) {
        if (cards.isNullOrEmpty()) {
            return
        }

        // IDs below 1 mark unsaved cards, which go through createCards and may still be dropped by
        // its filter. IDs above 0 are updated, so every card falls into exactly one group.
        val newCards = cards.filter { it.cardID < 1 }
        createCards(newCards.toMutableList())

        val existingCards = cards.filter { it.cardID > 0 }
        cardDAO.updateCards(existingCards.toMutableList())
    }

    override fun deleteCards(cardIds: Set<Int>?) {
        if (cardIds != null) {
            cardDAO.deleteCards(cardIds)
            // Deleting cards can change which elements decks use, so the cached element ID sets
            // are dropped.
            deckElementIdsCache.evictAll()
        }
    }

    override fun deleteCardsForDecks(deckIds: List<Int>?) {
        if (deckIds != null) {
            cardDAO.deleteCardsForDecks(deckIds)
            deckElementIdsCache.evictAll()
        }
    }

    /**
     * Any card change empties the cache regardless of which cards changed, including a null set.
     */
    override fun onCardsChanged(cards: Set<Card>?) {
        clearAllCaches()
    }

    override fun getElementIDsForDeck(deckId: Int?): MutableSet<String> =
        if (deckId == null) mutableSetOf()
        else cardDAO.getElementIDsForDeck(deckId)

    override fun getAllElements(): MutableSet<ElementPairView> =
        getAllCards().mapNotNull { it.elementPairView }.toMutableSet()

    override fun getAllElements(languageCode: String?): MutableSet<ElementPairView> =
        getAllCards(languageCode).mapNotNull { it.elementPairView }.toMutableSet()

    override fun getAllElementIdsUsedInCollections(
        primaryLanguageCode: String?,
        targetLanguageCode: String?
    ): Set<String> {
        // Null or blank codes never reach the cache, so no key is built for them.
        if (primaryLanguageCode.isNullOrBlank() ||
            targetLanguageCode.isNullOrBlank()
        ) {
            return setOf()
        }
        val cacheKey = InternalDeckElementIdsCacheKey(primaryLanguageCode, targetLanguageCode)
        // A null result from the cache falls back to an empty set.
        return deckElementIdsCache.lazyGet(cacheKey) ?: setOf()
    }

    override fun getCardsForDeck(deckId: Int?): LinkedList<Card> =
        if (deckId == null) LinkedList()
        else LinkedList(cardDAO.getCardsForDeck(deckId))

    override fun getCardsForDecks(deckIds: List<Int>?): MutableMap<Int, LinkedList<Card>> =
        if (deckIds.isNullOrEmpty()) mutableMapOf()
        else cardDAO.getCardsForDecks(deckIds)

    override fun onContentUpdateStateChanged(oldState: ContentUpdateState?, newState: ContentUpdateState?) {
        // Only the installed state clears the cache; other transitions are ignored.
        if (newState == ContentUpdateState.UPDATES_INSTALLED) {
            clearAllCaches()
        }
    }

    override fun onContentVersionChanged(previousContentVersion: String?, newContentVersion: String?) {
    }

    private fun clearAllCaches() {
        // The language pair subscription may fire before the cache property is initialized
        deckElementIdsCache?.evictAll()
    }
}
