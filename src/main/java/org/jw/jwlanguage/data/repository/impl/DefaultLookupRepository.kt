/*
 * Serves the audio speed and cellular data threshold lookup lists through two LRU caches, each
 * filled from its user DAO when lazyGet asks for its key. The public getters copy the cached list
 * and return an empty list when lazyGet gives null. The ID, natural-key and default views are
 * rebuilt from those copies on every call. Each cache is only ever asked for a single LookupType
 * key.
 */
package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.dao.user.AudioSpeedLookupDAO
import org.jw.jwlanguage.data.dao.user.CellularDataThresholdLookupDAO
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThreshold
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup
import org.jw.jwlanguage.data.repository.LookupRepository

object DefaultLookupRepository : LookupRepository {

    private val audioSpeedLookupCache = InternalAudioSpeedLookupCache
    private val cellularDataThresholdLookupCache = CellularDataThresholdLookupCache

    /**
     * Each read of this property calls the factory again rather than keeping a DAO in a field.
     */
    private val audioSpeedLookupDAO: AudioSpeedLookupDAO
        get() = UserDaoFactory.getAudioSpeedLookupDAO(null, true)
    private val cellularDataThresholdLookupDAO: CellularDataThresholdLookupDAO
        get() = UserDaoFactory.getCellularDataThresholdLookupDAO(null, true)

    /**
     * Gets a list of speeds at which audio can be played.
     */
    override val allAudioSpeeds: List<AudioSpeedLookup>
        get() {
            val allAudioSpeeds = audioSpeedLookupCache.lazyGet(LookupType.AUDIO_SPEEDS)
            // Copying hands callers a new list, so they can't change the cached one.
            return allAudioSpeeds?.toList() ?: emptyList()
        }

    /**
     * Gets all audio speeds as objects mapped by their Id values.
     */
    override val allAudioSpeedsByID: Map<Int, AudioSpeedLookup>
        get() = allAudioSpeeds.associateBy { it.id }

    /**
     * Gets all audio speeds as objects mapped by their NaturalKey values.
     */
    override val allAudioSpeedsByNaturalKey: Map<String, AudioSpeedLookup>
        get() = allAudioSpeeds.associateBy { it.naturalKey }

    /**
     * Gets the default audio speed.
     */
    override val defaultAudioSpeed: AudioSpeedLookup
        get() = allAudioSpeeds.first { it.naturalKey == AudioSpeed.FULL.naturalKey }

    /**
     * Gets a list of cellular data thresholds.
     */
    override val allCellularDataThresholds: List<CellularDataThresholdLookup>
        get() {
            // CELLULAR_DATA_THRESHOLDS is the only key this cache is ever given.
            val allCellularDataThresholds = cellularDataThresholdLookupCache
                .lazyGet(LookupType.CELLULAR_DATA_THRESHOLDS)
            return allCellularDataThresholds?.toList() ?: emptyList()
        }

    /**
     * Gets the default threshold for cellular data.
     */
    override val defaultCellularDataThreshold: CellularDataThresholdLookup
        get() = allCellularDataThresholds
            .first { it.naturalKey == CellularDataThreshold.defaultValue.naturalKey }

    /**
     * Capacity is the number of AudioSpeed values, though AUDIO_SPEEDS is the only key ever
     * requested.
     */
    private object InternalAudioSpeedLookupCache :
        AbstractLruCache<LookupType, List<AudioSpeedLookup>>(AudioSpeed.values().size) {

        /**
         * The cache calls this to fill a key; the key is ignored, and the DAO's lookups are copied
         * into a new list before being stored.
         */
        override fun loadValue(key: LookupType): List<AudioSpeedLookup> {
            val allLookups = audioSpeedLookupDAO.allLookups

            return allLookups.toList()
        }
    }

    private object CellularDataThresholdLookupCache :
        AbstractLruCache<LookupType, List<CellularDataThresholdLookup>>(CellularDataThreshold.values().size) {

        override fun loadValue(key: LookupType): List<CellularDataThresholdLookup> {
            val allLookups = cellularDataThresholdLookupDAO.allLookups

            return allLookups.toList()
        }
    }

    /**
     * Cache keys, one per lookup kind, so each cache holds a single entry.
     */
    private enum class LookupType {
        AUDIO_SPEEDS, CELLULAR_DATA_THRESHOLDS
    }
}
