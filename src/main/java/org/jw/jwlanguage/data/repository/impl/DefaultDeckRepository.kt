/*
 * Manages the user's decks (collections of study cards): it creates, restores from JSON, reads,
 * renames, reorders, shuffles and deletes them. Deck and deck-property rows go through DAOs, while
 * cards, phrases, languages and files are handled by other repositories reached through
 * RepositoryFactory. Cards are kept in forward/inverse pairs. After every change to a deck's
 * cards, list order is renumbered from zero and shuffle order is randomised again through
 * shuffle(). Audio downloads, metrics cleanup and phrase uninstalls run as background tasks that
 * nobody waits on. The object holds no state of its own, and the current languages come from
 * LanguageState.
 */
package org.jw.jwlanguage.data.repository.impl

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.dao.user.DeckDAO
import org.jw.jwlanguage.data.dao.user.DeckPropertyDAO
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory
import org.jw.jwlanguage.data.json.user.model.DeckJson
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.ScenePairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.Card
import org.jw.jwlanguage.data.model.user.Deck
import org.jw.jwlanguage.data.model.user.DeckItem
import org.jw.jwlanguage.data.model.user.DeckPreview
import org.jw.jwlanguage.data.model.user.DeckProperty
import org.jw.jwlanguage.data.model.user.DeckPropertyKey
import org.jw.jwlanguage.data.model.user.RestoredDecksOutcome
import org.jw.jwlanguage.data.repository.DeckRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.task.PriorityRunnable
import org.jw.jwlanguage.task.TaskExecutor
import org.jw.jwlanguage.task.TaskPriority
import org.jw.jwlanguage.task.content.UninstallPhrasesControllerTask
import timber.log.Timber

/**
 * Default implementation of the `Deck` repository.
 *
 * @see DeckRepository
 */
object DefaultDeckRepository : DeckRepository {

    /**
     * Each access asks UserDaoFactory for the DAO again, so nothing is cached on this object.
     */
    private val deckDAO: DeckDAO
        get() = UserDaoFactory.getDeckDAO(null, true)

    /**
     * Fetched fresh on every access, the same as deckDAO.
     */
    private val deckPropertyDAO: DeckPropertyDAO
        get() = UserDaoFactory.getDeckPropertyDAO(null, true)

    /*
        START: Create Functions
    */

    private fun restoreDeck(deckJson: DeckJson?,
                            installedLanguageCodes: Set<String>?,
                            restoredDecksOutcome: RestoredDecksOutcome): Deck? {

        // Restores one shared deck into a new non-temporary deck. It returns null without touching
        // the outcome counters when the JSON is unusable or its languages are not installed.
        if (deckJson == null) { return null }

        // a. Make sure there's enough data to continue (need all of Name, Primary & Target Language)
        val deckName = deckJson.name
        // A name, a primary language code and a target language code are all required. A blank
        // value counts the same as a missing one.
        if (deckName.isNullOrBlank()) { return null }
        val primaryLanguageCode = deckJson.primaryLanguageCode
        val targetLanguageCode = deckJson.targetLanguageCode
        // Blank codes are rejected here, so the contains() checks below only ever test real codes.
        if (primaryLanguageCode.isNullOrBlank() ||
            targetLanguageCode.isNullOrBlank()) {

            return null
        }

        // b. Make sure the deck's languages are installed
        if (installedLanguageCodes == null ||
            !installedLanguageCodes.contains(primaryLanguageCode) ||
            !installedLanguageCodes.contains(targetLanguageCode)) {

            // A null set of installed codes rejects every deck.
            return null
        }

        // c. Create a new deck
        val createdDate: String? = deckJson.created
        val pictureBook = deckJson.pictureBook
        // The deck row and its property rows are written at this point, so the deck exists even if
        // every phrase is skipped below.
        val deck = createDefaultDeck(deckName, primaryLanguageCode, targetLanguageCode, createdDate, false, pictureBook)

        // d. Restore the cards
        if (deckJson.elements.isNotEmpty()) {
            // The phrases are retrieved one at a time by calling ElementRepository.getElementPair().

            val deckCards: MutableList<Card> = ArrayList()
            // Groups the created cards by their view. This lets repeated phrases in the shared
            // deck be found after the loop.
            val deckCardsMap = mutableMapOf<ElementPairView, MutableList<Card>>()

            // The loop index becomes each forward card's position, so positions follow the order
            // of the JSON elements, including those that end up skipped.
            deckJson.elements.forEachIndexed{ index, cardJson ->
                val elementId = cardJson.component1()
                // Any failure while looking up a phrase is treated the same as the phrase not
                // existing.
                val elementPairView: ElementPairView? = try {
                    RepositoryFactory.elementRepository.getElementPair(elementId, deck.languageCodePrimary, deck.languageCodeTarget)
                }
                catch (error: Throwable) {
                    null
                }
                // A skipped phrase makes no card but still uses up its index. With elements A, X,
                // B where X is missing, B gets position 2.
                if (elementPairView == null) {
                    // The phrase is not available, so it is skipped
                    restoredDecksOutcome.incrementNbrPhrasesSkipped()
                    return@forEachIndexed
                }

                val position = index
                val sortOrder = index
                val inverse = false
                // Forward card: the phrase is shown in the deck's primary-to-target direction.
                val card = Card.createFor(deck.deckID, elementPairView, position, sortOrder, inverse)
                deckCards.add(card)
                // Every restored phrase gets an inverse card, whatever the deck's auto-add
                // setting.
                val inverseCard: Card = card.copyAsInverse()
                deckCards.add(inverseCard)

                // Views equal as map keys share one list, and each pass adds two cards to it.
                val cards = deckCardsMap[elementPairView] ?: mutableListOf()
                cards.add(card)
                cards.add(inverseCard)
                deckCardsMap[elementPairView] = cards
            }

            // Each kept phrase puts a forward card and its inverse into both deckCards and its
            // view's map entry, so an entry holds two cards per occurrence. A phrase listed twice
            // in the shared deck yields four cards, and the size > 2 branch below drops all of
            // them.
            if (deckCards.isNotEmpty()) {
                // Now that we have all the cards, we have to assign proper sort order values. In all
                // cases, preserve the order in which the elements appear in the shared deck. This
                // means that when non-inverse cards are processed, the sort order will be
                // sequential starting from zero. Afterwards, any inverse cards will continue the
                // sequence.
                var sortOrderToUse = 0
                // Two passes: forward cards first, then inverse cards. For phrases A, B, C this
                // gives A=0, B=1, C=2, A'=3, B'=4, C'=5 for both list order and shuffle order.
                deckCards.forEach { card ->
                    if (!card.inverse) {
                        card.sortOrderList = sortOrderToUse
                        card.sortOrderShuffle = sortOrderToUse
                        sortOrderToUse += 1
                    }
                }
                // Now process the rest.
                deckCards.forEach { card ->
                    if (card.inverse) {
                        card.sortOrderList = sortOrderToUse
                        card.sortOrderShuffle = sortOrderToUse
                        sortOrderToUse += 1
                    }
                }

                // Handle duplicate element collisions: a shared deck may contain two instances of
                // the same phrase pair, such that both instances have the same language direction.
                deckCardsMap.values.forEach { list ->
                    // That means there's only one card assigned to that view!!
                    if (list.size == 1) {
                        // Removes the single card from the working list only. Nothing has been
                        // saved yet at this point.
                        deckCards.remove(list[0])

                    } else if (list.size > 2) {
                        // More than one of the same view!!
                        deckCards.removeAll(list)

                    } else {
                        val card1 = list[0]
                        val card2 = list[1]
                        if (card1.inverse == card2.inverse) {
                            // Both cards have the same direction!!
                            deckCards.removeAll(list)
                        }
                    }
                }
            }

            // Save all of the cards
            RepositoryFactory.cardRepository.saveCards(deckCards)

            // e. Remember to schedule the audio download proper
            val audioFileSetToDownload = mutableSetOf<Int>()
            // Each saved card is looked up again to read its audio file data. A failed lookup adds
            // to the skipped-phrase count a second time.
            deckCards.forEach { card ->
                val elementPairView: ElementPairView? = try {
                    RepositoryFactory.elementRepository.getElementPair(card.elementId,
                                                                       deck.languageCodePrimary,
                                                                       deck.languageCodeTarget)
                }
                catch (error: Throwable) {
                    null
                }
                if (elementPairView == null) {
                    // See above
                    restoredDecksOutcome.incrementNbrPhrasesSkipped()
                    return@forEach
                }

                // Only files whose status is UNKNOWN or AVAILABLE are queued. A card and its
                // inverse share the same file IDs, and the set holds each ID once.
                val primaryAudioFileStatus = FileStatus.valueOfNaturalKey(elementPairView.primaryAudioFileStatus)
                if (primaryAudioFileStatus == FileStatus.UNKNOWN ||
                    primaryAudioFileStatus == FileStatus.AVAILABLE) {

                    // primary
                    audioFileSetToDownload.add(elementPairView.primaryAudioFileCmsFileId)
                }

                val targetAudioFileStatus = FileStatus.valueOfNaturalKey(elementPairView.targetAudioFileStatus)
                if (targetAudioFileStatus == FileStatus.UNKNOWN ||
                    targetAudioFileStatus == FileStatus.AVAILABLE) {

                    // target
                    audioFileSetToDownload.add(elementPairView.targetAudioFileCmsFileId)
                }
            }

            // The download runs in the background at medium priority. restoreDeck returns without
            // waiting for it.
            if (audioFileSetToDownload.isNotEmpty()) {
                TaskExecutor.fireAndForget(object : PriorityRunnable {
                    override val priority = TaskPriority.MEDIUM
                    override fun run() {
                        DataManagerFactory.downloadManager.downloadCmsFiles(audioFileSetToDownload)
                    }
                })
            }
        }

        // A deck reaching this point counts as restored even when every one of its phrases was
        // skipped.
        restoredDecksOutcome.incrementNbrDecksRestored()
        restoredDecksOutcome.addAffectedPrimaryLanguage(deckJson.primaryLanguageCode)
        restoredDecksOutcome.addAffectedTargetLanguage(deckJson.targetLanguageCode)
        // Reloads the deck with its cards, randomises shuffle order, saves it and returns the
        // saved copy.
        return shuffle(deck.deckID)
    }

    /**
     * Same as createDeck, but auto-add-inverse is taken from the configuration setting below.
     */
    private fun createDefaultDeck(label: String?,
                                  primaryLanguageCode: String,
                                  targetLanguageCode: String,
                                  createdDate: String?,
                                  temporary: Boolean,
                                  pictureBook: Boolean): Deck {

        // Passes the configuration default, which is currently always true.
        return createDeck(label, getDefaultValueForAutoAddInverseCard(),
                          primaryLanguageCode, targetLanguageCode,
                          createdDate, temporary, pictureBook)
    }

    /**
     * Inserts a deck row and one empty property row for each DeckPropertyKey, then returns the
     * deck read back from storage with its cards loaded.
     */
    private fun createDeck(label: String?, autoAddInverseCard: Boolean,
                           languageCodePrimary: String, languageCodeTarget: String,
                           createdDate: String?, temporary: Boolean,
                           pictureBook: Boolean): Deck {

        // A null or blank label is stored as an empty string. Any other label is trimmed, so "
        // Verbs " becomes "Verbs".
        var labelToUse = if (label.isNullOrBlank()) "" else label.trim()
        // A blank created date is replaced with the current timestamp. Created dates are used as
        // lookup keys by getDeckPreviewByCreatedDate and by metrics deletion.
        val createdDateToUse = if (createdDate.isNullOrBlank()) newCreatedDate() else createdDate
        // The DAO returns the new deck's ID, and the property rows and the reload below both
        // depend on it.
        val deckId = deckDAO.insertDeck(labelToUse, autoAddInverseCard,
                                        languageCodePrimary, languageCodeTarget,
                                        createdDateToUse, temporary, pictureBook)

        createDeckProperties(deckId)

        // Throws if the deck just inserted cannot be read back.
        return getDeck(deckId)!!
    }

    /**
     * Builds a 17-digit local-time timestamp: year, month, day, hour, minute, second, then
     * milliseconds. Because of this layout, comparing two values as strings gives the same result
     * as comparing the times. Locale.US keeps the digits ASCII.
     */
    private fun newCreatedDate(): String {
        return SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US)
            .format(Date())
    }

    /**
     * Use this function when a new [Deck] is being created. It creates one [DeckProperty]
     * record (without a value) for each [DeckPropertyKey].
     *
     * @param deckId The ID of the [Deck] that needs [DeckProperty] records
     */
    private fun createDeckProperties(deckId: Int) {
        // One property per enum constant, each with a null value. The set drops any properties
        // that compare as equal.
        val deckProperties = DeckPropertyKey.values().map{ DeckProperty.create(deckId, it, null) }
            .toMutableSet()
        deckPropertyDAO.insertDeckProperties(deckProperties)
    }

    /*
        END: Create Functions
    */

    /*
        START: Utility Functions
    */

    private fun createDeckPreviewFrom(deckSkeleton: Deck?): DeckPreview? {
        // Unsaved decks (ID below 1) have no preview.
        if (deckSkeleton == null || deckSkeleton.deckID < 1) { return null }
        // The !! calls throw when the deck row lacks languages, label or created date, or when no
        // phrase count can be built. Building a preview costs one card-count query and one score
        // calculation.
        return DeckPreview.create(deckSkeleton.deckID,
                                  deckSkeleton.languageCodePrimary!!, deckSkeleton.languageCodeTarget!!,
                                  deckSkeleton.label!!, deckSkeleton.createdDate!!,
                                  deckSkeleton.isPictureBook,
                                  getFormattedPhraseCount(deckSkeleton.deckID)!!,
                                  calculateScore(deckSkeleton))
    }

    /**
     * A null deck scores 0.
     */
    private fun calculateScore(deckSkeleton: Deck?): Int {
        if (deckSkeleton == null) {
            return 0
        }
        // Progress is computed from the deck's distinct element IDs in its target language only.
        val elementIDs = RepositoryFactory.cardRepository.getElementIDsForDeck(deckSkeleton.deckID)
        val languageCodeTarget = deckSkeleton.languageCodeTarget
        return DataManagerFactory.metricsManager.calculateOverallProgress(elementIDs, languageCodeTarget)
    }

    /**
     * Loads cards for many decks with one batched query and attaches them to each deck's cards
     * property.
     */
    private fun hydrate(decks: List<Deck>?) {
        if (decks.isNullOrEmpty()) {
            return
        }

        // Null decks and decks with IDs below 1 are skipped, and the set keeps each ID once.
        val hydrateDeckIds = decks.asSequence()
            .filterNotNull()
            .filter { it.deckID >= 1 }
            .map{ it.deckID }
            .toSet()
        if (hydrateDeckIds.isEmpty()) {
            return
        }
        val deckIds = hydrateDeckIds.toList()
        val cardsByDeckId = RepositoryFactory.cardRepository.getCardsForDecks(deckIds)
        // If no deck has any cards, the method returns here and every deck keeps whatever cards it
        // already held.
        if (cardsByDeckId.isEmpty()) {
            return
        }

        // A deck missing from the result map gets an empty list, so its old cards are replaced
        // rather than kept.
        decks.asSequence()
            .filterNotNull()
            .filter { it.deckID >= 1 }
            .forEach { deck ->
                val cards = cardsByDeckId[deck.deckID] ?: LinkedList()
                // The list is assigned as it comes from the map, not copied.
                deck.cards = cards
            }
    }

    /**
     * Deletes decks, their properties and their cards right away. Metrics and phrase uninstalls
     * are scheduled in the background. The decks must already have their cards loaded, or their
     * phrases are not collected for uninstall.
     */
    private fun deleteDecksHelper(decks: Set<Deck?>?, deleteMetrics: Boolean) {
        if (decks.isNullOrEmpty()) {
            return
        }

        // Views from every card of every deck. Views that compare equal are kept once.
        val views: MutableSet<ElementPairView> = mutableSetOf()
        val deckIds: MutableSet<Int> = mutableSetOf()
        val createdDates: MutableSet<String> = mutableSetOf()
        decks.asSequence()
            .filterNotNull()
            .forEach { deck ->
                deckIds.add(deck.deckID)
                // Metrics are keyed by created date, so decks without one have no metrics to
                // delete.
                if (deck.createdDate != null) {
                    createdDates.add(deck.createdDate!!)
                }
                // Inverse cards contribute the same view as their forward card, and the set
                // absorbs the repeat.
                deck.cards.forEach { card ->
                    val view = card.elementPairView
                    if (view != null) { views.add(view) }
                }
            }

        // The metrics task reads createdDates when it runs. The set is not changed after this
        // point.
        if (deleteMetrics) {
            TaskExecutor.fireAndForget(object : PriorityRunnable {
                override val priority = TaskPriority.MEDIUM
                override fun run() {
                    DataManagerFactory.metricsManager.deleteCollectionMetricsForDecks(createdDates.toList())
                }
            })
        }

        // Deck rows, then property rows, then cards. Each call gets its own fresh list of the same
        // IDs.
        deckDAO.deleteDecks(deckIds.toMutableList())
        deckPropertyDAO.deleteDeckProperties(deckIds.toMutableList())
        RepositoryFactory.cardRepository.deleteCardsForDecks(deckIds.toMutableList())

        // The cleanup of the phrases runs in the background.
        TaskExecutor.fireAndForget(UninstallPhrasesControllerTask.create(views.toMutableList(), false), TaskPriority.MEDIUM)
    }

    /**
     * Adds new [Card] records to the specified [Deck] using the [ElementPairView] objects in
     * the [List] provided. Note that any [ElementPairView] objects that match up with an existing
     * [Card] in the [Deck] will *not* be added. Note that any duplicate [ElementPairView] objects
     * in the [List] will be ignored as well.
     *
     * @param deckId The ID of the [Deck] to add the [Card]s to
     * @param elementPairViews A [List] of [ElementPairView] objects
     * @param addToTop `true` to displace all other [Card]s in the [Deck]
     */
    private fun addCards(deckId: Int, elementPairViews: MutableList<ElementPairView>?, addToTop: Boolean = false) {
        // Deck IDs below 1 and empty input are ignored.
        if (deckId < 1 || elementPairViews.isNullOrEmpty()) {
            return
        }

        // Drops views whose element ID is already in the deck and views that repeat within the
        // input, then sorts the rest.
        val validElementPairViews = getNonDuplicateNewCards(deckId, elementPairViews)
        if (validElementPairViews.isEmpty()) {
            return
        }

        // Views with a blank element ID get no card.
        val cards = mutableListOf<Card>()
        validElementPairViews.asSequence()
            .filterNotNull()
            .filter { !it.elementId.isNullOrBlank() }
            .forEach { elementPairView ->
                val card = Card.createFor(deckId, elementPairView)
                // Each card comes from Card.createFor with the deck ID and view. Inverse cards are
                // added later, inside the list-based addCards.
                cards.add(card)
            }
        // Hands off to the list-based addCards, which validates, pairs, orders, saves and
        // shuffles.
        addCards(cards, addToTop)
    }

    /**
     * Returns `true` if the specified [Card] is considered *valid* for the given [DeckPreview].
     * This rule applies:
     *
     *   * A [Card] must have a matching [DeckPreview.isPictureBook] indicator
     *     to the [Deck]
     *   * A [Card] must have language pairs that include any of the [DeckPreview.primaryLanguageCode]
     *     and [DeckPreview.targetLanguageCode] for the [DeckPreview] to which it belongs
     */
    internal fun validateNewCard(deckPreview: DeckPreview?, newCard: Card): Boolean {
        // a. Ensure no nulls in either object
        if (deckPreview == null) return false

        // The card must already carry a saved deck ID that matches the preview's.
        if (deckPreview.deckID != newCard.deckID ||
            newCard.deckID < 1) {
            return false
        }
        val elementPairView: ElementPairView? = newCard.elementPairView
        // A card without a view is rejected here, before ensureDeckLanguages below may write
        // missing languages to the stored deck. The checks after it still read the deckPreview
        // passed in.
        if (elementPairView == null) { return false }

        // b. Fix the DeckPreview object if necessary
        ensureDeckLanguages(newCard)

        // c. Ensure that both objects are defined for picture decks
        if (deckPreview.isPictureBook != elementPairView.isPicture) {
            // Picture cards only go into picture decks, and non-picture cards only into
            // non-picture decks.
            return false
        }

        // d. Ensure that both of the view's languages belong to the deck's language pair
        val viewLanguagePrimary = elementPairView.primaryLanguageCode
        val viewLanguageTarget = elementPairView.targetLanguageCode
        // Each direction is accepted. For a deck en/es, a view es→en passes, while en→fr fails
        // because fr is neither of the deck's codes.
        val primarymatch = viewLanguagePrimary == deckPreview.primaryLanguageCode ||
                viewLanguagePrimary == deckPreview.targetLanguageCode
        val targetmatch = viewLanguageTarget == deckPreview.primaryLanguageCode ||
                viewLanguageTarget == deckPreview.targetLanguageCode
        if (!primarymatch || !targetmatch) {
            // Rejections are logged, and the result is still returned as false below.
            Timber.e("Deck '${deckPreview.label}' (${deckPreview.deckID}) only accepts cards whose language is ${deckPreview.primaryLanguageCode} or ${deckPreview.targetLanguageCode}")
        }
        return primarymatch && targetmatch
    }

    /*
     * Ensures that the [Deck] languages are always correct. Languages the [Deck] is missing are
     * taken from the seed [Card]; languages already set are *not* modified.
     */
    private fun ensureDeckLanguages(seedCard: Card) {
        // a. Extract data for comparison purposes
        val seedPrimary = seedCard.elementPairView?.primaryLanguageCode
        val seedTarget = seedCard.elementPairView?.targetLanguageCode
        // The deck's current languages come from a freshly built preview, not from any caller's
        // copy.
        val deckPreview: DeckPreview? = getDeckPreview(seedCard.deckID)
        var deckPrimary = deckPreview?.primaryLanguageCode
        var deckTarget = deckPreview?.targetLanguageCode

        // b. Determine what needs to change, if anything
        var primaryToUse: String? = null
        // A language already set on the deck is never overwritten. Only a blank one is filled from
        // the seed card.
        if (deckPrimary.isNullOrBlank()) {
            if (seedPrimary.isNullOrBlank()) {
                primaryToUse = null

            } else {
                primaryToUse = seedPrimary
            }
        }
        var targetToUse: String? = null
        if (deckTarget.isNullOrBlank()) {
            if (seedTarget.isNullOrBlank()) {
                targetToUse = null

            } else {
                targetToUse = seedTarget
            }
        }
        // Nothing to fill, so no deck read or write happens.
        if (primaryToUse.isNullOrBlank() && targetToUse.isNullOrBlank()) {
            // We are done
            return
        }

        // c. Commit the change
        Timber.i("Deck ${seedCard.deckID} will be updated with languages: $primaryToUse / $targetToUse")
        // The deck is loaded with its cards, and saveDeck writes only the deck row.
        val deck: Deck? = getDeck(seedCard.deckID)
        deck?.also {
            // Only non-null values are applied, so one side can be filled while the other stays as
            // it was.
            if (primaryToUse != null) deck.languageCodePrimary = primaryToUse
            if (targetToUse != null) deck.languageCodeTarget = targetToUse
            saveDeck(deck)
        }
    }

    /*
        END: Utility Functions
    */

    /*
        START: Interface Functions
    */

    override fun getOrCreateTemporaryDeckFromDocument(documentPairView: DocumentPairView): DeckPreview {
        // a. Reuse most recent if possible
        val deckPreview = getTemporaryDeckPreview(documentPairView.documentName)
        // A temporary deck whose label equals the document name and whose target language is the
        // current LanguageState target is reused as is. Its cards are not refreshed.
        if (deckPreview != null) {
            return deckPreview
        }

        // b. Create new Deck
        val temporaryDeck = createDeck(documentPairView.documentName, getDefaultValueForAutoAddInverseCard(),
                                       documentPairView.primaryLanguageCode!!, documentPairView.targetLanguageCode!!,
                                       null, true, documentPairView.pictureBook)

        // c. Populate our Deck with the document's phrases
        val viewsForDocument = RepositoryFactory.elementRepository.getElementPairs(documentPairView.documentId,
                                                                                  documentPairView.primaryLanguageCode,
                                                                                  documentPairView.targetLanguageCode)
            .asSequence()
            .filterNotNull()
            .filter { !it.elementId.isNullOrBlank() }
            .toMutableList()
        // Adds every phrase of the document with addToTop false, which also creates inverse cards,
        // queues audio downloads and shuffles.
        addCards(temporaryDeck.deckID, viewsForDocument)

        // d. Return the Deck that was created
        return getDeckPreview(temporaryDeck.deckID)!!
    }

    /**
     * Same flow as the document version, except the new deck is always a picture deck and the
     * views come from the scene's elements.
     */
    override fun getOrCreateTemporaryDeckFromScene(scenePairView: ScenePairView): DeckPreview {
        // a. Reuse most recent if possible
        val deckPreview = getTemporaryDeckPreview(scenePairView.sceneName)
        // Reuse is by scene name within the current target language.
        if (deckPreview != null) {
            return deckPreview
        }

        // b. Create new Deck
        val temporaryDeck = createDeck(scenePairView.sceneName, getDefaultValueForAutoAddInverseCard(),
                                       scenePairView.primaryLanguageCode, scenePairView.targetLanguageCode,
                                       null, true, true)

        // c. Populate our Deck with the scene's elements
        val viewsForScene = RepositoryFactory.sceneRepository.getSceneElementPairs(scenePairView.sceneId,
                                                                                  scenePairView.primaryLanguageCode,
                                                                                  scenePairView.targetLanguageCode)
            .asSequence()
            .filterNotNull()
            .filter { it.elementPairView != null }
            .map{ it.elementPairView }
            .toMutableList()
        // Scene elements whose views fail validation, for example non-picture views, are filtered
        // out by validateNewCard inside addCards.
        addCards(temporaryDeck.deckID, viewsForScene)

        // d. Return the Deck that was created
        return getDeckPreview(temporaryDeck.deckID)!!
    }

    /**
     * Creates a non-temporary deck for the languages currently selected in LanguageState.
     */
    override fun createDefaultDeck(label: String?, pictureBook: Boolean): Deck? {
        val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode = LanguageState.getTargetLanguageCode()
        // Without both current languages no deck is created and null is returned.
        if (primaryLanguageCode.isNullOrBlank() ||
            targetLanguageCode.isNullOrBlank()) {

            return null
        }

        return createDefaultDeck(label, primaryLanguageCode, targetLanguageCode, null, false, pictureBook)
    }

    /**
     * Restores each deck in turn into one shared outcome that counts restored decks and skipped
     * phrases.
     */
    override fun restoreDecks(deckJsons: List<DeckJson>?): RestoredDecksOutcome {
        val restoredDecksOutcome = RestoredDecksOutcome()
        if (deckJsons.isNullOrEmpty()) {
            return restoredDecksOutcome
        }

        // Installed languages are read once and reused for every deck.
        val installedLanguageCodes = RepositoryFactory.languageRepository.getInstalledLanguageCodes()
        deckJsons.forEach{ deckJson ->
            restoreDeck(deckJson, installedLanguageCodes, restoredDecksOutcome)
        }
        return restoredDecksOutcome
    }

    /**
     * Gives every deck that lacks a created date a fresh timestamp and saves it.
     */
    override fun ensureCreatedDates() {
        val decksMissingCreatedDate = deckDAO.allDecksWithoutCreatedDate
            .asSequence()
            .filterNotNull()
            .filter { it.createdDate.isNullOrBlank() }
            .toMutableList()
        // Holds the previous timestamp so two decks handled within the same millisecond do not get
        // the same date.
        var lastCreatedDate: String? = null
        decksMissingCreatedDate.forEach{ deck ->
            var createdDate = newCreatedDate()
            // Busy-waits until the clock moves past the previous value. Only the immediately
            // preceding date is compared.
            while (createdDate == lastCreatedDate) {
                createdDate = newCreatedDate()
            }
            lastCreatedDate = createdDate
            deck.createdDate = createdDate
            deckDAO.updateDeck(deck)
            Timber.d("Added createdDate to collection '${deck.label}'")
        }
    }

    /**
     * Builds a translated label like "{0} phrases" from the deck's card count.
     */
    override fun getFormattedPhraseCount(deckId: Int?): String? {
        if (deckId == null) {
            return null
        }

        // Despite its name, count holds whether the deck is a picture deck and only picks the
        // string key.
        val count = isPictureDeck(deckId)
        // Halved because each phrase normally has a forward and an inverse card. Integer division
        // means 7 cards reports 3.
        val pairCount = RepositoryFactory.cardRepository.getCardCountForDeck(deckId) / 2
        // A count of 1 uses the singular string, which has no placeholder. Zero and every other
        // count use the plural string with {0} replaced.
        return if (pairCount == 1) {
            LanguageState.getTranslatedString(if (count) AppStringKey.COUNT_PICTURE else AppStringKey.COLLECTION_PHRASE_COUNT)
        } else {
            val value = LanguageState.getTranslatedString(if (count) AppStringKey.COUNT_PICTURES else AppStringKey.COLLECTION_PHRASES_COUNT)
            value.replace("{0}", "$pairCount")
        }
    }

    /**
     * A null ID, a missing deck or an ID below 1 all give null.
     */
    override fun getDeckPreview(deckId: Int?): DeckPreview? {
        return if (deckId == null) {
            null

        } else {
            createDeckPreviewFrom(deckDAO.getDeck(deckId))
        }
    }

    /**
     * Reads only the deck row, without loading cards.
     */
    override fun getDeckCreatedDate(deckId: Int?): String? {
        return if (deckId == null) {
            null

        } else {
            deckDAO.getDeck(deckId)?.createdDate
        }
    }

    /**
     * Several decks can share a created date, so a list is returned. Decks whose previews cannot
     * be built are dropped.
     */
    override fun getDeckPreviewByCreatedDate(createdDate: String?): List<DeckPreview> {
        if (createdDate.isNullOrBlank()) {
            return listOf()
        }

        return deckDAO.getDecksByCreatedDate(createdDate)
            .asSequence()
            .filterNotNull()
            .map(::createDeckPreviewFrom)
            .filterNotNull()
            .toMutableList()
    }

    /**
     * Returns non-temporary previews for the pair, picture decks and standard decks together,
     * ordered by label.
     */
    override fun getAllDeckPreviews(primaryLanguageCode: String?, targetLanguageCode: String?): List<DeckPreview> {
        if (primaryLanguageCode.isNullOrBlank() ||
            targetLanguageCode.isNullOrBlank()) {

            return listOf()
        }

        // Two queries, one with pictureDecks true and one with false, each excluding temporary
        // decks.
        val pictureBooksDeckPreviews = getDeckPreviewsHelper(primaryLanguageCode, targetLanguageCode, includeTemporary = false, pictureDecks = true).toMutableList()
        val standardDeckPreviews = getDeckPreviewsHelper(primaryLanguageCode, targetLanguageCode, includeTemporary = false, pictureDecks = false).toMutableList()
        // union builds a set, so previews that compare equal appear once. Sorting is by label
        // only.
        return pictureBooksDeckPreviews.union(standardDeckPreviews)
            .sortedWith(compareBy { it.label })
    }

    /**
     * Shared query for previews of one picture/non-picture kind in the given language pair.
     */
    private fun getDeckPreviewsHelper(primaryLanguageCode: String?, targetLanguageCode: String?, includeTemporary: Boolean, pictureDecks: Boolean): List<DeckPreview> {
        if (primaryLanguageCode.isNullOrBlank() ||
            targetLanguageCode.isNullOrBlank()) {

            return listOf()
        }

        // The DAO filters by languages and picture flag, and temporary decks are filtered here.
        return deckDAO.getAllDecks(primaryLanguageCode, targetLanguageCode, pictureDecks)
            .asSequence()
            .filterNotNull()
            .filter {
                if (includeTemporary) {
                    true

                }
                else {
                    !it.isTemporary
                }
            }
            .map(::createDeckPreviewFrom)
            .filterNotNull()
            .toMutableList()
    }

    /**
     * Returns the first temporary deck whose label equals name in the current target language, or
     * null for a blank name.
     */
    override fun getTemporaryDeckPreview(name: String?): DeckPreview? {
        if (name.isNullOrBlank()) {
            return null
        }

        // The language comes from LanguageState, not from the caller, and only the first match is
        // used.
        return deckDAO.getTemporaryDecksByLanguageAndLabel(LanguageState.getTargetLanguageCode(), name)
            .firstOrNull()
            ?.run {
                getDeckPreview(this.deckID)
            }
    }

    /**
     * Builds a picker list: a title row, one row per deck, then a create-new row. With no decks,
     * the result holds just the title and create rows.
     */
    override fun getAllDeckItems(primaryLanguageCode: String?,
                                 targetLanguageCode: String?,
                                 includeTemporary: Boolean,
                                 pictureDecks: Boolean): List<DeckItem> {

        if (primaryLanguageCode.isNullOrBlank() ||
            targetLanguageCode.isNullOrBlank()) {

            return listOf()
        }

        val deckItems = mutableListOf<DeckItem>()
        // The title row always comes first.
        deckItems.add(DeckItem.newTitleItem(LanguageState.getTranslatedString(AppStringKey.COMMON_COLLECTIONS)))
        getDeckPreviewsHelper(primaryLanguageCode, targetLanguageCode, includeTemporary, pictureDecks).forEach{ deckItem: DeckPreview ->
            deckItems.add(DeckItem.newDeckItem(deckItem.deckID, deckItem.label))
        }
        // The create row always comes last.
        deckItems.add(DeckItem.newCreateItem(LanguageState.getTranslatedString(AppStringKey.COLLECTION_CREATE_NEW)))
        return deckItems.toList()
    }

    /**
     * Returns the deck with its cards loaded, or null for a null or unknown ID.
     */
    override fun getDeck(deckId: Int?): Deck? {
        if (deckId == null) {
            return null
        }

        // The deck row is read first, then cards are attached by hydrate.
        val deck = deckDAO.getDeck(deckId) ?: return null
        val decks = listOf(deck)
        hydrate(decks)
        return deck
    }

    /**
     * Loads every deck, or only non-temporary ones, with cards attached in one batched query.
     */
    override fun getAllDecks(includeTemporary: Boolean): List<Deck> {
        val decks = if (includeTemporary) {
                deckDAO.getAllDecks()

            } else {
                deckDAO.getAllNonTemporaryDecks()
            }.toMutableList()
        hydrate(decks)
        return decks.toList()
    }

    /**
     * All three arguments are required. Each matching ID becomes a preview built with its own
     * queries.
     */
    override fun getDeckPreviews(label: String?, primaryLanguageCode: String?, targetLanguageCode: String?): List<DeckPreview> {
        if (label.isNullOrBlank() ||
            primaryLanguageCode.isNullOrBlank() ||
            targetLanguageCode.isNullOrBlank()) {

            return listOf()
        }

        // Previews that cannot be built are left out.
        return deckDAO.getDeckIDs(label, primaryLanguageCode, targetLanguageCode)
            .asSequence()
            .filterNotNull()
            .map(::getDeckPreview)
            .filterNotNull()
            .toList()
    }

    override fun getAllDeckLanguages(): Set<String> {
        return deckDAO.getAllDeckLanguages().toSet()
    }

    override fun getAllDeckIds(primaryLanguageCode: String?, targetLanguageCode: String?): Set<Int> {
        if (primaryLanguageCode.isNullOrBlank() ||
            targetLanguageCode.isNullOrBlank()) {

            return setOf()
        }

        return deckDAO.getAllDeckIDs(primaryLanguageCode, targetLanguageCode).toSet()
    }

    override fun getAllDeckCreatedDates(primaryLanguageCode: String?, targetLanguageCode: String?): Set<String> {
        if (primaryLanguageCode.isNullOrBlank() ||
            targetLanguageCode.isNullOrBlank()) {

            return setOf()
        }

        return deckDAO.getAllDeckCreatedDates(primaryLanguageCode, targetLanguageCode)
            .toSet()
    }

    override fun getNumberOfDecks(): Int {
        return deckDAO.getNumberOfDecks()
    }

    override fun getNumberOfNonTemporaryDecks(): Int {
        return deckDAO.getNumberOfNonTemporaryDecks()
    }

    /**
     * Gathers the distinct element IDs on cards of every matching deck, with one card query per
     * deck.
     */
    override fun getAllElementIdsUsedInDecks(primaryLanguageCode: String?, targetLanguageCode: String?, includeTemporary: Boolean): Set<String> {
        if (primaryLanguageCode.isNullOrBlank() ||
            targetLanguageCode.isNullOrBlank()) {

            return setOf()
        }

        val elementIds = mutableSetOf<String>()
        // Null IDs from the DAO are skipped.
        deckDAO.getAllDeckIDs(primaryLanguageCode, targetLanguageCode, includeTemporary)
            .asSequence()
            .filterNotNull()
            .forEach{ deckId ->
                elementIds.addAll(RepositoryFactory.cardRepository.getElementIDsForDeck(deckId))
            }
        return elementIds.toSet()
    }

    /**
     * Picks uniformly among non-temporary picture decks of the pair, and returns null when there
     * are none.
     */
    override fun getRandomPictureDeck(primaryLanguageCode: String?, targetLanguageCode: String?): DeckPreview? {
        val deckList = getDeckPreviewsHelper(primaryLanguageCode, targetLanguageCode, includeTemporary = false, pictureDecks = true)
        return if (deckList.any()) {
            deckList.random()

        } else {
            null
        }
    }

    /**
     * A null ID is never a picture deck.
     */
    override fun isPictureDeck(deckId: Int?): Boolean {
        return if (deckId == null) {
            false

        } else {
            deckDAO.isPictureDeck(deckId)
        }
    }

    /**
     * True only for a picture deck whose picture files all report INSTALLED. Standard decks and
     * unknown decks return false.
     */
    override fun hasAllPicturesInstalled(deckId: Int?): Boolean {
        val deck = getDeckPreview(deckId) ?: return false

        if (deck.isPictureBook) {
            val cards = RepositoryFactory.cardRepository.getCardsForDeck(deckId!!)
            // Cards without a view or with a picture file ID of 0 or less are ignored. The set
            // keeps each file once, even when it is shared by a card and its inverse.
            val pictureFileIds = cards
                .filter { (it.elementPairView?.pictureFileCmsFileId ?: 0) > 0 }
                .map { it.elementPairView!!.pictureFileCmsFileId }
                .toSet()
            return RepositoryFactory.cmsFileRepository.hasFileStatus(pictureFileIds.toList(), FileStatus.INSTALLED)

        } else {
            // require pictures only for picture decks
            return false
        }
    }

    /**
     * True when any selected audio file of the deck's cards is INSTALLED. A null ID or a deck with
     * no cards returns true.
     */
    override fun hasSomeAudioInstalled(deckId: Int?, checkPrimaryLanguage: Boolean, checkTargetLanguage: Boolean): Boolean {
        // An empty deck needs no audio and is reported as having it.
        if (deckId == null ||
            RepositoryFactory.cardRepository.getCardCountForDeck(deckId) < 1) {

            return true
        }

        val allFileIds = mutableSetOf<Int>()
        val cards = RepositoryFactory.cardRepository.getCardsForDeck(deckId)
            .asSequence()
            .filterNotNull()
            .filter { it.elementPairView != null }
        cards.forEach { card ->
            if (checkPrimaryLanguage) {
                val elementPairView = card.elementPairView!!
                val primaryAudioFileId = elementPairView.primaryAudioFileCmsFileId
                allFileIds.add(primaryAudioFileId)
            }
            if (checkTargetLanguage) {
                val elementPairView = card.elementPairView!!
                val targetAudioFileId = elementPairView.targetAudioFileCmsFileId
                allFileIds.add(targetAudioFileId)
            }
        }
        // Looks up statuses for the chosen directions only. Which IDs are collected depends on
        // checkPrimaryLanguage and checkTargetLanguage.
        val fileStatuses = RepositoryFactory.cmsFileRepository.getFileStatuses(allFileIds.toList())
        return fileStatuses.values.any {
            it == FileStatus.INSTALLED
        }
    }

    /**
     * Same file collection as hasSomeAudioInstalled, but requires every selected file to be
     * INSTALLED. A null ID or an empty deck returns true.
     */
    override fun hasAllAudioInstalled(deckId: Int?, checkPrimaryLanguage: Boolean, checkTargetLanguage: Boolean): Boolean {
        if (deckId == null ||
            RepositoryFactory.cardRepository.getCardCountForDeck(deckId) < 1) {

            return true
        }

        val allFileIds = mutableSetOf<Int>()
        val cards = RepositoryFactory.cardRepository.getCardsForDeck(deckId)
            .asSequence()
            .filterNotNull()
            .filter { it.elementPairView != null }
        cards.forEach { card ->
            if (checkPrimaryLanguage) {
                val elementPairView = card.elementPairView!!
                val primaryAudioFileId = elementPairView.primaryAudioFileCmsFileId
                allFileIds.add(primaryAudioFileId)
            }
            if (checkTargetLanguage) {
                val elementPairView = card.elementPairView!!
                val targetAudioFileId = elementPairView.targetAudioFileCmsFileId
                allFileIds.add(targetAudioFileId)
            }
        }
        return RepositoryFactory.cmsFileRepository.hasFileStatus(allFileIds.toList(), FileStatus.INSTALLED)
    }

    /**
     * Renames when both arguments are usable and returns the label now stored, or null for a
     * missing deck.
     */
    override fun renameDeck(deckId: Int?, newName: String?): String? {
        if (deckId != null &&
            !newName.isNullOrBlank()) {

            // The new name is stored as given, with no trimming, unlike createDeck.
            deckDAO.renameDeck(deckId, newName)
        }

        // A blank name leaves the deck unchanged, and its current label is returned.
        return getDeckPreview(deckId)?.label
    }

    /**
     * Writes only the deck row. Card changes on the object are not saved, and the returned copy
     * has its cards reloaded.
     */
    override fun saveDeck(deck: Deck?): Deck? {
        deckDAO.updateDeck(deck)
        return getDeck(deck?.deckID)
    }

    /**
     * Writes the deck row and all of its cards, then returns a freshly loaded copy.
     */
    override fun saveDeckAndCards(deck: Deck?): Deck? {
        if (deck == null) {
            return null
        }

        deckDAO.updateDeck(deck)
        RepositoryFactory.cardRepository.saveCards(deck.cards)
        return getDeck(deck.deckID)
    }

    /**
     * Loads each deck with its cards first so the helper can collect their phrases. IDs with no
     * deck are silently skipped.
     */
    override fun deleteDecks(deckIds: Set<Int>?, deleteMetrics: Boolean) {
        if (deckIds.isNullOrEmpty()) {
            return
        }

        val decks = mutableSetOf<Deck?>()
        deckIds.forEach { deckId ->
            getDeck(deckId)?.also {
                decks.add(it)
            }
        }
        deleteDecksHelper(decks, deleteMetrics)
    }

    /**
     * Deletes every temporary deck together with its metrics.
     */
    override fun deleteAllTemporaryDecks() {
        val deckIds = deckDAO.getAllTemporaryDeckIDs()
        deleteDecks(deckIds.toMutableSet(), true)
    }

    /**
     * Returns the views whose element IDs are not yet in the deck, each kept once and sorted by
     * ElementPairView's natural order.
     */
    override fun getNonDuplicateNewCards(deckId: Int?, elementPairViews: MutableList<ElementPairView>?): List<ElementPairView> {
        if (deckId == null || elementPairViews == null) {
            return listOf()
        }

        // Let's use a LinkedHashSet to keep these in the same order
        val validElementPairViews = mutableSetOf<ElementPairView>()
        // Element IDs on the deck's existing cards, which covers inverse cards as well.
        val existingElementIds: Set<String> = RepositoryFactory.cardRepository.getElementIDsForDeck(deckId)
        elementPairViews.asSequence()
            .filterNot{ existingElementIds.contains(it.elementId) }
            .forEach{ validElementPairViews.add(it) }
        // Sorting replaces the set's insertion order, so callers receive the natural order rather
        // than input order.
        return validElementPairViews.toList().sorted()
    }

    /**
     * Null arguments are ignored. Cards are appended after existing ones.
     */
    override fun addCards(deckId: Int?, elementPairViews: MutableList<ElementPairView>?) {
        if (deckId == null || elementPairViews == null) {
            return
        }

        addCards(deckId, elementPairViews, addToTop = false)
    }

    /**
     * Adds cards to the deck of the first card. It validates them, creates inverses when the deck
     * allows, renumbers list order across the whole deck, saves, reshuffles, queues audio and
     * notifies listeners.
     */
    override fun addCards(newCards: List<Card>?, addToTop: Boolean) {
        if (newCards.isNullOrEmpty()) {
            return
        }

        // Sorted copy, so the caller's list is not reordered. Its first card decides which deck is
        // changed.
        val newCards = newCards.toMutableList()
        newCards.sort()

        // a. Grab the Deck object
        val deckId = newCards[0].deckID
        // An unknown deck ends the call with nothing saved.
        val deckToModify: Deck = getDeck(deckId) ?: return

        // b. Collate the Cards already in the Deck
        val topPrimaryCards = mutableListOf<Card>()
        val topTargetCards = mutableListOf<Card>()
        // Existing cards whose view starts in the deck's primary language form the forward
        // section, and those starting in the target language form the inverse section. Cards
        // matching neither are left out of the renumbering below.
        deckToModify.cards.forEach { card ->
            if (deckToModify.languageCodePrimary == card.elementPairView?.primaryLanguageCode) {
                topPrimaryCards.add(card)
            } else if (deckToModify.languageCodeTarget == card.elementPairView?.primaryLanguageCode) {
                topTargetCards.add(card)
            }
        }

        // c. Cull our Cards using a handful of criteria
        val deckPreview = getDeckPreview(deckId)
        // Cards for another deck, wrong picture kind or foreign languages are rejected. So is any
        // element already in the deck in either direction.
        val cardsToAdd = newCards.asSequence()
                .filterNotNull()
                .filter { validateNewCard(deckPreview, it) }
                .filterNot { newCard -> deckToModify.cards.any { it.elementId == newCard.elementId } }
                .toMutableList()

        // d. Extract primary & inverse
        val primaryCards = mutableListOf<Card>()
        val inverseCards = mutableListOf<Card>()
        val allCardAudioFileIds = mutableSetOf<Int>()
        // Audio files with status UNKNOWN or AVAILABLE are queued for download. Files reported in
        // any other status are not.
        cardsToAdd.asSequence()
            .filterNotNull()
            .filter { it.elementPairView != null }
            .forEach { card ->
                val elementPairView = card.elementPairView!!
                val primaryAudioStatus = elementPairView.primaryAudioFileStatus
                val primaryFileStatus2 = FileStatus.valueOfNaturalKey(primaryAudioStatus)
                if (primaryFileStatus2 == FileStatus.UNKNOWN ||
                    primaryFileStatus2 == FileStatus.AVAILABLE) {

                    allCardAudioFileIds.add(elementPairView.primaryAudioFileCmsFileId)
                }
                val targetAudioStatus = elementPairView.targetAudioFileStatus
                val targetFileStatus2 = FileStatus.valueOfNaturalKey(targetAudioStatus)
                if (targetFileStatus2 == FileStatus.UNKNOWN ||
                    targetFileStatus2 == FileStatus.AVAILABLE) {

                    allCardAudioFileIds.add(elementPairView.targetAudioFileCmsFileId)
                }

                // Each accepted card goes to the forward section, whatever its own direction.
                primaryCards.add(card)
                // Add the inverse card if the deck has it enabled
                if (deckToModify.isAutoAddInverseCard) {
                    // The inverse is only made when the deck's auto-add setting is on.
                    val inverseCard: Card = card.copyAsInverse()
                    inverseCards.add(inverseCard)
                }
            }

        // e. Insert our Cards into the Deck
        val primaryCardsToCommit: MutableList<Card> = mutableListOf()
        val inverseCardsToCommit: MutableList<Card> = mutableListOf()
        // New cards go before or after the existing ones within each section. With existing A, B,
        // A', B' and new C: false gives A, B, C, A', B', C'; true gives C, A, B, C', A', B'.
        if (addToTop) {
            primaryCardsToCommit.addAll(primaryCards)
            primaryCardsToCommit.addAll(topPrimaryCards)
            inverseCardsToCommit.addAll(inverseCards)
            inverseCardsToCommit.addAll(topTargetCards)

        } else {
            primaryCardsToCommit.addAll(topPrimaryCards)
            primaryCardsToCommit.addAll(primaryCards)
            inverseCardsToCommit.addAll(topTargetCards)
            inverseCardsToCommit.addAll(inverseCards)
        }
        // Forward section first, inverse section second, as in restoreDeck.
        val cardsToCommit: MutableList<Card> = mutableListOf()
        cardsToCommit.addAll(primaryCardsToCommit)
        cardsToCommit.addAll(inverseCardsToCommit)
        var sortOrderCounter = 0
        // List order is renumbered 0..n-1 across all committed cards, old and new. In the example
        // above, C' gets 5.
        cardsToCommit.forEach { card ->
            card.sortOrderList = sortOrderCounter
            ++sortOrderCounter
        }

        // f. Commit the change
        RepositoryFactory.cardRepository.saveCards(cardsToCommit)
        // Reloads the deck, randomises shuffle order and saves. The saved result is what listeners
        // receive.
        val deck: Deck? = shuffle(deckId)
        // Listeners get every card in the deck, not only the new ones.
        val updatedCards: MutableSet<Card>? = deck?.cards?.toMutableSet()

        // g. Remember to schedule the audio download proper
        if (allCardAudioFileIds.isNotEmpty()) {
            TaskExecutor.fireAndForget(object : PriorityRunnable {
                override val priority = TaskPriority.MEDIUM
                override fun run() {
                    DataManagerFactory.downloadManager.downloadCmsFiles(allCardAudioFileIds)
                }
            })
        }

        // h. Schedule notifications for the affected cards
        val manager = MessageMediatorFactory.forCardEventListeners()
        // The notification is sent after the cards are saved and the audio task is scheduled.
        val cardEventListener = manager.forwardMessage()
        cardEventListener.onCardsChanged(updatedCards)
    }

    /**
     * Finds the deck's inverse card for the same element, or returns null when the card has no
     * view or the deck is unknown.
     */
    override fun getInverseCardFor(card: Card?): Card? {
        if (card == null) {
            return null
        }

        val view = card.elementPairView ?: return null
        // Reloads the whole deck for each lookup. Every inverse card is expected to carry a view,
        // since !! throws otherwise.
        return getDeck(card.deckID)?.inverseCards?.find {
            view.elementId == it.elementPairView!!.elementId
        }
    }

    /**
     * Removes the cards and their inverses, then schedules their phrases for uninstall.
     */
    override fun removeCards(cards: Set<Card?>?): Deck? {
        return removeCardsHelper(cards, deleteAudioFiles = true)
    }

    /**
     * Removes cards for the given elements from every deck, temporary ones included, one deck at a
     * time.
     */
    override fun removeAllCardsForElements(elementIds: Set<String>?, deleteAudioFiles: Boolean) {
        if (elementIds.isNullOrEmpty()) {
            return
        }

        // Decks are loaded with their cards so the matching cards can be picked out.
        val allDecks = getAllDecks(includeTemporary = true)
        allDecks.forEach { deck ->
            val cards = deck.getCardsForElementIds(elementIds)
            // Handles one deck per call, because the helper takes its deck from the first card.
            removeCardsHelper(cards, deleteAudioFiles = false)
        }
    }

    /**
     * Deletes the given cards, plus their inverses when the deck auto-adds them, then renumbers
     * and reshuffles the deck. All cards are expected to belong to the deck of the first element.
     */
    private fun removeCardsHelper(cards: Set<Card?>?, deleteAudioFiles: Boolean, forceDeleteAudioFiles: Boolean = false): Deck? {
        // a. Determine whether anything should be done
        if (cards.isNullOrEmpty()) {
            return null
        }

        // b. Validate input parameters
        val deck: Deck = getDeck(cards.firstOrNull()?.deckID) ?:
            return null

        // c. Remove the cards (and their inverse cards) from the deck object
        val cardIdsToDelete = mutableSetOf<Int>()
        // Views of the removed cards, passed to the uninstall task when it runs.
        val elementPairViewsToUninstall = mutableListOf<ElementPairView>()
        cards.asSequence()
            .filterNotNull()
            .forEach { card ->
                val elementPairView = card.elementPairView
                if (elementPairView != null) {
                    elementPairViewsToUninstall.add(elementPairView)
                }
                // The deck object is kept in step so later lookups in this loop see the removal.
                // The database delete happens below.
                deck.cards.remove(card)
                cardIdsToDelete.add(card.cardID)

                // getInverseCardFor reloads the deck for every card, so each removed card costs
                // one full deck load.
                if (deck.isAutoAddInverseCard) {
                    val inverseCard: Card? = getInverseCardFor(card)
                    if (inverseCard != null) {
                        deck.cards.remove(inverseCard)
                        cardIdsToDelete.add(inverseCard.cardID)
                    }
                }
            }

        // d. Commit the change
        RepositoryFactory.cardRepository.deleteCards(cardIdsToDelete)

        // The flag forceDeleteAudioFiles is passed on to the uninstall task.
        if (deleteAudioFiles && elementPairViewsToUninstall.isNotEmpty()) {
            // The cleanup of the phrases runs in the background.
            TaskExecutor.fireAndForget(UninstallPhrasesControllerTask.create(elementPairViewsToUninstall, forceDeleteAudioFiles), TaskPriority.MEDIUM)
        }

        // e. Ensure the database's sort order is sequential
        return shuffle(reorder(getDeck(deck.deckID)))
    }

    /**
     * Applies Deck.reorder with the given views, saves the deck and cards, and returns the
     * reloaded deck. An unknown deck, an empty deck or empty views return the deck unchanged.
     */
    override fun reorder(deckId: Int?, elementPairViews: MutableList<ElementPairView>?): Deck? {
        // a. Retrieve the deck
        var refreshedDeck = getDeck(deckId)
        // Without cards or views there is nothing to reorder, and the loaded deck is returned as
        // is.
        if (refreshedDeck != null &&
            refreshedDeck.cards.isNotEmpty() &&
            !elementPairViews.isNullOrEmpty()) {

            // b. Update Card sort order
            refreshedDeck.reorder(elementPairViews)

            // c. Persist changes and retrieve so that sort_order is resolved
            refreshedDeck = saveDeckAndCards(refreshedDeck)
            if (refreshedDeck == null) {
                return null
            }
        }

        return refreshedDeck
    }

    /**
     * Reorders a deck by its own current card order. This is used to make sort order sequential
     * again after removals.
     */
    override fun reorder(deck: Deck?): Deck? {
        if (deck == null || deck.cards.isEmpty()) {
            return deck
        }

        // Views are collected in card order. A phrase with forward and inverse cards appears
        // twice.
        val elementPairViews = mutableListOf<ElementPairView>().apply {
            deck.cards.forEach { card ->
                val elementPairView = card.elementPairView
                if (elementPairView != null) {
                    add(elementPairView)
                }
            }
        }
        // Goes through the ID-based overload, so the deck is reloaded rather than using the object
        // passed in.
        return reorder(deck.deckID, elementPairViews)
    }

    /**
     * Loads the deck with its cards, then shuffles it.
     */
    override fun shuffle(deckId: Int?): Deck? {
        return shuffle(getDeck(deckId))
    }

    /**
     * Randomises shuffle order only, leaving list order alone. Null or empty decks are returned
     * without saving.
     */
    override fun shuffle(deck: Deck?): Deck? {
        if (deck == null || deck.cards.isEmpty()) {
            return deck
        }

        // The cards to shuffle, as returned by Deck.getCardsInShuffleOrder.
        val cards = deck.getCardsInShuffleOrder()
        // Shuffled in place with the default random source.
        Collections.shuffle(cards)

        // After this loop the shuffle orders are 0..n-1 in the new random sequence.
        var shuffledOrder = 0
        cards.forEach { card ->
            card.sortOrderShuffle = shuffledOrder++
        }

        // Saves deck.cards and returns a fresh copy, which is how the new shuffle values reach
        // storage.
        return saveDeckAndCards(deck)
    }

    /**
     * A null ID yields an empty map.
     */
    override fun getDeckProperties(deckId: Int?): Map<DeckPropertyKey, DeckProperty> {
        return deckId?.let {
            deckPropertyDAO.getDeckProperties(deckId)
        } ?: mapOf()
    }

    /**
     * A null ID is ignored. The value may be null, matching the empty properties created with the
     * deck.
     */
    override fun updateDeckProperty(deckId: Int?, deckPropertyKey: DeckPropertyKey, deckPropertyValue: String?) {
        deckId?.also {
            deckPropertyDAO.updateDeckProperty(deckId, deckPropertyKey, deckPropertyValue)
        }
    }

    /*
        END: Interface Functions
    */

    /*
        START: Configuration Settings
    */

    private fun getDefaultValueForAutoAddInverseCard(): Boolean {
        // Every deck created here therefore has auto-add-inverse switched on, and addCards pairs
        // each new card with an inverse.
        return true
    }

    /*
        END: Configuration Settings
    */

}
