package org.jw.jwlanguage.data.manager.impl

import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.jw.jwlanguage.data.dao.user.ZentaBexDAO
import org.jw.jwlanguage.data.dao.user.ZentaBexItemDAO
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory
import org.jw.jwlanguage.data.manager.ZentaBexManager
import org.jw.jwlanguage.data.repository.RepositoryFactory
import timber.log.Timber

object DefaultZentaBexManager : ZentaBexManager {
    /**
     * Seeded with a placeholder of ID 0 so `value` is never null and the `!!` reads below hold.
     * Until a real sequence is selected, the placeholder stays here.
     */
    private val selectedZentaBexSubject: BehaviorSubject<org.jw.jwlanguage.data.model.user.ZentaBex> =
        BehaviorSubject.createDefault(
            org.jw.jwlanguage.data.model.user.ZentaBex.create(
                0,
                false,
                0,
                true,
                listOf()
            )
        )

    /**
     * Runs on first access to this object. Before the four suggested sequences exist, the
     * placeholder stays selected.
     */
    init {
        // Ensure the selected audio sequence is set.
        if (suggestedAudioSequencesAreCreated()) {
            guaranteeSelectedZentaBex()
        }
    }

    //region Public_Methods
    override fun onSelectedZentaBexChanged(): io.reactivex.rxjava3.core.Observable<org.jw.jwlanguage.data.model.user.ZentaBex> {
        // The filter keeps the ID-0 placeholder from reaching subscribers. hide() stops callers
        // from casting back to the subject and pushing values.
        return selectedZentaBexSubject.filter() { zentaBex -> zentaBex.zentaBexId > 0 }.hide()
    }

    override fun ensureSuggestedAudioSequencesExist(): Boolean {
        // Guards against creating the suggested set twice. The check is on the count of suggested
        // sequences only.
        if (suggestedAudioSequencesAreCreated()) {
            return true
        }

        val defaultAudioSpeed = RepositoryFactory.lookupRepository.defaultAudioSpeed

        Timber.i("Creating suggested sequences with default audio speed: $defaultAudioSpeed")

        // Create the suggested audio sequences.

        // PL-Pause-TL-Pause

        var zentaBexItems = arrayListOf<org.jw.jwlanguage.data.model.user.ZentaBexItem>()
        // createZentaBex overwrites each item's ID, owning sequence ID and sort order from
        // its list position, so only the list order here decides playback order.
        zentaBexItems.add(
            org.jw.jwlanguage.data.model.user.ZentaBexItem.createPrimaryLanguageItem(
                0, 0, 0, defaultAudioSpeed
            )
        )
        zentaBexItems.add(org.jw.jwlanguage.data.model.user.ZentaBexItem.createPauseItem(0, 0, 1))
        zentaBexItems.add(
            org.jw.jwlanguage.data.model.user.ZentaBexItem.createTargetLanguageItem(
                0, 0, 2, defaultAudioSpeed
            )
        )
        zentaBexItems.add(org.jw.jwlanguage.data.model.user.ZentaBexItem.createPauseItem(0, 0, 3))
        createZentaBex(true, zentaBexItems)

        // PL-TL-TL-Pause

        zentaBexItems = arrayListOf()
        zentaBexItems.add(
            org.jw.jwlanguage.data.model.user.ZentaBexItem.createPrimaryLanguageItem(
                0, 0, 0, defaultAudioSpeed
            )
        )
        zentaBexItems.add(
            org.jw.jwlanguage.data.model.user.ZentaBexItem.createTargetLanguageItem(
                0, 0, 1, defaultAudioSpeed
            )
        )
        zentaBexItems.add(
            org.jw.jwlanguage.data.model.user.ZentaBexItem.createTargetLanguageItem(
                0, 0, 2, defaultAudioSpeed
            )
        )
        zentaBexItems.add(org.jw.jwlanguage.data.model.user.ZentaBexItem.createPauseItem(0, 0, 3))
        createZentaBex(true, zentaBexItems)

        // TL-Pause-PL-Pause

        zentaBexItems = arrayListOf()
        zentaBexItems.add(
            org.jw.jwlanguage.data.model.user.ZentaBexItem.createTargetLanguageItem(
                0, 0, 0, defaultAudioSpeed
            )
        )
        zentaBexItems.add(org.jw.jwlanguage.data.model.user.ZentaBexItem.createPauseItem(0, 0, 1))
        zentaBexItems.add(
            org.jw.jwlanguage.data.model.user.ZentaBexItem.createPrimaryLanguageItem(
                0, 0, 2, defaultAudioSpeed
            )
        )
        zentaBexItems.add(org.jw.jwlanguage.data.model.user.ZentaBexItem.createPauseItem(0, 0, 3))
        createZentaBex(true, zentaBexItems)

        // TL-Pause-PL-Pause-TL-Pause

        zentaBexItems = arrayListOf()
        zentaBexItems.add(
            org.jw.jwlanguage.data.model.user.ZentaBexItem.createTargetLanguageItem(
                0, 0, 0, defaultAudioSpeed
            )
        )
        zentaBexItems.add(org.jw.jwlanguage.data.model.user.ZentaBexItem.createPauseItem(0, 0, 1))
        zentaBexItems.add(
            org.jw.jwlanguage.data.model.user.ZentaBexItem.createPrimaryLanguageItem(
                0, 0, 2, defaultAudioSpeed
            )
        )
        zentaBexItems.add(org.jw.jwlanguage.data.model.user.ZentaBexItem.createPauseItem(0, 0, 3))
        zentaBexItems.add(
            org.jw.jwlanguage.data.model.user.ZentaBexItem.createTargetLanguageItem(
                0, 0, 4, defaultAudioSpeed
            )
        )
        zentaBexItems.add(org.jw.jwlanguage.data.model.user.ZentaBexItem.createPauseItem(0, 0, 5))
        createZentaBex(true, zentaBexItems)

        // Get the first suggested audio sequence and set it as the selected audio sequence.
        getAllAudioSequences()
            .filter({ zentaBex -> zentaBex.isSuggested })
            .minByOrNull({ zentaBex -> zentaBex.zentaBexId })
            ?.let { setSelectedZentaBex(it) }

        // False if the inserts did not bring the suggested count to four.
        return suggestedAudioSequencesAreCreated()
    }

    override fun getZentaBex(zentaBexID: Int): org.jw.jwlanguage.data.model.user.ZentaBex? {
        val zentaBexDAO = zentaBexDAO
        var zentaBex = zentaBexDAO.getZentaBex(zentaBexID)

        if (zentaBex != null) {
            // Get the audio sequence items with the audio sequence.
            zentaBex.zentaBexItems =
                zentaBexItemDAO.getZentaBexItems(zentaBexID)
        }

        return zentaBex
    }

    override fun getAllAudioSequences(): List<org.jw.jwlanguage.data.model.user.ZentaBex> {
        val audioSequences = zentaBexDAO.allAudioSequences

        // Get the audio sequence items that belong to the audio sequences.
        val zentaBexItems =
            zentaBexItemDAO.getZentaBexItemsForAudioSequences(audioSequences.map { it.zentaBexId })
        // Sequences with no stored items get an empty list, never null.
        audioSequences.forEach { zentaBex -> zentaBex.zentaBexItems = zentaBexItems[zentaBex.zentaBexId] ?: listOf() }

        return audioSequences
    }

    override fun getSelectedZentaBex(): org.jw.jwlanguage.data.model.user.ZentaBex {
        var zentaBex: org.jw.jwlanguage.data.model.user.ZentaBex =
            selectedZentaBexSubject.value!!
        // Repairs the placeholder lazily. If the suggested set is not yet created, the returned
        // sequence has ID 0.
        if (zentaBex.zentaBexId < 1 && suggestedAudioSequencesAreCreated()) {
            guaranteeSelectedZentaBex()
            zentaBex = selectedZentaBexSubject.value!!
        }

        return zentaBex
    }

    override fun setSelectedZentaBex(selectedZentaBex: org.jw.jwlanguage.data.model.user.ZentaBex) {
        // IDs below 1 are ignored, so the placeholder is never persisted or emitted.
        if (selectedZentaBex.zentaBexId > 0) {
            zentaBexDAO.setSelectedZentaBex(selectedZentaBex.zentaBexId)
            selectedZentaBexSubject.onNext(selectedZentaBex)
        }
    }

    override fun getNumberOfAudioSequences(): Int {
        return zentaBexDAO.numberOfAudioSequences
    }

    override fun getNumberOfSuggestedAudioSequences(): Int {
        return zentaBexDAO.numberOfSuggestedAudioSequences
    }

    override fun getHighestZentaBexItemID(): Int {
        return zentaBexItemDAO.highestID
    }

    /**
     * Saves the items of the audio sequence and returns the persisted audio sequence.
     *
     * @param zentaBexID           The identifier of the audio sequence. If 0 or less new audio sequence will be created.
     * @param zentaBexItems        The items of the audio sequence.
     * @param setAsSelectedSequence     Indicates if the saved audio sequence should be selected.
     * @return The persisted audio sequence or null if the audio sequence did not have any items.
     */
    override fun saveZentaBexItems(
        zentaBexID: Int,
        zentaBexItems: List<org.jw.jwlanguage.data.model.user.ZentaBexItem>,
        setAsSelectedSequence: Boolean
    ): org.jw.jwlanguage.data.model.user.ZentaBex? {
        var zentaBex: org.jw.jwlanguage.data.model.user.ZentaBex? = null

        val hasItems = zentaBexItems.isNotEmpty()

        // An existing sequence saved empty is deleted and null is returned, even when the delete
        // is refused. A new sequence with no items creates nothing.
        if (zentaBexID > 0 && !hasItems) {
            // Delete the empty audio sequence.
            deleteZentaBex(zentaBexID)
        } else if (zentaBexID < 1) {
            // New audio sequence, create it. Make sure it has items.

            if (hasItems) {
                zentaBex = createZentaBex(false, zentaBexItems)

                if (setAsSelectedSequence) {
                    setSelectedZentaBex(zentaBex)
                }
            }
        } else {
            // Update existing.

            val updatedZentaBexItems =
                arrayListOf<org.jw.jwlanguage.data.model.user.ZentaBexItem>()
            // The caller's item objects are modified in place.
            zentaBexItems.forEachIndexed { index, zentaBexItem ->
                zentaBexItem.zentaBexItemID = 0 // Set the item as new.
                zentaBexItem.zentaBexID = zentaBexID // Ensure item belongs to the audio sequence.
                zentaBexItem.sortOrder =
                    index // Keep the items in list order.

                updatedZentaBexItems.add(zentaBexItem)
            }

            // Delete existing items.
            zentaBexItemDAO.deleteZentaBexItemsForAudioSequences(
                listOf(
                    zentaBexID
                )
            )

            // Insert the updated and new items.
            zentaBexItemDAO.insertZentaBexItems(updatedZentaBexItems)

            // Null if no sequence row has this ID. The items above are inserted regardless.
            zentaBex = getZentaBex(zentaBexID)

            if (zentaBex != null && setAsSelectedSequence) {
                setSelectedZentaBex(zentaBex)
            }
        }

        return zentaBex
    }

    override fun deleteZentaBex(zentaBexIdToDelete: Int) {
        deleteAudioSequences(listOf(zentaBexIdToDelete))
    }

    override fun deleteAudioSequences(zentaBexIdsToDelete: List<Int>) {
        if (zentaBexIdsToDelete.isEmpty()) {
            return // None to delete.
        } else if (getNumberOfAudioSequences() <= 1) {
            return // There has to be at least one sequence.
        }

        // Suggested sequences are never deleted by this method.
        val suggestedZentaBexIds = getAllAudioSequences()
            .filter { zentaBex -> zentaBex.isSuggested }
            .map { zentaBex -> zentaBex.zentaBexId }
            .toSet()

        // Exclude "suggested" sequences.
        val validZentaBexIds =
            zentaBexIdsToDelete.filterNot { item -> suggestedZentaBexIds.contains(item) }
                .distinct()

        if (validZentaBexIds.isEmpty()) {
            return
        }

        // Delete the audio sequences and their items.
        zentaBexDAO.deleteAudioSequences(validZentaBexIds)
        // Items are removed together with their sequences so that none is left pointing at a
        // deleted ID.
        zentaBexItemDAO.deleteZentaBexItemsForAudioSequences(validZentaBexIds)

        // One or more sequences have been deleted, make sure the selected audio sequence is set.
        guaranteeSelectedZentaBex()
    }
    //endregion

    //region Private_Methods
    private fun guaranteeSelectedZentaBex() {
        val audioSequences =
            getAllAudioSequences()

        // Zero or several stored selected flags both fall through to the fallback below.
        val selectedZentaBexCount = audioSequences.count { it.selected }

        if (selectedZentaBexCount == 1) {
            val selectedZentaBex =
                audioSequences.first { zentaBex -> zentaBex.selected }
            // Skips the DAO write and emission when the stored selection is already the current
            // value.
            if (selectedZentaBex.zentaBexId != selectedZentaBexSubject.value!!.zentaBexId) {
                setSelectedZentaBex(selectedZentaBex)
            }
        } else {
            // Fallback: use the newest non-suggested sequence, or if we have only the suggested ones, use the first one.
            var selectedZentaBex = audioSequences
                .filterNot { zentaBex -> zentaBex.isSuggested }
                .maxByOrNull { zentaBex -> zentaBex.zentaBexId }

            if (selectedZentaBex == null) {
                selectedZentaBex = audioSequences
                    .filter { zentaBex -> zentaBex.isSuggested }
                    .minByOrNull { zentaBex -> zentaBex.zentaBexId }
            }

            selectedZentaBex?.let { setSelectedZentaBex(it) }
        }
    }

    private fun suggestedAudioSequencesAreCreated(): Boolean {
        // Four is the number of suggested sequences created in ensureSuggestedAudioSequencesExist.
        return getNumberOfSuggestedAudioSequences() >= 4
    }

    override fun createZentaBex(
        suggested: Boolean,
        zentaBexItems: List<org.jw.jwlanguage.data.model.user.ZentaBexItem>
    ): org.jw.jwlanguage.data.model.user.ZentaBex {
        val zentaBexDAO = zentaBexDAO
        // The new sequence goes after all others. For example, with a highest sort order of 4, it
        // gets 5.
        val zentaBexID = zentaBexDAO.insertZentaBex(suggested, zentaBexDAO.maxSortOrder + 1)

        // The sequence row is inserted even when the list is empty.
        if (zentaBexID != -1 && zentaBexItems.any()) {
            // Add the items to the audio sequence.

            // Set the created audio sequence ID and sort order of the items.
            val updatedZentaBexItems =
                zentaBexItems.mapIndexed { index, zentaBexItem ->
                    zentaBexItem.zentaBexItemID =
                        0 // Ensure new audio sequence item is inserted.
                    zentaBexItem.zentaBexID = zentaBexID
                    zentaBexItem.sortOrder = index
                    zentaBexItem
                }

            // Save the audio sequence items.
            zentaBexItemDAO.insertZentaBexItems(updatedZentaBexItems)
        }

        // Throws if the inserted row cannot be read back.
        return getZentaBex(zentaBexID)!!
    }

    /**
     * The factory is called on every access. Callers that need the DAO several times copy it to a
     * local val first.
     */
    private val zentaBexDAO: ZentaBexDAO
        get() {
            return UserDaoFactory.getZentaBexDAO(null, true)
        }

    private val zentaBexItemDAO: ZentaBexItemDAO
        get() {
            return UserDaoFactory.getZentaBexItemDAO(null, true)
        }
    //endregion
}
