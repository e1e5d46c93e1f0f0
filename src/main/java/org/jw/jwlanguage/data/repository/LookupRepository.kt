package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup

interface LookupRepository {
    fun getAllAudioSpeeds(): List<AudioSpeedLookup>
    /**
     * The same audio speeds, indexed by Int id here and by String natural key below.
     */
    fun getAllAudioSpeedsByID(): Map<Int, AudioSpeedLookup>
    fun getAllAudioSpeedsByNaturalKey(): Map<String, AudioSpeedLookup>
    fun getAllCellularDataThresholds(): List<CellularDataThresholdLookup>
    /**
     * Non-null, so callers need no fallback value.
     */
    fun getDefaultAudioSpeed(): AudioSpeedLookup
    fun getDefaultCellularDataThreshold(): CellularDataThresholdLookup
}
