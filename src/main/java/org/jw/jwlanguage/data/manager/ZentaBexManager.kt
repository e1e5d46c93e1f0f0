package org.jw.jwlanguage.data.manager

import io.reactivex.rxjava3.core.Observable
import org.jw.jwlanguage.data.model.user.ZentaBex
import org.jw.jwlanguage.data.model.user.ZentaBexItem

/**
 * Contract for stored audio sequences, of which one is the selected sequence and some are marked
 * suggested.
 */
interface ZentaBexManager {
    fun onSelectedZentaBexChanged(): Observable<ZentaBex>
    fun ensureSuggestedAudioSequencesExist(): Boolean
    fun getZentaBex(zentaBexID: Int): ZentaBex?
    fun getAllAudioSequences(): List<ZentaBex>
    fun getSelectedZentaBex(): ZentaBex
    fun setSelectedZentaBex(selectedZentaBex: ZentaBex)
    fun getNumberOfAudioSequences(): Int
    fun getNumberOfSuggestedAudioSequences(): Int
    fun getHighestZentaBexItemID(): Int
    /**
     * In DefaultZentaBexManager, an ID of 0 or less creates a new sequence, and null means
     * nothing was saved or it could not be read back.
     */
    fun saveZentaBexItems(zentaBexID: Int, zentaBexItems: List<ZentaBexItem>, setAsSelectedSequence: Boolean): ZentaBex?
    fun deleteZentaBex(zentaBexIdToDelete: Int)
    fun deleteAudioSequences(zentaBexIdsToDelete: List<Int>)
    fun createZentaBex(suggested: Boolean, zentaBexItems: List<ZentaBexItem>): ZentaBex
}
